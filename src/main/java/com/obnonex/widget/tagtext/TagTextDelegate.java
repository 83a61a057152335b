package com.obnonex.widget.tagtext;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * 在文本的指定位置挂上标签 span（话题、@、置顶等）
 */
public class TagTextDelegate {

    /**
     * 标签：自身即为挂到文本上的 span，content 为它覆盖的文字
     */
    public interface ISpan {
        void onContentChanged(String content);

        boolean isValidSpan(String content);

        String getContent();

        boolean isContentEditable();
    }

    private final SpannableStringBuilder mText;

    public TagTextDelegate(CharSequence text) {
        mText = new SpannableStringBuilder(text == null ? "" : text);
    }

    /**
     * 从 start 起覆盖 span 的文字；超出文本的部分不挂
     */
    public void set(ISpan span, int start) {
        int end = start + (span.getContent() == null ? 0 : span.getContent().length());
        if (start < 0 || end > mText.length() || start >= end) {
            return;
        }
        mText.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public CharSequence getText() {
        return mText;
    }
}
