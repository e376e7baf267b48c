package com.elvezo.fighting_social_benefits.common;

import android.Manifest;

/**
 * Permission groups requested by the screens before they touch files, the camera or location.
 */
public class AppPaths {

    /** Reading and writing shared storage (login screen, cached images and downloads). */
    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** The video lists: storage for the video cache, location for the nearby list's distance. */
    public static final String[] mediaPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /** The photo picker with its camera. */
    public static final String[] cameraStoragePermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
