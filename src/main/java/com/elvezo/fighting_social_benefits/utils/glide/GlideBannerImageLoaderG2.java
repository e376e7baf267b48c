package com.elvezo.fighting_social_benefits.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader for banners whose images are url Strings (an ImageOptions item is also
 * accepted and its label used as the url).
 */
public class GlideBannerImageLoaderG2 extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String url;
        if (path instanceof ImageOptions) {
            url = ((ImageOptions) path).getLabel();
        } else {
            // A null path stays null rather than becoming the text "null".
            url = path == null ? null : path.toString();
        }
        // Always cropped to fill, unlike GlideBannerImageLoader, which lets mode choose.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideLoader.loadImage(context, url, imageView);
    }
}
