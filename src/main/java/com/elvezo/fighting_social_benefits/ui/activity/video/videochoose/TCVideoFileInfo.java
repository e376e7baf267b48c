/*
 * Holds one scanned media file: its path and name are fixed at construction, and a mutable
 * selected flag starts false.
 */
package com.elvezo.fighting_social_benefits.ui.activity.video.videochoose;

/**
 * 本机的一个视频或图片文件：路径、文件名、是否选中
 */
public class TCVideoFileInfo {
    private final String filePath;
    private final String fileName;
    /**
     * This field is false until setSelected is called.
     */
    private boolean selected;

    public TCVideoFileInfo(String filePath, String fileName) {
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    /** 扫描文件得不到时长，0 表示未知（选择页再从文件读取） */
    public long getDuration() {
        return 0;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
