package com.obnonex.widget.textview.CustomTextView;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * 带话题/@的文本：content 中出现的每个话题（按列表顺序）可点击，点击回调话题及其在列表中的位置
 */
public class TopicTextView extends AppCompatTextView {

    private TextTopicClickListener mListener;

    public TopicTextView(Context context) {
        super(context);
    }

    public TopicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextTopicClickListener(TextTopicClickListener listener) {
        mListener = listener;
    }

    public void setTopics(List<String> topics, String content) {
        SpannableString text = new SpannableString(content == null ? "" : content);
        int from = 0;
        for (int i = 0; topics != null && i < topics.size(); i++) {
            String topic = topics.get(i);
            int start = topic == null || topic.isEmpty() ? -1 : text.toString().indexOf(topic, from);
            if (start < 0) {
                continue;
            }
            final int position = i;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mListener != null) {
                        mListener.onTopicClick(widget, topic, position);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(0xFF3D7BD9);
                }
            }, start, start + topic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = start + topic.length();
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(text);
    }
}
