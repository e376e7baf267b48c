/*
 * Downloads one zip archive of video material on a thread pool, unzips it next to the download,
 * and reports progress, success with the unzipped path, or a failure message through a
 * DownloadCallback. download() rejects a call while the downloading flag is set, stores the
 * callback, and targets the cameraVideoAnimal directory from StorageUtils. Each outcome ends with
 * clearCallback, which drops the callback and resets the flag. The executor is created lazily for
 * each instance and is recreated if it was shut down.
 */
package com.elvezo.fighting_social_benefits.utils;

import android.annotation.TargetApi;
import android.text.TextUtils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.listener.FileDownloadListener;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class VideoDownloader
{
  private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
  /**
   * One thread more than the core count, e.g. 9 on an 8-core device.
   */
  private static final int MAX_THREADS = CPU_COUNT + 1;
  private DownloadCallback callback;
  private boolean downloading;
  private DownloadExecutor executor;
  private String fileName;
  private String url;

  public VideoDownloader(String fileName, String url)
  {
    this.fileName = fileName;
    this.url = url;
    this.downloading = false;
  }

  public void download(DownloadCallback downloadCallback)
  {
    // A null callback, an empty url or a download in progress makes the call a no-op, and no
    // callback fires.
    if ((downloadCallback == null) || (TextUtils.isEmpty(this.url)) || (this.downloading))
      return;
    this.callback = downloadCallback;
    this.downloading = true;
    this.callback.onProgress(0);
    FileDownloadListener listener = new FileDownloadListener()
    {
      @Override
      public void onDownloaded(File zipFile)
      {
        // 解压前清空同名目录中的旧文件
        File unzipDir = new File(zipFile.toString().substring(0, zipFile.toString().indexOf(".zip")));
        // The folder name is the zip path cut at its first ".zip", e.g. "dir/clip.zip" gives
        // "dir/clip". Only its direct entries are deleted, and a non-empty subfolder survives
        // because File.delete fails on it.
        if ((unzipDir.exists()) && (unzipDir.isDirectory()))
        {
          File[] files = unzipDir.listFiles();
          if (files != null)
          {
            int j = files.length;
            int i = 0;
            while (i < j)
            {
              files[i].delete();
              i += 1;
            }
          }
        }
        // Extracts into the zip's own folder. An empty returned path counts as failure and leaves
        // the zip in place.
        String unzipPath = ZipUtil.unzip(zipFile.getPath(), zipFile.getParentFile().getPath());
        if (TextUtils.isEmpty(unzipPath))
        {
          VideoDownloader.this.callback.onFailure(AppContext.getInstance().getString(R.string.video_material_download_progress_material_unzip_failed));
          VideoDownloader.this.clearCallback();
          return;
        }
        // The archive is deleted only after a successful unzip.
        zipFile.delete();
        VideoDownloader.this.callback.onSuccess(unzipPath);
        VideoDownloader.this.clearCallback();
      }

      @Override
      public void onDownloadError(File file, Exception exception)
      {
        VideoDownloader.this.callback.onFailure(AppContext.getInstance().getString(R.string.video_material_download_progress_download_failed));
        VideoDownloader.this.clearCallback();
      }

      @Override
      public void onProgress(int progress)
      {
        VideoDownloader.this.callback.onProgress(progress);
      }

      @Override
      public void onStart()
      {
        VideoDownloader.this.downloading = false;
      }
    };
    File dir = StorageUtils.getOrCreateDir(ZipUtil.getAppContext(), "cameraVideoAnimal");
    // A path starting with "null" is how StorageUtils signals missing storage or less than 50 MB
    // free.
    if ((dir == null) || (dir.getPath().startsWith("null")))
    {
      this.callback.onFailure(AppContext.getInstance().getString(R.string.video_material_download_progress_no_enough_storage_space));
      clearCallback();
      return;
    }
    if (!dir.exists())
      dir.mkdirs();
    getExecutor().execute(new DownloadTask(this.url, dir.getPath(), this.fileName + ".zip", listener, true));
  }

  public void clearCallback()
  {
    this.callback = null;
    this.downloading = false;
  }

  public synchronized ThreadPoolExecutor getExecutor()
  {
    // synchronized so that concurrent callers share one pool instead of each creating one.
    if ((this.executor == null) || (this.executor.isShutdown()))
      this.executor = new DownloadExecutor(MAX_THREADS);
    return this.executor;
  }

  public static abstract interface DownloadCallback
  {
    public abstract void onFailure(String message);

    public abstract void onProgress(int progress);

    public abstract void onSuccess(String path);
  }

  public static class DownloadExecutor extends ThreadPoolExecutor
  {
    @TargetApi(9)
    public DownloadExecutor(int poolSize)
    {
      // Core and maximum size are equal and the queue is unbounded, so extra tasks wait for a free
      // thread rather than adding threads. The discard-oldest policy only applies when the pool
      // rejects a task.
      super(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
    }
  }
}
