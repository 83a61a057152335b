package com.rm.kit.lib_carchat_media.preview.fragment;

public class ImageScanFragment {
}
