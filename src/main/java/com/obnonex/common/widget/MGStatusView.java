package com.obnonex.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnonex.common.R;
import com.rm.kit.statusholder.StatusView;

/**
 * 默认状态视图：图片 + 提示文字 + “重新加载”，加载中显示进度圈
 */
public class MGStatusView extends StatusView {

    private final ProgressBar mProgressBar;
    private final LinearLayout mTipLayout;
    private final ImageView mIvPic;
    private final TextView mTvTip;
    private final TextView mTvRetry;

    public MGStatusView(Context context) {
        super(context);
        setBackgroundColor(0xFFFFFFFF);
        setClickable(true);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mTipLayout = new LinearLayout(context);
        mTipLayout.setOrientation(LinearLayout.VERTICAL);
        mTipLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mIvPic = new ImageView(context);
        mTvTip = new TextView(context);
        mTvTip.setGravity(Gravity.CENTER);
        mTvRetry = new TextView(context);
        mTvRetry.setId(R.id.tv_retry);
        mTvRetry.setGravity(Gravity.CENTER);
        mTvRetry.setText(R.string.base_status_retry);
        mTvRetry.setOnClickListener(v -> {
            if (mRetryClickListener != null) {
                mRetryClickListener.onClick(v);
            }
        });
        mTipLayout.addView(mIvPic);
        mTipLayout.addView(mTvTip);
        mTipLayout.addView(mTvRetry);
        addView(mTipLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        mTipLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty(int pic, String tip) {
        show(pic, tip, false);
    }

    @Override
    public void showRetry() {
        show(R.drawable.view_no_network, getContext().getString(R.string.base_status_net_error), true);
    }

    @Override
    public void showRetry(int pic, String tip) {
        show(pic, tip, true);
    }

    private void show(int pic, String tip, boolean retry) {
        mProgressBar.setVisibility(View.GONE);
        mTipLayout.setVisibility(View.VISIBLE);
        mIvPic.setImageResource(pic);
        mTvTip.setText(tip);
        mTvRetry.setVisibility(retry ? View.VISIBLE : View.GONE);
    }
}
