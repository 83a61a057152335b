package com.obnonex.community.ui.signin;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obnonex.community.manager.api.ResultObserver;
import com.obnonex.community.manager.data.deprecated.IActiveProgressData;

class SignInActivity$9 extends ResultObserver<IActiveProgressData> {
    final /* synthetic */ SignInActivity this$0;
    
    SignInActivity$9(final SignInActivity this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onLoading(final IActiveProgressData activeProgressData) {
    }
    
    @Override
    public void onSuccess(final IActiveProgressData activeProgressData) {
        if (SignInActivity.access$1200(this.this$0) != null && activeProgressData != null) {
            SignInActivity.access$1200(this.this$0).setData(activeProgressData.getTaskItems(), activeProgressData.getTaskProgress());
            SignInActivity.access$1200(this.this$0).setClick(this.this$0);
            final int taskProgress = activeProgressData.getTaskProgress();
            String s = "明天再来～获取%s积分";
            if (activeProgressData.getTomorrowBonusCount() > 0) {
                s = s + "及%s次抽奖机会";
            }
            if (taskProgress == 7) {
                s = "恭喜你7天连签成功，坚持签到每周将获得不一样的惊喜";
            }
            if (SignInActivity.access$1300(this.this$0) != null) {
                final TextView textView = SignInActivity.access$1300(this.this$0);
                textView.setVisibility(0);
                VdsAgent.onSetViewVisibility((View) textView, 0);
            }
            if (SignInActivity.access$1400(this.this$0) != null) {
                SignInActivity.access$1400(this.this$0).setText(String.format("已连续签到%d天", taskProgress));
            }
            SignInActivity.access$1500(this.this$0).setText(String.format(s, activeProgressData.getTomorrowSignInPoint(), activeProgressData.getTomorrowBonusCount()));
        }
    }
    
    @Override
    public void onFailed(final IActiveProgressData activeProgressData, final Throwable e) {
    }
}
