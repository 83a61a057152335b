package com.obnonex.community.widget.decoration;

public class TopicDetailSubItemDecoration {
}
