package com.rm.kit.lib_carchat_media.picker.crop;

public class ChatCropImageActivity {
}
