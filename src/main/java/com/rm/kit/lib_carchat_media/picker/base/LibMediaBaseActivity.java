package com.rm.kit.lib_carchat_media.picker.base;

public class LibMediaBaseActivity {
}
