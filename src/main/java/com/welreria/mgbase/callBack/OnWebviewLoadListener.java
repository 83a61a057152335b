package com.welreria.mgbase.callBack;

/**
 * H5 页面开始加载与加载结束
 */
public interface OnWebviewLoadListener {

    void onWebviewLoadStart();

    void onWebviewLoadDone(boolean isSuccess);

    /**
     * 加载进度（0-100）
     */
    default void onWebviewProgressChanged(int newProgress) {
    }

    /**
     * 页面要求显示或隐藏标题栏
     */
    default void showToolbar(boolean isShow) {
    }
}
