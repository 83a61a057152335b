package com.obnonex.community.ui.signin;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obnonex.community.manager.api.ResultObserver;
import com.obnonex.community.manager.data.deprecated.IActiveProgressData;

class SignInProgressObserver extends ResultObserver<IActiveProgressData> {
    final SignInActivity activity;
    
    SignInProgressObserver(final SignInActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLoading(final IActiveProgressData activeProgressData) {
    }
    
    @Override
    public void onSuccess(final IActiveProgressData activeProgressData) {
        if (SignInActivity.taskProgressBarOf(this.activity) != null && activeProgressData != null) {
            SignInActivity.taskProgressBarOf(this.activity).setData(activeProgressData.getTaskItems(), activeProgressData.getTaskProgress());
            SignInActivity.taskProgressBarOf(this.activity).setClick(this.activity);
            final int taskProgress = activeProgressData.getTaskProgress();
            String tomorrowFormat = "明天再来～获取%s积分";
            if (activeProgressData.getTomorrowBonusCount() > 0) {
                tomorrowFormat = tomorrowFormat + "及%s次抽奖机会";
            }
            if (taskProgress == 7) {
                tomorrowFormat = "恭喜你7天连签成功，坚持签到每周将获得不一样的惊喜";
            }
            if (SignInActivity.tvTomorrowTitleOf(this.activity) != null) {
                final TextView textView = SignInActivity.tvTomorrowTitleOf(this.activity);
                textView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
            }
            if (SignInActivity.tvSignDaysOf(this.activity) != null) {
                SignInActivity.tvSignDaysOf(this.activity).setText(String.format("已连续签到%d天", taskProgress));
            }
            SignInActivity.tvTomorrowOf(this.activity).setText(String.format(tomorrowFormat, activeProgressData.getTomorrowSignInPoint(), activeProgressData.getTomorrowBonusCount()));
        }
    }
    
    @Override
    public void onFailed(final IActiveProgressData activeProgressData, final Throwable e) {
    }
}
