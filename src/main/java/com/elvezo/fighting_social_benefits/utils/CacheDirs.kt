/*
 * Builds paths under the app's external cache directory and creates the image subdirectory on
 * demand before returning its path.
 */
package com.elvezo.fighting_social_benefits.utils

import com.elvezo.fighting_social_benefits.common.AppContext
import java.io.File

object CacheDirs {
    fun getExternalCachePath(): String {
        // The !! throws when Android reports no external cache directory.
        return AppContext.getInstance().externalCacheDir!!.absolutePath
    }

    /**
     * 获取图片缓存目录
     */
    fun getImageCachePath(): String {
        val path = getExternalCachePath() + "/image"
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return path
    }
}
