package com.youth.banner;

/** Stand-in for banner 1.4 (com.youth.banner): where the banner's indicator dots sit ({@link Banner#setIndicatorGravity}). */
public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
