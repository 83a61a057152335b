package com.obnonex.community.ui.signin;

import android.view.View;
import android.widget.RelativeLayout;

import com.obnonex.common.util.UIUtils;

class FirstVisitBubbleRunnable implements Runnable {
    final SignInActivity activity;
    
    FirstVisitBubbleRunnable(final SignInActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if (SignInActivity.dataManagerOf(this.activity) != null) {
            SignInActivity.spHelperOf(this.activity).putBoolean("SIGN_IN_FIRST_REGISTER" + SignInActivity.loginServiceOf(this.activity).getUserId(), false);
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.activity.getViewDataBinding().ivActionBubble.getLayoutParams();
            layoutParams.topMargin = SignInActivity.rlSignCardOf(this.activity).getHeight() - UIUtils.dp2px(this.activity, 28.0f);
            this.activity.getViewDataBinding().ivActionBubble.setLayoutParams(layoutParams);
            this.activity.getViewDataBinding().ivActionBubble.setVisibility(View.VISIBLE);
        }
    }
}
