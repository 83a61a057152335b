package com.obnonex.bean.remoterequest.webview;

import com.obnonex.base.IRequestBean;

/**
 * 支付结果回传给 H5 页面：{"success": ..., "message": ...}
 */
public class H5PayRequestBean implements IRequestBean {

    private final boolean success;
    private final String message;

    public H5PayRequestBean(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
