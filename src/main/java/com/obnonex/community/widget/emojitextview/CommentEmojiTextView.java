package com.obnonex.community.widget.emojitextview;

public class CommentEmojiTextView {
}
