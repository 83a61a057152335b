package com.youth.banner.listener;

/** Stand-in for banner 1.4 (com.youth.banner): told which image (0-based) was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
