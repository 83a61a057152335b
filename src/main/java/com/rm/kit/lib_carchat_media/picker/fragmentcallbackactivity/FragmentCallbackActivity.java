package com.rm.kit.lib_carchat_media.picker.fragmentcallbackactivity;

/**
 * 预览页 fragment 回调宿主 activity（如单击图片关闭预览）
 */
public interface FragmentCallbackActivity {
    void onCallBack();
}
