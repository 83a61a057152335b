package com.rm.kit.lib_carchat_media.picker.preview.photo.strategy;

public class PhotoPreviewStrategy {
}
