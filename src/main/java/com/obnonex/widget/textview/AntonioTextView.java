package com.obnonex.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 数字用 Antonio 字体（assets/fonts/Antonio-Regular.ttf，缺失时用默认字体）
 */
public class AntonioTextView extends AppCompatTextView {

    public AntonioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Antonio-Regular.ttf"));
        } catch (RuntimeException ignored) {
            // 字体文件不在包内
        }
    }
}
