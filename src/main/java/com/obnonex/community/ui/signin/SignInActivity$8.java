package com.obnonex.community.ui.signin;

import com.obnonex.community.manager.api.ResultObserver;

class SignInActivity$8 extends ResultObserver<Integer> {
    final /* synthetic */ SignInActivity this$0;
    
    SignInActivity$8(final SignInActivity this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onLoading(final Integer n) {
    }
    
    @Override
    public void onSuccess(final Integer n) {
        if (SignInActivity.access$1000(this.this$0) != null) {
            SignInActivity.access$1100(this.this$0).setText("" + n.intValue());
        }
    }
    
    @Override
    public void onFailed(final Integer n, final Throwable e) {
    }
}
