package com.obnonex.common.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 接口错误码对应的提示文字
 */
public class ErrorCodeUtils {

    /**
     * 未知的错误码返回 "请求失败（code）"，空错误码返回 "请求失败"
     */
    public static String getErrorContentByCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "请求失败";
        }
        switch (code) {
            case "401":
            case "10001":
                return "登录已失效，请重新登录";
            case "404":
                return "请求的内容不存在";
            default:
                return "请求失败（" + code + "）";
        }
    }

    public static void showErrorHint(String code) {
        ToastUtils.showShort(getErrorContentByCode(code));
    }

    public static void showErrorHint(String code, String msg) {
        ToastUtils.showShort(TextUtils.isEmpty(msg) ? getErrorContentByCode(code) : msg);
    }
}
