// Stand-in for AppUpdate 2.x's DownloadManager: a plain holder of the configuration; download() fetches nothing.
package com.azhon.appupdate.manager;

import android.content.Context;

import com.azhon.appupdate.config.UpdateConfiguration;

public class DownloadManager {
    private final Context context;
    private UpdateConfiguration configuration;

    private DownloadManager(Context context) {
        this.context = context;
    }

    public static DownloadManager getInstance(Context context) {
        return new DownloadManager(context.getApplicationContext());
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public UpdateConfiguration getConfiguration() {
        return configuration;
    }

    /** Downloads nothing (no update server here). */
    public void download() {
    }
}
