package com.obnonex.community.widget.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.obnonex.widget.tagtext.TagTextDelegate;

/**
 * 帖子正文里的话题，可点击
 */
public class ForumTopicSpan extends ClickableSpan implements TagTextDelegate.ISpan {

    private final long topicId;
    private String content;
    private final int color;
    private View.OnClickListener listener;

    public ForumTopicSpan(long topicId, String content, int color) {
        this.topicId = topicId;
        this.content = content;
        this.color = color;
    }

    public void setSpanClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public long getTopicId() {
        return topicId;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(color);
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
