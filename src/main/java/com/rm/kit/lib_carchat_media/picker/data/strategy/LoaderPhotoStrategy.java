package com.rm.kit.lib_carchat_media.picker.data.strategy;

public class LoaderPhotoStrategy {
}
