package com.welreria.mgbase.util;

import com.blankj.utilcode.util.Utils;
import com.obnonex.widget.MGToast;

/**
 * 不需要页面上下文的提示
 */
public class ToastTool {

    public static void showNormalToast(String msg) {
        MGToast.showShortToast(Utils.getApp(), msg);
    }
}
