package com.obnonex.common.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 消息列表底部：加载中、没有更多、加载失败
 */
public class MessageLoadMoreView extends BaseLoadMoreView {

    private static final int LOADING = 1;
    private static final int COMPLETE = 2;
    private static final int END = 3;
    private static final int FAIL = 4;

    @Override
    public View getRootView(ViewGroup parent) {
        FrameLayout root = new FrameLayout(parent.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar loading = new ProgressBar(parent.getContext());
        loading.setId(LOADING);
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(text(root, COMPLETE, ""));
        root.addView(text(root, END, "没有更多了"));
        root.addView(text(root, FAIL, "加载失败，点击重试"));
        return root;
    }

    private static TextView text(ViewGroup parent, int id, String text) {
        TextView tv = new TextView(parent.getContext());
        tv.setId(id);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 24, 0, 24);
        tv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.getView(LOADING);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(COMPLETE);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(END);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(FAIL);
    }
}
