package com.obnonex.carcontrol.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 页面根布局：子视图的 tag 为 "id:数字" 时把该数字设为视图 id（代码里按数字 id 查找视图）
 */
public class NumericIdLinearLayout extends LinearLayout {

    private static final String PREFIX = "id:";

    public NumericIdLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyNumericIds(this);
    }

    private static void applyNumericIds(View view) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith(PREFIX)) {
            view.setId(Integer.parseInt(((String) tag).substring(PREFIX.length())));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyNumericIds(group.getChildAt(i));
            }
        }
    }
}
