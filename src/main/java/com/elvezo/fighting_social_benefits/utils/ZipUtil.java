package com.elvezo.fighting_social_benefits.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.elvezo.fighting_social_benefits.common.AppContext;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * @描述：压缩工具
 */
public class ZipUtil {
    private static final String TAG = ZipUtil.class.getSimpleName();
    /**
     * GPU renderer names listed for checks made by callers.
     */
    public static final String[] GPU_RENDERERS = {"PowerVR SGX 544MP", "Adreno (TM) 306"};

    public static Context getAppContext(){
        return AppContext.getInstance();
    }

    /**
     * 解压文件，并返回解压目录;
     */
    public static synchronized String unzip(String srcPath, String destDir) {
        if (TextUtils.isEmpty(srcPath))
            return null;

        File zipFile = new File(srcPath);
        if (!zipFile.exists()) {
            return null;
        }

        File destDirectory = new File(destDir);
        if (!destDirectory.exists()) {
            destDirectory.mkdirs();
        }

        String rootDirPath = null;

        FileInputStream fis = null;
        ZipInputStream zis = null;
        try {
            fis = new FileInputStream(zipFile);
            zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                String fileName = ze.getName();
                // Entries whose names contain "../" are skipped, so they cannot write outside
                // destDir.
                if (fileName.contains("../")) {
                    continue;//防止攻击
                }
                if (ze.isDirectory()) {
                    String dirPath = destDir + File.separator + fileName;
                    File dir = new File(dirPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    if (TextUtils.isEmpty(rootDirPath)) {
                        rootDirPath = dir.getPath();
                    }
                } else {
                    //如果是文件，将压缩包里的文件写入指定文件
                    File file = new File(destDir + File.separator + fileName);
                    FileOutputStream fos = null;
                    BufferedOutputStream bos = null;
                    byte[] buffer = new byte[1024 * 4];
                    try {
                        fos = new FileOutputStream(file);
                        bos = new BufferedOutputStream(fos, buffer.length);
                        int size;
                        while ((size = zis.read(buffer)) != -1) {
                            bos.write(buffer, 0, size);
                        }
                        bos.flush();
                    } catch (IOException e) {
                    } finally {
                        try {
                            if (bos != null)
                                bos.close();
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                        }
                    }

                }
            }
        } catch (IOException e) {
        } finally {
            try {
                if (zis != null)
                    zis.close();
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
            }
        }
        return rootDirPath;
    }

    public static boolean isJbMr2OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }


}
