// Stand-in for AppUpdate 2.x's UpdateConfiguration: keeps the settings (obfuscated setters) for the app's update dialog.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.service.DownloadService;

public class UpdateConfiguration {
    private boolean enableLog;
    private boolean jumpInstallPage;
    private int notifyImgRes;
    private boolean showNotification;
    private boolean forcedUpgrade;
    private boolean showBgdToast;
    private DownloadService onDownloadListener;
    private OnButtonClickListener onButtonClickListener;

    /** setEnableLog. */
    public UpdateConfiguration a(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    /** setJumpInstallPage. */
    public UpdateConfiguration b(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    /** setDialogImage / notify id (-1 = default). */
    public UpdateConfiguration a(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
        return this;
    }

    /** setShowNotification. */
    public UpdateConfiguration c(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    /** setShowBgdToast. */
    public UpdateConfiguration d(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    /** setForcedUpgrade. */
    public UpdateConfiguration e(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    /** setOnDownloadListener. */
    public UpdateConfiguration a(DownloadService listener) {
        this.onDownloadListener = listener;
        return this;
    }

    /** setButtonClickListener. */
    public UpdateConfiguration a(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
        return this;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public OnButtonClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }
}
