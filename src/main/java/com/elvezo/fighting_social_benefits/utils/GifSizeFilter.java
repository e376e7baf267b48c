/*
 * Rejects GIF items in the media picker that are narrower or shorter than a minimum or larger than
 * a maximum byte size. The picker asks constraintTypes which MIME types this filter covers, then
 * calls filter for each item. A non-null cause marks the item as not selectable and carries a
 * dialog-type message that states the limits.
 */
package com.elvezo.fighting_social_benefits.utils;

import android.content.Context;
import android.graphics.Point;

import com.elvezo.fighting_social_benefits.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 限制大小为GIF的图片过滤器
 */
public class GifSizeFilter extends Filter {
    private int minWidth;
    private int minHeight;
    /**
     * The upper bound in bytes: it is compared with item.size and shown in MB in the message.
     */
    private int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return new HashSet<MimeType>() {{
            add(MimeType.GIF);
        }};
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // Items outside the GIF constraint pass without being measured.
        if (!needFiltering(context, item)) {
            return null;
        }

        Point size = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
        // With limits 320, 320 and 5 MB, a 400x200 GIF fails on height even when its file size is
        // small.
        if (size.x < minWidth || size.y < minHeight || item.size > maxSize) {
            return new IncapableCause(IncapableCause.DIALOG, context.getString(R.string.error_gif, minWidth,
                    String.valueOf(PhotoMetadataUtils.getSizeInMB(maxSize))));
        }

        return null;
    }
}
