/*
 * Walks the external storage root recursively on the calling thread and collects files whose
 * lowercased names end in one of the given extensions. It sorts them newest-modified first and
 * wraps each in a TCVideoFileInfo. Each load call rescans the disk; nothing is cached between
 * calls.
 */
package com.elvezo.fighting_social_benefits.ui.activity.video.videochoose;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * 找出本机存储上的视频和图片文件（跳过隐藏目录），最新修改的在前；时长留作未知，由选择页从文件本身读取
 */
public class VideoFileLoader {
    private static final String[] VIDEO_TYPES = {".mp4", ".3gp", ".mov", ".mkv"};
    private static final String[] PICTURE_TYPES = {".jpg", ".jpeg", ".png", ".webp"};
    private static VideoFileLoader instance;

    private VideoFileLoader() {
    }

    /**
     * Lazily created, and synchronized so that concurrent first calls share one instance.
     */
    public static synchronized VideoFileLoader getInstance(Context context) {
        if (instance == null) {
            instance = new VideoFileLoader();
        }
        return instance;
    }

    public ArrayList<TCVideoFileInfo> loadVideos() {
        return load(VIDEO_TYPES);
    }

    public ArrayList<TCVideoFileInfo> loadPictures() {
        return load(PICTURE_TYPES);
    }

    private ArrayList<TCVideoFileInfo> load(String[] types) {
        ArrayList<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), types, files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a gives descending order, so the latest-modified file comes
                // first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        ArrayList<TCVideoFileInfo> list = new ArrayList<>();
        for (File file : files) {
            list.add(new TCVideoFileInfo(file.getAbsolutePath(), file.getName()));
        }
        return list;
    }

    private static void collect(File dir, String[] types, ArrayList<File> out) {
        // listFiles gives null for a directory that cannot be read, and the walk then skips it
        // silently.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Lowercasing lets "CLIP.MP4" match ".mp4".
            String name = child.getName().toLowerCase(Locale.ROOT);
            // A leading dot skips both hidden files and whole hidden directory trees.
            if (name.startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, types, out);
            } else {
                for (String type : types) {
                    if (name.endsWith(type)) {
                        out.add(child);
                        // break keeps a file from being added twice if it matches more than one
                        // extension.
                        break;
                    }
                }
            }
        }
    }
}
