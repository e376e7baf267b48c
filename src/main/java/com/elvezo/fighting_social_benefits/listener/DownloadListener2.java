/*
 * Callback contract for a download task; FileDownloadListener extends it without adding methods.
 */
package com.elvezo.fighting_social_benefits.listener;

import java.io.File;

/**
 * 下载任务的回调：进度（百分比）、完成、出错，以及传输结束（onStart 在 DownloadTask 收尾时调用）
 */
public interface DownloadListener2 {
    void onDownloaded(File file);

    void onDownloadError(File file, Exception exception);

    void onProgress(int progress);

    void onStart();
}
