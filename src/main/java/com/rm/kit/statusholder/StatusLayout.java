package com.rm.kit.statusholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 内容/状态切换：把内容视图放进一个 FrameLayout，状态视图盖在内容之上；showContent 时隐藏状态视图
 */
public class StatusLayout {

    private final ViewGroup mContentView;
    private final StatusView mStatusView;

    private StatusLayout(Builder builder) {
        mContentView = builder.contentView;
        mStatusView = builder.statusView;
        mStatusView.setRetryClickListener(builder.retryClickListener);
        mStatusView.setBackClickListener(builder.backClickListener);
        mStatusView.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(mContentView);
            ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            parent.removeViewAt(index);
            FrameLayout wrapper = new FrameLayout(mContentView.getContext());
            wrapper.setId(View.generateViewId());
            wrapper.addView(mContentView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            wrapper.addView(mStatusView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(wrapper, index, lp);
        } else {
            mContentView.addView(mStatusView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public StatusView getStatusView() {
        return mStatusView;
    }

    public void showContent() {
        mStatusView.setVisibility(View.GONE);
    }

    public void showLoading() {
        mStatusView.setVisibility(View.VISIBLE);
        mStatusView.bringToFront();
        mStatusView.showLoading();
    }

    public void showEmpty(int pic, String tip) {
        mStatusView.setVisibility(View.VISIBLE);
        mStatusView.bringToFront();
        mStatusView.showEmpty(pic, tip);
    }

    public void showRetry() {
        mStatusView.setVisibility(View.VISIBLE);
        mStatusView.bringToFront();
        mStatusView.showRetry();
    }

    public void showRetry(int pic, String tip) {
        mStatusView.setVisibility(View.VISIBLE);
        mStatusView.bringToFront();
        mStatusView.showRetry(pic, tip);
    }

    public static class Builder {
        private ViewGroup contentView;
        private StatusView statusView;
        private View.OnClickListener retryClickListener;
        private View.OnClickListener backClickListener;

        public Builder setContentView(ViewGroup contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setStatusView(StatusView statusView) {
            this.statusView = statusView;
            return this;
        }

        public Builder setRetryClickListener(View.OnClickListener listener) {
            this.retryClickListener = listener;
            return this;
        }

        public Builder setBackClickListener(View.OnClickListener listener) {
            this.backClickListener = listener;
            return this;
        }

        public StatusLayout build() {
            return new StatusLayout(this);
        }
    }
}
