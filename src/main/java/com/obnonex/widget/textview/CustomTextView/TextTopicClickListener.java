package com.obnonex.widget.textview.CustomTextView;

import android.view.View;

/**
 * There is a single callback, and it carries both the topic name and its numeric id.
 */
public interface TextTopicClickListener {

    /**
     * 话题点击
     * @param v 被点击的View
     * @param topic 话题名称
     */
    void onTopicClick(View v, String topic, int topicId);
}
