package com.elvezo.fighting_social_benefits.utils.glide;

/**
 * Banner image loader for url Strings: the same loader as GlideBannerImageLoaderG2, under the name the shop home
 * uses.
 */
public class GlideImageLoaderG2 extends GlideBannerImageLoaderG2 {
}
