package com.elvezo.fighting_social_benefits.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.elvezo.fighting_social_benefits.ui.bean.SlideBean;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader for banners of SlideBeans (their slide_pic is the url; a url String is also accepted).
 */
public class GlideBannerImageLoader extends ImageLoader {
    private final String mode;

    /**
     * @param mode "1" crops the picture to fill the banner; any other mode fits it inside.
     */
    public GlideBannerImageLoader(String mode) {
        this.mode = mode;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Anything other than a SlideBean is loaded through toString. A null path stays null
        // rather than becoming "null".
        String url = path instanceof SlideBean ? ((SlideBean) path).getSlide_pic() : path == null ? null : path.toString();
        // A null mode compares false, so it fits the picture inside.
        imageView.setScaleType("1".equals(mode) ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        GlideLoader.loadImage(context, url, imageView);
    }
}
