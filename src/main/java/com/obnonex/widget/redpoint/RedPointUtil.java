package com.obnonex.widget.redpoint;

import android.view.View;

/**
 * 为 view 创建红点
 */
public class RedPointUtil {

    public static RedPoint create(View target) {
        return new RedPoint(target);
    }
}
