/*
 * A clickable span for an @mention: it draws its text in a fixed opaque color with no underline,
 * keeps the mentioned user's id, and stays valid only while the text still matches its stored
 * content, which starts as "@" followed by the title.
 */
package com.obnonex.community.widget.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obnonex.widget.tagtext.TagTextDelegate;

/**
 * span
 */

public class AtSpan extends ClickableSpan implements TagTextDelegate.ISpan {
    private String content;
    private int color;
    private long userId;
    public AtSpan(long userId, String title) {
        content = "@" + title;
        color = 0xffdeb189;
        this.userId = userId;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false); //去除超链接的下划线
        ds.setColor(color);
    }

    @Override
    public void onContentChanged(String content) {
        this.content = content;
    }

    @Override
    public boolean isValidSpan(String content) {
        // Exact, case-sensitive match, so any edit inside the mention makes the span invalid.
        return this.content.equals(content);
    }

    @Override
    public String getContent() {
        return content;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public boolean isContentEditable() {
        return false;
    }
}
