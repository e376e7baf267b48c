/*
 * Downloads one URL with HTTP GET into a named file under a directory and reports progress and
 * outcome to a listener. run checks the network and its arguments, prepares the directory and an
 * empty target file, then streams the body in 8 KB chunks. When progress is requested, it first
 * reads the declared content length and checks free space, then emits a percentage only when the
 * integer value changes. Validation failures, a non-200 status and I/O exceptions reach the
 * listener's error callback.
 */
package com.elvezo.fighting_social_benefits.utils;

import android.text.TextUtils;

import com.elvezo.fighting_social_benefits.listener.DownloadListener2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends DownloadTaskBase {

    private String url;
    private String fileName;
    private String saveDir;
    /**
     * Set from the declared content length only when showProgress is true, and used as the divisor
     * for every percentage.
     */
    private long fileSize;
    private long downloadedSize;
    private boolean showProgress;

    private DownloadListener2 listener;

    public DownloadTask(String url, String saveDir, String fileName, DownloadListener2 listener, boolean showProgress) {
        this.url = url;
        this.saveDir = saveDir;
        this.fileName = fileName;
        this.listener = listener;
        this.showProgress = showProgress;
    }

    @Override
    public void run() {
        // Fails early, with no file, when the network is down, any argument is empty, or the URL
        // lacks the "http" prefix (which "https" also has).
        if (!StorageUtils.isNetworkAvailable(ZipUtil.getAppContext())
                || TextUtils.isEmpty(url) || TextUtils.isEmpty(saveDir) || TextUtils.isEmpty(fileName) || !url.startsWith("http")) {
            reportError(null, 0);
            return;
        }

        File dir = new File(saveDir);

        if (!dir.exists()) {
            dir.mkdirs();
        } else if (dir.isFile() && listener != null) {
            listener.onDownloadError(dir, null);
            return;
        }

        File target = new File(saveDir + File.separator + fileName);

        InputStream is = null;
        HttpURLConnection conn = null;
        FileOutputStream fos = null;

        int respCode = 0;
        boolean got200 = false;
        Exception error = null;

        try {
            // Any old file is replaced by an empty one before the request, so a failed download
            // leaves an empty or partial file at the target path.
            if (target.exists())
                target.delete();
            target.createNewFile();

            URL urlConn = new URL(url);

            conn = (HttpURLConnection) urlConn.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setDoInput(true);
            conn.setRequestMethod("GET");

            respCode = conn.getResponseCode();

            got200 = conn.getResponseCode() == HttpURLConnection.HTTP_OK;

            // The status error is only recorded here; it is reported by the check after the
            // finally block.
            if (!got200) {
                error = new HttpStatusException("http status got exception. code = " + respCode);
            } else {
                if (showProgress) {
                    fileSize = conn.getContentLength();

                    if (!StorageUtils.hasEnoughSpace(fileSize)) {
                        error = new Exception("存储空间不足");
                        if (listener != null)
                            listener.onDownloadError(target, error);
                        return;
                    }
                }

                is = conn.getInputStream();

                byte[] buffer = new byte[8 * 1024];

                fos = new FileOutputStream(target);

                downloadedSize = 0;

                if (listener != null)
                    listener.onProgress(0);

                int ret = 0;
                while ((ret = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, ret);

                    if (showProgress) {
                        // Percent is computed before and after adding the chunk. With fileSize
                        // 200000, 16384 bytes give 8, and another 8192 give 24576, which is 12.
                        // The values differ, so onProgress(12) fires.
                        int lastPercent = (int) ((downloadedSize * 100L) / fileSize);
                        downloadedSize += ret;
                        int currPercent = (int) ((downloadedSize * 100L) / fileSize);

                        if (lastPercent != currPercent && listener != null) {
                            listener.onProgress(currPercent);
                        }
                    }
                }

                fos.flush();

                if (listener != null) {
                    listener.onProgress(100);
                    listener.onDownloaded(target);
                }

                // Clearing the error means a completed 200 download is not reported as an error
                // below.
                error = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            error = e;
        } finally {
            try {
                if (fos != null)
                    fos.close();
                if (is != null)
                    is.close();
                if (conn != null)
                    conn.disconnect();
                if (listener != null)
                    listener.onStart();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Runs after both success and failure paths, but not after the low-storage return, which
        // leaves run from inside the try block.
        if ((!got200 || error != null) && listener != null)
            listener.onDownloadError(target, error);
    }

    /**
     * Reports the error with a null file, then drops the listener so this task sends no further
     * callbacks.
     */
    private void reportError(Exception error, int respCode) {
        if (listener != null)
            listener.onDownloadError(null, error);

        listener = null;
    }
}
