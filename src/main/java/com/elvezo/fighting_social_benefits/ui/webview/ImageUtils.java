/*
 * Shrinks a photo, given by file path, into a new JPEG in the app's cache. compressImageToFile
 * reads the EXIF rotation, decodes the file subsampled toward the requested size and rotates the
 * bitmap upright. It then writes the result under an img folder with a nanoTime-based name,
 * lowering JPEG quality until the size nears the limit. The cache root is the external app cache
 * when external storage is usable, otherwise the internal cache. Null is returned when decoding
 * fails or the folder cannot be created.
 */
package com.elvezo.fighting_social_benefits.ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    public static File compressImageToFile(Context context, String path, int width, int height, int kb) {
        // Rotation is read from the original file before decoding, because a decoded bitmap
        // carries no EXIF data.
        int degree = readExifRotation(path);
        Bitmap bitmap = decodeSampledBitmap(path, width, height);
        if (bitmap == null) {
            return null;
        }
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // Builds a rotated copy; for 90 or 270 degrees its width and height swap.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        String imageDir = getImageDir(context);
        // The incoming path variable is reused for the output name, which is built from the
        // current nanoTime.
        path = imageDir + System.nanoTime() + ".jpg";
        return saveBitmapAsJpeg(path, bitmap, kb);
    }

    private static String getImageDir(Context context) {
        return getImageRootDir(context) + File.separator + "img" + File.separator;
    }

    private static String getImageRootDir(Context context) {
        File cacheDir = getDiskCacheDir(context);
        // Storage counts as usable when it is mounted, or when it is not removable even if it is
        // not mounted.
        boolean isExternalStorageAvailable = "mounted".equals(Environment.getExternalStorageState()) || !isStorageRemovable();
        String imageDir = null;
        if (isExternalStorageAvailable && cacheDir != null) {
            imageDir = cacheDir.getPath();
        } else imageDir = context.getCacheDir().getPath();
        return imageDir;

    }

    /**
     * Check if storage is removable.
     *
     * @return True if storage is removable.
     */
    @SuppressLint("NewApi")
    public static boolean isStorageRemovable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    /**
     * Get the external app cache directory.
     *
     * @param context The context to use
     * @return The external cache dir
     */
    @SuppressLint("NewApi")
    private static File getDiskCacheDir(Context context) {
        if (supportsExternalCache()) {
            return context.getExternalCacheDir();
        }
        String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }

    /**
     * Check if Context#getExternalCacheDir() is available on this SDK level.
     *
     * @return True on Froyo and later.
     */
    private static boolean supportsExternalCache() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /**
     * 压缩图片至kb以内
     *
     * @param path   压缩后的图片路径
     * @param bmp    原图Bitmap
     * @param maxKb  压缩后的最大体积
     */
    private static File saveBitmapAsJpeg(String path, Bitmap bmp, long maxKb) {
        // Everything before the last slash is taken as the folder; the path built in
        // compressImageToFile always ends with a file name after a slash.
        File file = new File(path.substring(0, path.lastIndexOf("/")));
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        int options = 100;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if (maxKb <= 0) {
            maxKb = 400;
        }
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        // If a first pass at quality 100 yields more than 1024 KB, compression restarts at quality
        // 50 before the loop.
        if (stream.toByteArray().length / 1024 > 1024) {
            stream.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            options = 50;
        }
        // Each pass drops quality by 10 while the output is above 110% of maxKb, and stops at
        // quality 20. Example: maxKb 400 allows up to 440 KB; starting from 50, the loop may try
        // 40, 30 and then 20, and stops there even if the result is still larger.
        while (stream.toByteArray().length / 1024 > maxKb * 1.1) {
            if (options <= 20) break;
            stream.reset();
            options -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, options, stream);
        }
        try {
            FileOutputStream fos = new FileOutputStream(path);
            fos.write(stream.toByteArray());
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The bitmap is recycled whether or not the write succeeds, so callers must not use it
            // afterwards; the File is returned even after an IOException.
            bmp.recycle();
            bmp = null;
        }
        return new File(path);
    }

    /**
     * 读取图片属性：旋转的角度
     *
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    public static int readExifRotation(String path) {
        int degree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
            // Orientations other than the three plain rotations give 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    /**
     * 按需求的宽和高采样解码图片
     */
    private static Bitmap decodeSampledBitmap(String image, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight and returns no pixels, so the sample
        // size can be worked out before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(image, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // The sample size stays 1 when the image already fits, and the decoder rounds the chosen
        // value down to a power of two. Example: a 4000x3000 image with a 1000x1000 target gives
        // ratios 4 and 3, picks 3, and decodes at 2000x1500.
        if (height > reqHeight || width > reqWidth) {

            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
}
