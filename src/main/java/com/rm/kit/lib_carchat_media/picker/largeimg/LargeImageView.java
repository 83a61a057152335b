package com.rm.kit.lib_carchat_media.picker.largeimg;

public class LargeImageView {
}
