package com.rm.kit.lib_carchat_media.picker;

public class MediaPicker {
}
