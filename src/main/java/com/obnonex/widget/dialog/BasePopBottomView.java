package com.obnonex.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 从页面底部弹出的面板：内容视图加在给定的根布局（rootView）上，show / dismiss 只是加入 / 移除
 * 子类给出内容视图（getCustomContentView），在 init / initViews / initEvents 里取控件、设监听；构造时即建好，
 * 构造后就能给它数据
 */
public abstract class BasePopBottomView {

    protected final Context context;
    private final ViewGroup mRootView;
    private View mContentView;
    private boolean mShowing;
    private OnDismissListener mOnDismissListener;

    public BasePopBottomView(Context context, ViewGroup rootView) {
        this.context = context;
        this.mRootView = rootView;
        ensureContentView();
    }

    protected abstract View getCustomContentView();

    /** 默认贴底、宽度撑满 */
    protected FrameLayout.LayoutParams getRootViewLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    protected void init() {
    }

    protected void initViews() {
    }

    protected void initEvents() {
    }

    private void ensureContentView() {
        if (mContentView == null) {
            mContentView = getCustomContentView();
            init();
            initViews();
            initEvents();
        }
    }

    public View findViewById(int id) {
        ensureContentView();
        return mContentView.findViewById(id);
    }

    public void show() {
        ensureContentView();
        if (mShowing) {
            return;
        }
        mShowing = true;
        if (mRootView != null) {
            mRootView.addView(mContentView, getRootViewLayoutParams());
        }
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        if (mRootView != null) {
            mRootView.removeView(mContentView);
        }
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
