package com.obnonex.common.util;

import android.text.TextUtils;

import com.obnonex.common.base.BaseApplication;
import com.obnonex.widget.MGToast;

/**
 * 接口错误码 → 提示文字
 */
public class ErrorCodeUtils {

    private static final String DEFAULT_ERROR = "操作失败，请稍后重试";

    private ErrorCodeUtils() {
    }

    public static String getErrorContentByCode(String code) {
        return getErrorContentByCode(code, DEFAULT_ERROR);
    }

    /**
     * 没有对应的本地文字时返回 defaultMsg
     */
    public static String getErrorContentByCode(String code, String defaultMsg) {
        return defaultMsg;
    }

    public static void showErrorHint(String code) {
        showErrorHint(code, null);
    }

    /**
     * 提示错误：优先服务端返回的信息
     */
    public static void showErrorHint(String code, String msg) {
        String text = TextUtils.isEmpty(msg) ? getErrorContentByCode(code) : msg;
        MGToast.showShortToast(BaseApplication.getApp(), text);
    }
}
