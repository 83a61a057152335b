package com.rm.kit.lib_carchat_media.picker.fragmentcallbackactivity;

public class FragmentCallbackActivity {
}
