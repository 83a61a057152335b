package com.rm.kit.lib_carchat_media.picker.adapter;

public class PreviewImagePagerAdapter {
}
