package com.obnonex.widget.tagtext.spans;

import android.text.style.ForegroundColorSpan;

import com.obnonex.widget.tagtext.TagTextDelegate;

/**
 * 只改文字颜色的标签
 */
public class TextColorSpan extends ForegroundColorSpan implements TagTextDelegate.ISpan {

    private String content;

    public TextColorSpan(int color) {
        super(color);
    }

    @Override
    public void onContentChanged(String content) {
        this.content = content;
    }

    @Override
    public boolean isValidSpan(String content) {
        return this.content != null && this.content.equals(content);
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public boolean isContentEditable() {
        return true;
    }
}
