package com.obnonex.widget.tagtext;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可挂话题、@ 等标签的 TextView
 */
public class TopicTextView extends AppCompatTextView {

    public TopicTextView(Context context) {
        super(context);
    }

    public TopicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextBuilder newTextBuilder(CharSequence text) {
        return new TextBuilder(this, text);
    }

    /**
     * 依次 set 标签，最后 build 设到 TextView 上
     */
    public static class TextBuilder {
        private final TopicTextView mView;
        private final TagTextDelegate mDelegate;
        private boolean mClickable;

        TextBuilder(TopicTextView view, CharSequence text) {
            mView = view;
            mDelegate = new TagTextDelegate(text);
        }

        public TextBuilder set(TagTextDelegate.ISpan span, int start) {
            mDelegate.set(span, start);
            mClickable |= span instanceof ClickableSpan;
            return this;
        }

        public void build() {
            if (mClickable) {
                mView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            mView.setText(mDelegate.getText());
        }
    }
}
