// Stand-in for XBanner's banner-model type (obfuscated entity.SimpleBannerInfo, written a.b): a() gives the image address.
package com.stx.xhb.xbanner.a;

public abstract class b {

    /** The image address that the banner's loader shows. */
    public abstract Object a();
}
