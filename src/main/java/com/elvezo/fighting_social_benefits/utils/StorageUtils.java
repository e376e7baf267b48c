/*
 * Checks network and external storage state and hands out a working directory under the app's
 * external files area. getOrCreateDir chains the checks: storage must be present and must hold
 * more than 50 MB free, measured through hasEnoughSpace and getAvailableBytes, before a real path
 * is built. Otherwise the returned path begins with "null", which callers test for.
 */
package com.elvezo.fighting_social_benefits.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils
{
  private static final String TAG = StorageUtils.class.getSimpleName();

  public static boolean isNetworkAvailable(Context context)
  {
    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
    if (connectivityManager == null)
    {
      return false;
    }
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // A network that is still connecting also counts as available.
    return (networkInfo != null) && (networkInfo.isConnectedOrConnecting());
  }

  public static boolean isExternalStorageAvailable()
  {
    // Storage counts as present when it is mounted or built in, and only if a StatFs can be opened
    // on its root.
    if (("mounted".equals(Environment.getExternalStorageState())) || (!Environment.isExternalStorageRemovable()))
      try
      {
        new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        return true;
      }
      catch (Exception e)
      {
        return false;
      }
    return false;
  }

  @TargetApi(18)
  public static long getAvailableBytes(StatFs statFs)
  {
    if (ZipUtil.isJbMr2OrLater())
      return statFs.getAvailableBytes();
    // The cast to long comes before the multiplication, so large partitions do not overflow int.
    return (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
  }

  public static boolean hasEnoughSpace(long minBytes)
  {
    StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
    // The comparison is strict, so exactly minBytes free is not enough.
    return getAvailableBytes(statFs) > minBytes;
  }

  private static File getExternalFilesDirOrDefault(Context context)
  {
    File externalFilesDir = context.getExternalFilesDir(null);
    // Falls back to the standard Android/data/<package>/files path when the system returns null.
    if (externalFilesDir == null)
      externalFilesDir = new File(Environment.getExternalStorageDirectory().getPath() + ("/Android/data/" + context.getPackageName() + "/files/"));
    return externalFilesDir;
  }

  public static File getOrCreateDir(Context context, String dirName)
  {
    // 无可用外部存储或剩余空间不足 50MB 时，路径以 "null" 开头
    String basePath = (isExternalStorageAvailable()) && (hasEnoughSpace(52428800L)) ? getExternalFilesDirOrDefault(context).getPath() : null;
    // 52428800 bytes is 50 × 1024 × 1024.
    File dir = new File(basePath + File.separator + dirName);
    try
    {
      // A plain file at the path is deleted so a directory can take its place. Errors are
      // swallowed, so the returned File may not exist.
      if ((dir.exists()) && (dir.isFile()))
        dir.delete();
      if (!dir.exists())
        dir.mkdirs();
    }
    catch (Exception e)
    {
    }
    return dir;
  }
}
