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
    public void onSuccess(final Integer n) {
        if (this.activity.getViewDataBinding() != null) {
            SignInActivity.tvPointOf(this.activity).setText("" + n.intValue());
        }
    }
    
    @Override
    public void onFailed(final Integer n, final Throwable e) {
    }
}
