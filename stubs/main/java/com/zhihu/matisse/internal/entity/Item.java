// Stand-in for Matisse's Item: one media file of the picker (its content uri, type and size in bytes).
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

import com.zhihu.matisse.MimeType;

public class Item {
    public final Uri uri;
    public final MimeType mimeType;
    public final long size;

    public Item(Uri uri, MimeType mimeType, long size) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
    }

    public Uri getContentUri() {
        return uri;
    }
}
