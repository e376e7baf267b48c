/*
 * Returns the part of a file name after its last dot, and declares a three-value path status enum.
 */
package com.elvezo.fighting_social_benefits.utils;

public class FileUtil {
    public enum PathStatus {
        SUCCESS,
        EXITS,
        ERROR,
    }

    public static String getExtension(String file) {
        if (StringUtil.isEmpty(file)) {
            return "";
        }
        int position = file.lastIndexOf('.');
        // With no dot, lastIndexOf gives -1, so the whole name comes back; "a.tar.gz" gives "gz".
        return file.substring(position + 1);
    }
}
