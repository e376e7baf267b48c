/*
 * Implements Matisse's ImageEngine so the picker draws its images through Glide.
 */
package com.elvezo.fighting_social_benefits.utils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvezo.fighting_social_benefits.R;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Loads the photo picker's thumbnails and images through Glide.
 */
public class GlideMatisseImageLoader implements ImageEngine {

    /**
     * The picker's own placeholder and resize size are ignored. Thumbnails are cropped to fill
     * their cell and show the app's loading image.
     */
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(uri).apply(new RequestOptions().placeholder(R.mipmap.img_loading)).into(imageView);
    }

    /**
     * Full images are fitted whole with no placeholder; resizeX and resizeY are not used.
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(uri).into(imageView);
    }
}
