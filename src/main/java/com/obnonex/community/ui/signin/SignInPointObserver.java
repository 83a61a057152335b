package com.obnonex.community.ui.signin;

import com.obnonex.community.manager.api.ResultObserver;

class SignInPointObserver extends ResultObserver<Integer> {
    final SignInActivity activity;
    
    SignInPointObserver(final SignInActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLoading(final Integer n) {
    }
    
    @Override
    public void onSuccess(final Integer point) {
        if (this.activity.getViewDataBinding() != null) {
            SignInActivity.tvPointOf(this.activity).setText("" + point.intValue());
        }
    }
    
    @Override
    public void onFailed(final Integer n, final Throwable e) {
    }
}
