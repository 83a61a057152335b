package com.rm.kit.lib_carchat_media.picker.dialog;

public class SaveImageDialog {
}
