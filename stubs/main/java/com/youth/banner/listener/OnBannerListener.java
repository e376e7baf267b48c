// Stand-in for youth Banner 1.4.x OnBannerListener: reports the clicked page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
