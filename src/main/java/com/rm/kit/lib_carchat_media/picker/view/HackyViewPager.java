package com.rm.kit.lib_carchat_media.picker.view;

public class HackyViewPager {
}
