package com.elvezo.fighting_social_benefits.listener;

/**
 * 文件下载的回调（VideoDownloader 把它交给 DownloadTask）
 */
public interface FileDownloadListener extends DownloadListener2 {
}
