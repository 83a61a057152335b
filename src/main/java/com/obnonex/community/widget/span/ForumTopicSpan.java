package com.obnonex.community.widget.span;

public class ForumTopicSpan {
}
