/*
 * Provides shared helpers for image loading, timestamp text, unwrapping server responses and image
 * compression. The three parse functions read the same envelope: a JSON object whose numeric
 * status decides whether the result is returned, a message is toasted, or the user is logged out
 * and sent to the registration or login screen with the task cleared. They differ only in what
 * they expect under result: any value, an array, or an object holding a list or data array. Each
 * returns an empty string whenever it does not return a result, so callers test for blank text.
 */
@file:JvmName("CommonUtilsKt")

package com.elvezo.fighting_social_benefits.utils

import android.content.Intent
import android.widget.ImageView

import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.elvezo.fighting_social_benefits.R
import com.elvezo.fighting_social_benefits.common.AppContext
import com.elvezo.fighting_social_benefits.ui.activity.login.LoginActivity
import com.elvezo.fighting_social_benefits.ui.activity.login.RegisterActivity
import com.zxy.tiny.Tiny

import org.json.JSONException
import org.json.JSONObject

/**
 * 加载图片到 ImageView
 * @param imageView 要加载图片的 ImageView
 * @param path 图片的地址
 */
fun loadImage(
    imageView: ImageView,
    path: String
) {
    // Glide is bound to the view's context, and the placeholder shows until the image at path has
    // loaded.
    Glide.with(imageView.context)
        .load(path)
        .apply(
            com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.img_loading)
        )
        .into(imageView) // 将图片加载到 imageView
}

/**
 * Accepts only 10-digit second or 13-digit millisecond timestamps; null, shorter text or any other
 * length gives an empty string. The text must be all digits, because toLong throws otherwise and
 * nothing here catches it.
 */
fun formatTimestamp(timestampStr: String?): String {
    if (timestampStr == null || timestampStr.length < 10) {
        return ""
    }

    return if (timestampStr.length == 10) {
        // 如果是10位时间戳，转换为13位（乘以1000）
        val millis = (timestampStr + "000").toLong()
        TimeUtils.millis2String(millis)
    } else if (timestampStr.length == 13) {
        // 如果是13位时间戳
        TimeUtils.millis2String(timestampStr.toLong())
    } else {
        // 其他长度的字符串返回空
        ""
    }
}

/** The same formatting read as a property of the timestamp text. */
val String?.formatTimestamp: String
    get() = formatTimestamp(this)

/**
 * Same as parseResponse with strict set to false; the dialog uses it to unwrap the result before
 * Gson parsing.
 */
fun getResult(result: String): String {
    return parseResponse(result, false)
}

// strict 参数不影响解析结果
fun parseResponse(jsonString: String, strict: Boolean): String {
    try {
        // Malformed text, a missing status, or a missing message on a toasting branch raises
        // JSONException, which is printed and ends in the empty-string return.
        val jsonObject = JSONObject(jsonString)
        when (jsonObject.getInt("status")) {
            // getString turns a nested object or array into its JSON text, and callers then hand
            // that text to Gson.
            0 -> return if (jsonObject.has("result")) {
                jsonObject.getString("result")
            } else ""
            1 -> return if (jsonObject.has("result")) {
                jsonObject.getString("result")
            } else ""
            // Message statuses show a toast and then fall out of the when, so the caller gets an
            // empty string; statuses not listed here do the same without a toast.
            2001 -> ToastUtils.showShort(jsonObject.getString("message"))
            3001 -> ToastUtils.showShort(jsonObject.getString("message"))
            3011 -> {
                // The user is logged out, the cached pre_address entry is removed, and the
                // registration screen opens. FLAG_ACTIVITY_NEW_TASK is needed because the start
                // comes from the application context, and CLEAR_TASK drops the screens behind it.
                // Status 3012 does the same but opens the login screen.
                AppContext.instance.logout()
                CacheDiskStaticUtils.remove("pre_address")
                val intent = Intent(AppContext.instance, RegisterActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK))
                AppContext.instance.startActivity(intent)
            }
            3012 -> {
                AppContext.instance.logout()
                CacheDiskStaticUtils.remove("pre_address")
                val intent = Intent(AppContext.instance, LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK))
                AppContext.instance.startActivity(intent)
            }
            1001 -> return if (jsonObject.has("result")) {
                jsonObject.getString("result")
            } else ""
            1002 -> {
                // Without a result, 1002 shows no toast and returns an empty string; with a
                // result, the message is toasted only if it is present.
                if (jsonObject.has("result")) {
                    if (jsonObject.has("message")) {
                        ToastUtils.showShort(jsonObject.getString("message"))
                    }
                    return jsonObject.getString("result")
                }
            }
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return ""
}

/**
 * Here result must be a JSON array; an object or a missing result throws JSONException and yields
 * an empty string. For 1002, both message and result are required.
 */
fun parseResultArray(jsonString: String): String {
    try {
        val jObject = JSONObject(jsonString)
        when (jObject.getInt("status")) {
            0 -> {
                return jObject.getJSONArray("result").toString()
            }
            1 -> {
                return jObject.getJSONArray("result").toString()
            }
            2001 -> {
                val msg = jObject.getString("message")
                ToastUtils.showShort(msg)
            }
            3001 -> {
                val msg = jObject.getString("message")
                ToastUtils.showShort(msg)
            }
            3011 -> {
                AppContext.instance.logout()
                CacheDiskStaticUtils.remove("pre_address")
                run {
                    val intent = Intent(AppContext.instance, RegisterActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    AppContext.instance.startActivity(intent)
                }
            }
            3012 -> {
                AppContext.instance.logout()
                CacheDiskStaticUtils.remove("pre_address")
                val intent = Intent(AppContext.instance, LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK))
                AppContext.instance.startActivity(intent)
            }
            1001 -> return jObject.getJSONArray("result").toString()
            1002 -> {
                val msg = jObject.getString("message")
                ToastUtils.showShort(msg)
                return jObject.getJSONArray("result").toString()
            }
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return ""
}

fun parseResultList(jsonString: String): String {
    try {
        val jsonObject = JSONObject(jsonString)
        when (jsonObject.getInt("status")) {
            0 -> {
                val result = jsonObject.getJSONObject("result")
                // list takes precedence over data: a result of {"list":[1],"data":[2]} gives
                // "[1]". An object with neither key gives an empty string, and a result that is
                // not an object throws, which also gives an empty string.
                return if (result.has("list")) {
                    result.getJSONArray("list").toString()
                } else if (result.has("data")) {
                    result.getJSONArray("data").toString()
                } else ""
            }
            1 -> {
                val result = jsonObject.getJSONObject("result")
                return if (result.has("list")) {
                    result.getJSONArray("list").toString()
                } else if (result.has("data")) {
                    result.getJSONArray("data").toString()
                } else ""
            }
            2001 -> ToastUtils.showShort(jsonObject.getString("message"))
            3001 -> ToastUtils.showShort(jsonObject.getString("message"))
            3011 -> {
                AppContext.instance.logout()
                CacheDiskStaticUtils.remove("pre_address")
                val intent = Intent(AppContext.instance, RegisterActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK))
                AppContext.instance.startActivity(intent)
            }
            3012 -> {
                AppContext.instance.logout()
                CacheDiskStaticUtils.remove("pre_address")
                val intent = Intent(AppContext.instance, LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK))
                AppContext.instance.startActivity(intent)
            }
            1001 -> {
                val result = jsonObject.getJSONObject("result")
                return if (result.has("list")) {
                    result.getJSONArray("list").toString()
                } else if (result.has("data")) {
                    result.getJSONArray("data").toString()
                } else ""
            }
            1002 -> {
                // The toast is shown before result is read, so the message still appears when
                // result is missing and the call then returns an empty string.
                ToastUtils.showShort(jsonObject.getString("message"))
                val result = jsonObject.getJSONObject("result")
                return if (result.has("list")) {
                    result.getJSONArray("list").toString()
                } else if (result.has("data")) {
                    result.getJSONArray("data").toString()
                } else ""
            }
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return ""
}

/**
 * 将列表中的每个元素转换为字符串，并在它们之间插入指定的分隔符。
 */
fun List<*>.joinWithSeparator(separator: String): String {
    // Each element is written with its toString and null elements as "null"; an empty list gives
    // an empty string.
    return this.joinToString(separator)
}

/**
 * The caller's callback is called only on success, with the three values passed through unchanged;
 * on failure a toast is shown and the callback is never invoked.
 */
fun compressImage(path: String, fileCallback: com.zxy.tiny.b.g) {
    val options = Tiny.b()
    options.g = 300f
    Tiny.getInstance().source(path).a().a(options).a(object : com.zxy.tiny.b.g {
        override fun callback(isSuccess: Boolean, outfile: String?, t: Throwable?) {
            if (isSuccess) {
                fileCallback.callback(isSuccess, outfile, t)
            } else {
                ToastUtils.showShort("图片压缩失败")
            }
        }
    })
}
