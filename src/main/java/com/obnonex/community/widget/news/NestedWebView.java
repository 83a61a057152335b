package com.obnonex.community.widget.news;

import android.content.Context;
import android.util.AttributeSet;

import com.rm.lib.webview.core.ExpandWebView;

/**
 * 放在列表头部的网页（与列表一起滚动）
 */
public class NestedWebView extends ExpandWebView {

    public NestedWebView(Context context) {
        super(context);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 网页滚动：新旧滚动位置
     */
    public interface OnScrollListener {
        void onScroll(int scrollX, int scrollY, int oldX, int oldY);
    }

    private OnScrollListener mScrollListener;

    public void setScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            mScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    /**
     * 执行页面中的脚本，不关心返回值
     */
    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }
}
