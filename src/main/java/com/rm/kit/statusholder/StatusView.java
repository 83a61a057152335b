package com.rm.kit.statusholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 状态视图：盖在内容之上，显示加载中、空数据、重试
 */
public abstract class StatusView extends FrameLayout {

    protected View.OnClickListener mRetryClickListener;
    protected View.OnClickListener mBackClickListener;

    public StatusView(Context context) {
        super(context);
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        mRetryClickListener = listener;
    }

    public void setBackClickListener(View.OnClickListener listener) {
        mBackClickListener = listener;
    }

    public abstract void showLoading();

    public abstract void showEmpty(int pic, String tip);

    public abstract void showRetry();

    public abstract void showRetry(int pic, String tip);
}
