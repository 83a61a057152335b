package com.obnonex.charge.own.di.module;

import android.app.Activity;

import com.obnonex.charge.own.activity.ChargeBindActivity;
import com.obnonex.charge.own.mvp.contract.ChargeBindContract;
import com.obnonex.charge.own.mvp.presenter.ChargeBindPresenter;
import com.obnonex.common.di.scope.BusinessScope;

import dagger.Module;
import dagger.Provides;

/**
 * 充电桩（绑定、连接、控制）
 */
@Module
public class ChargeBindModule {

    private final ChargeBindActivity activity;

    public ChargeBindModule(ChargeBindActivity activity) {
        this.activity = activity;
    }

    @Provides
    ChargeBindContract.View provideView() {
        return activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

    @Provides
    @BusinessScope
    ChargeBindContract.Presenter providePresenter(ChargeBindPresenter presenter) {
        return presenter;
    }
}
