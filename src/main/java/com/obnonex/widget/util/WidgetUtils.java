package com.obnonex.widget.util;

import android.content.Context;

/**
 * 控件库初始化：保存应用的 Context，供控件库使用
 */
public class WidgetUtils {

    private static Context sContext;

    private WidgetUtils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
