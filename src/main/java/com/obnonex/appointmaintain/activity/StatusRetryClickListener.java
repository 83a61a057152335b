package com.obnonex.appointmaintain.activity;

import android.view.View;

/**
 * 状态页"重试"点击：转给 onErrorOrRetry
 */
public abstract class StatusRetryClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onErrorOrRetry();
    }

    public abstract void onErrorOrRetry();
}
