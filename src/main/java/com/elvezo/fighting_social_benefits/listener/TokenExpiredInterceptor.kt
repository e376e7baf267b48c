/*
 * Intercepts every OkHttp response and, when the body has a content type, reads it fully as text.
 * If the text contains "code":700, the interceptor logs out through AppContext and opens
 * LoginActivity as a new task. Reading the body consumes it, so a new body is built from the same
 * text and media type and returned in a copy of the response.
 */
package com.elvezo.fighting_social_benefits.listener

import android.content.Intent

import com.elvezo.fighting_social_benefits.common.AppContext
import com.elvezo.fighting_social_benefits.ui.activity.login.LoginActivity

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class TokenExpiredInterceptor : Interceptor {


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var response = chain.proceed(request)

        val responseBody = response.body()
        responseBody?.let {
            // 检查是否返回 "code":700 的数据，如果是的话直接返回登录界面
            val mediaType = responseBody.contentType()
            // Bodies without a content type are returned unread and unchanged.
            if (mediaType != null) {
                val content = responseBody.string()
                if (content.contains("\"code\":700")) {
                    AppContext.getInstance().logout()
                    val intent = Intent(AppContext.getInstance(), LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    AppContext.getInstance().startActivity(intent)

                }
                val newResponseBody = ResponseBody.create(mediaType, content)
                return response.newBuilder().body(newResponseBody).build()
            }
        }
        return response
    }

}
