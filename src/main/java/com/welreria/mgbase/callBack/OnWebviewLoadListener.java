package com.welreria.mgbase.callBack;

/**
 * H5 页面开始加载与加载结束
 */
public interface OnWebviewLoadListener {

    void onWebviewLoadStart();

    void onWebviewLoadDone(boolean isSuccess);
}
