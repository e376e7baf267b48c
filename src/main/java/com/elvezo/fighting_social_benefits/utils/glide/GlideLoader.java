package com.elvezo.fighting_social_benefits.utils.glide;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvezo.fighting_social_benefits.R;

/**
 * Glide shortcuts for loading a url into an ImageView.
 */
public class GlideLoader {

    /**
     * Shows the loading image until the url has loaded.
     */
    public static void loadImage(Context context, String url, ImageView target) {
        // img_loading is the same placeholder the photo picker's thumbnails use.
        loadImageWithPlaceholder(context, url, target, R.mipmap.img_loading);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView target,
                                                @DrawableRes int placeholder) {
        // A null context or view ends the call quietly instead of passing null on to Glide.
        if (context == null || target == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder))
                .into(target);
    }

    /**
     * Like loadImageWithPlaceholder, but an empty url shows the error image instead of loading.
     */
    public static void loadImageSized(Context context, String url, ImageView target,
                                      @DrawableRes int placeholder, @DrawableRes int error) {
        if (context == null || target == null) {
            return;
        }
        // Null or empty url: the error drawable is loaded directly, with no placeholder.
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).load(error).into(target);
            return;
        }
        // Here error is used only for an empty url; a url that fails to load shows no error image.
        loadImageWithPlaceholder(context, url, target, placeholder);
    }
}
