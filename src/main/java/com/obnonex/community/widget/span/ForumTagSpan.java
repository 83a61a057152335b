package com.obnonex.community.widget.span;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import com.obnonex.widget.tagtext.TagTextDelegate;

/**
 * 帖子正文前的标签（如“置顶”）
 */
public class ForumTagSpan extends ForegroundColorSpan implements TagTextDelegate.ISpan {

    private String content;
    private final int layoutId;

    public ForumTagSpan(Context context, String content, int color, int layoutId) {
        super(color);
        this.content = content;
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void onContentChanged(String content) {
        this.content = content;
    }

    @Override
    public boolean isValidSpan(String content) {
        return this.content.equals(content);
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public boolean isContentEditable() {
        return false;
    }
}
