package com.obnonex.community.widget.nested.activity;

import android.content.Context;
import android.util.AttributeSet;

import com.rm.lib.webview.core.ExpandWebView;

/**
 * 活动详情的网页：高度不超过外层滚动组（setMaxHeight），与头部一起滚动
 */
public class NestedScrollWebView extends ExpandWebView {

    private int mMaxHeight;

    public NestedScrollWebView(Context context) {
        super(context);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
