package com.obnonex.community.ui.signin;

import android.widget.RelativeLayout;

import com.obnonex.common.util.UIUtils;
import com.obnonex.community.databinding.CommunityActivitySignInBinding;

class SignInActivity$14 implements Runnable {
    final /* synthetic */ SignInActivity this$0;
    
    SignInActivity$14(final SignInActivity this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void run() {
        if (SignInActivity.access$3400(this.this$0) != null) {
            SignInActivity.access$3600(this.this$0).putBoolean("SIGN_IN_FIRST_REGISTER" + SignInActivity.access$3500(this.this$0).getUserId(), false);
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)((CommunityActivitySignInBinding)SignInActivity.access$3700(this.this$0)).ivActionBubble.getLayoutParams();
            layoutParams.topMargin = SignInActivity.access$3800(this.this$0).getHeight() - UIUtils.dp2px(this.this$0, 28.0f);
            ((CommunityActivitySignInBinding)SignInActivity.access$3900(this.this$0)).ivActionBubble.setLayoutParams(layoutParams);
            ((CommunityActivitySignInBinding)SignInActivity.access$4000(this.this$0)).ivActionBubble.setVisibility(0);
        }
    }
}
