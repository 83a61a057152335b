package com.rm.kit.lib_carchat_media.picker.data;

public class LoaderMedia {
}
