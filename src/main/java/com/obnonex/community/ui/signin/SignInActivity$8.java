package com.obnonex.community.ui.signin;

import com.obnonex.community.manager.api.ResultObserver;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

class SignInActivity$8 extends ResultObserver<Integer> {
    final /* synthetic */ SignInActivity this$0;
    
    SignInActivity$8(final SignInActivity this$0) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.this$0 = this$0;
    }
    
    @Override
    public void onLoading(final Integer n) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }
    
    @Override
    public void onSuccess(final Integer n) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = ('\u0001' * (Exist.enabled ? 1 : 0));
        if (SignInActivity.access$1000(this.this$0) != null) {
            SignInActivity.access$1100(this.this$0).setText("" + n.intValue());
        }
    }
    
    @Override
    public void onFailed(final Integer n, final Throwable e) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }
}
