package com.rm.kit.lib_carchat_media.preview.adapter;

public class ImageWithDeletePageAdapter {
}
