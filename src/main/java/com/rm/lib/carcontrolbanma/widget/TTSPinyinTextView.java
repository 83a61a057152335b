package com.rm.lib.carcontrolbanma.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * 带拼音的录音文本：每个字一项，需要重读的字高亮；拼音模式下每行字上方显示其拼音
 */
public class TTSPinyinTextView extends AppCompatTextView {

    public static class PinyinItem {
        public final String text;
        public final String pinyin;
        public final boolean highlight;

        public PinyinItem(String text, String pinyin, boolean highlight) {
            this.text = text;
            this.pinyin = pinyin;
            this.highlight = highlight;
        }
    }

    /** 拼音模式下的一个字：字上方画出其拼音，随字一起换行 */
    public static class PinyinSpan extends ReplacementSpan {
        public final String pinyin;
        private final boolean highlight;

        public PinyinSpan(String pinyin, boolean highlight) {
            this.pinyin = pinyin;
            this.highlight = highlight;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                // 行高多留一行拼音
                paint.getFontMetricsInt(fm);
                int pinyinHeight = fm.descent - fm.ascent;
                fm.ascent -= pinyinHeight;
                fm.top -= pinyinHeight;
            }
            return (int) Math.ceil(Math.max(paint.measureText(text, start, end), paint.measureText(pinyin + ' ')));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            float width = getSize(paint, text, start, end, null);
            if (highlight) {
                paint.setColor(Color.RED);
            }
            canvas.drawText(text, start, end, x + (width - paint.measureText(text, start, end)) / 2, y, paint);
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            canvas.drawText(pinyin, x + (width - paint.measureText(pinyin)) / 2, y + fm.ascent - fm.descent, paint);
        }
    }

    private int verticalSpacing;

    public TTSPinyinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinyinText(List<PinyinItem> items, boolean showPinyin) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (PinyinItem item : items) {
            int start = builder.length();
            builder.append(item.text);
            if (item.highlight) {
                builder.setSpan(new ForegroundColorSpan(Color.RED), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (showPinyin) {
                builder.setSpan(new PinyinSpan(item.pinyin, item.highlight), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(builder);
    }

    public void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
        setLineSpacing(spacing, 1f);
    }
}
