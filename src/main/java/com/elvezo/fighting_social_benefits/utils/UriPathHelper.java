/*
 * Resolves a content or file Uri to a filesystem path string, or returns null when it cannot.
 * getPath picks a branch by API level. From KitKat on, document Uris from the media and downloads
 * providers become a MediaStore or downloads query, plain content Uris are queried directly, and
 * file Uris give their own path. Every query goes through queryDataColumn, which reads the DATA
 * column of the first matching row.
 */
package com.elvezo.fighting_social_benefits.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriPathHelper {
    public static String getPath(Context context, Uri uri) {
        // Document Uris and DocumentsContract only exist from KitKat on, so older versions query
        // every Uri as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getPathKitKat(context, uri);
        } else {
            return getPathPreKitKat(context, uri);
        }
    }

    /**
     * 4.4以下版本获取文件路径
     *
     * @param context       上下文
     * @param mediaFileUri 文件uri
     */
    private static String getPathPreKitKat(Context context, Uri mediaFileUri) {
        return queryDataColumn(context, mediaFileUri, null, null);
    }

    /**
     * 4.4版本以上获取文件路径
     *
     * @param context       上下文
     * @param mediaFileUri 文件uri
     */
    @SuppressLint("NewApi")
    private static String getPathKitKat(Context context, Uri mediaFileUri) {
        String filePath = null;
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, mediaFileUri)) {
            String docId = DocumentsContract.getDocumentId(mediaFileUri);
            // Only the media and downloads authorities are handled; any other document Uri returns
            // null.
            if (isMediaDocument(mediaFileUri)) {
                // The id is the second colon-separated part, so a docId like "image:42" queries
                // row 42. A docId with no colon throws ArrayIndexOutOfBoundsException. The images
                // table is queried whatever the prefix is.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] args = new String[] { id };
                filePath = queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, args);
            }
            else if (isDownloadsDocument(mediaFileUri)) {
                // The downloads document id must be a plain number here; any other id yields
                // null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));

                    filePath = queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    filePath = null;
                }
            }
        }
        else if ("content".equalsIgnoreCase(mediaFileUri.getScheme())) {
            // MediaStore (and general)
            filePath = queryDataColumn(context, mediaFileUri, null, null);
        }
        else if ("file".equals(mediaFileUri.getScheme())) {
            // File Uris already carry the path, so no query is needed. Schemes other than content
            // and file return null.
            filePath = mediaFileUri.getPath();
        }
        return filePath;
    }


    private static String queryDataColumn(Context context, Uri mediaFileUri, String selection, String[] selectionArgs) {
        // The images DATA column name is used for every query, including the downloads Uri and
        // generic content Uris.
        String column = MediaStore.Images.Media.DATA;
        String[] projection = { column };
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(mediaFileUri, projection, selection, selectionArgs, null);
            // Only the first row is read; a null cursor or an empty result leaves path null.
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(projection[0]);
                path = cursor.getString(column_index);
            }
        } catch (Exception e) {
            // Any exception from the query or column lookup is swallowed, and null is returned,
            // because path is assigned only by the last statement of the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return path;
    }

    /**
     * @param mediaFileUri          uri
     * @return 是否是媒体文档(media)
     */
    private static boolean isMediaDocument(Uri mediaFileUri) {
        return "com.android.providers.media.documents".equals(mediaFileUri.getAuthority());
    }

    /**
     * @param mediaFileUri          uri
     * @return 是否是下载文档(downloads)
     */
    private static boolean isDownloadsDocument(Uri mediaFileUri) {
        return "com.android.providers.downloads.documents".equals(mediaFileUri.getAuthority());
    }


}
