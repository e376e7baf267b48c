// Stand-in for Tencent X5's DownloadListener: the android.webkit one.
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
