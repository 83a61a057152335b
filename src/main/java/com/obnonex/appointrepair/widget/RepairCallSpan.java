package com.obnonex.appointrepair.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 文字中可点的电话号码：蓝色、无下划线，点击时执行回调
 */
public class RepairCallSpan extends ClickableSpan {

    private final Runnable mOnClick;

    public RepairCallSpan(Runnable onClick) {
        mOnClick = onClick;
    }

    @Override
    public void onClick(@NonNull View widget) {
        mOnClick.run();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(Color.parseColor("#5783FF"));
        ds.setUnderlineText(false);
    }
}
