package com.youth.banner.listener;

/**
 * Stand-in for Banner's OnBannerListener (com.youth.banner, not served): told the position of the
 * tapped picture.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
