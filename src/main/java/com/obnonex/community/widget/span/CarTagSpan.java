package com.obnonex.community.widget.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.obnonex.widget.tagtext.TagTextDelegate;

/**
 * 车型标签：车型名画在标签底图上
 */
public class CarTagSpan extends ReplacementSpan implements TagTextDelegate.ISpan {

    private final Drawable mBackground;
    private final int mLayoutId;
    private final int mTextViewId;
    private String mContent;

    public CarTagSpan(Context context, String content, int backgroundRes, int layoutId, int textViewId) {
        mContent = content == null ? "" : content;
        mBackground = ContextCompat.getDrawable(context, backgroundRes);
        mLayoutId = layoutId;
        mTextViewId = textViewId;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end) + paint.getTextSize());
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int width = getSize(paint, text, start, end, null);
        if (mBackground != null) {
            mBackground.setBounds((int) x, top, (int) x + width, bottom);
            mBackground.draw(canvas);
        }
        canvas.drawText(text, start, end, x + paint.getTextSize() / 2, y, paint);
    }

    @Override
    public void onContentChanged(String content) {
        mContent = content;
    }

    @Override
    public boolean isValidSpan(String content) {
        return mContent.equals(content);
    }

    @Override
    public String getContent() {
        return mContent;
    }

    @Override
    public boolean isContentEditable() {
        return false;
    }
}
