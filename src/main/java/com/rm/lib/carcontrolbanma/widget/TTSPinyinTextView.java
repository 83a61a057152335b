package com.rm.lib.carcontrolbanma.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

    private int verticalSpacing;

    public TTSPinyinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinyinText(List<PinyinItem> items, boolean showPinyin) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (showPinyin) {
            for (PinyinItem item : items) {
                builder.append(item.pinyin).append(' ');
            }
            builder.append('\n');
        }
        for (PinyinItem item : items) {
            int start = builder.length();
            builder.append(item.text);
            if (item.highlight) {
                builder.setSpan(new ForegroundColorSpan(Color.RED), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(builder);
    }

    public void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
        setLineSpacing(spacing, 1f);
    }
}
