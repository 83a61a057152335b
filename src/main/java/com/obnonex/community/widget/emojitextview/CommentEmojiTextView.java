package com.obnonex.community.widget.emojitextview;

import android.content.Context;
import android.util.AttributeSet;

import com.obnonex.widget.tagtext.TopicTextView;

/**
 * 评论、帖子正文：支持话题、@ 等标签
 */
public class CommentEmojiTextView extends TopicTextView {

    public CommentEmojiTextView(Context context) {
        super(context);
    }

    public CommentEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentEmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
