package com.gyf.barlibrary;

/** Stand-in for ImmersionBar (com.gyf.barlibrary): which system bars {@link ImmersionBar#hideBar} hides. */
public enum BarHide {
    FLAG_HIDE_BAR,
    FLAG_HIDE_NAVIGATION_BAR
}
