/*
 * File-system helpers: recursive delete under a shared lock, recursive copy from app assets into a
 * directory tree, and reading a text file into one string. Errors during copy and read are printed
 * and swallowed. Callers therefore get partial output or an empty string rather than an exception.
 */
package com.elvezo.fighting_social_benefits.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

    /**
     * A zero-length array used only as a monitor. Because it is static, deletes from all threads
     * run one at a time, and the recursive call can re-enter it because Java monitors are
     * reentrant.
     */
    private static final byte[] LOCK = new byte[0];

    /**
     * 删除文件和文件夹
     */
    public static boolean deleteRecursively(String path) {
        synchronized (LOCK){
            // An empty path or a missing file counts as already deleted and returns true.
            if (TextUtils.isEmpty(path)) {
                return true;
            }
            File file = new File(path);
            if (!file.exists()) {
                return true;
            }

            if (file.isFile()) {
                return file.delete();
            }

            if (!file.isDirectory()) {
                return false;
            }

            // Children go first because a non-empty directory cannot be deleted. Child results are
            // ignored, so a failure shows only as the final delete returning false.
            File[] files = file.listFiles();

            if (files != null) {
                for (File f : files) {
                    if (f.isFile()) {
                        f.delete();
                    } else if (f.isDirectory()) {
                        deleteRecursively(f.getAbsolutePath());
                    }
                }
            }
            return file.delete();
        }

    }

    /**
     * 文件复制
     */
    public static void copyAssets(Context context, String oldPath, String newPath) {

        try {
            //遍历assets下的所有文件
            File file = new File(newPath);
            // The asset listing decides the case. A non-empty list means a directory, which is
            // recursed into entry by entry. An empty list is treated as a file and copied byte by
            // byte, so an empty asset directory also takes the file branch.
            String[] assets = context.getAssets().list(oldPath);
            if (assets.length > 0) {
                file.mkdirs();
                for (String asset : assets) {
                    copyAssets(context, oldPath + "/" + asset, newPath + "/" + asset);
                }

            } else {
                InputStream is = context.getAssets().open(oldPath);

                FileOutputStream fos = new FileOutputStream(new File(newPath));
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取文件字符
     *
     * @param file 文件名
     * @return 读取的字符
     */
    public static String readFile(String file) {
        String result = "";
        BufferedReader reader = null;
        try {
            FileInputStream in = new FileInputStream(file);
            reader = new BufferedReader(
                    new InputStreamReader(in));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator because readLine strips line terminators: the
                // text "a\nb" becomes "ab".
                result += line;
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return result;
    }



}
