package com.obnonex.community.widget.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * 推荐标签：文字按给定字号、颜色画在标签底图上
 */
public class RecommendTagSpan extends ReplacementSpan {

    private final String mContent;
    private final float mTextSize;
    private final int mTextColor;
    private final Drawable mBackground;

    public RecommendTagSpan(Context context, String content, float textSizeSp, int textColor, int backgroundRes) {
        mContent = content == null ? "" : content;
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.getResources().getDisplayMetrics());
        mTextColor = textColor;
        mBackground = ContextCompat.getDrawable(context, backgroundRes);
    }

    public String getContent() {
        return mContent;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint p = new Paint(paint);
        p.setTextSize(mTextSize);
        return Math.round(p.measureText(text, start, end) + mTextSize);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int width = getSize(paint, text, start, end, null);
        if (mBackground != null) {
            mBackground.setBounds((int) x, top, (int) x + width, bottom);
            mBackground.draw(canvas);
        }
        Paint p = new Paint(paint);
        p.setTextSize(mTextSize);
        p.setColor(mTextColor);
        canvas.drawText(text, start, end, x + mTextSize / 2, y, p);
    }
}
