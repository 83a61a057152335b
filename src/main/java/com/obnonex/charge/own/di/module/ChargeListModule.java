package com.obnonex.charge.own.di.module;

import com.obnonex.charge.own.mvp.contract.ChargeListContract;
import com.obnonex.charge.own.mvp.presenter.ChargeListPresenter;
import com.obnonex.common.di.scope.BusinessScope;

import dagger.Module;
import dagger.Provides;

/**
 * 充电桩列表
 */
@Module
public class ChargeListModule {

    private final ChargeListContract.View view;

    public ChargeListModule(ChargeListContract.View view) {
        this.view = view;
    }

    @Provides
    ChargeListContract.View provideView() {
        return view;
    }

    @Provides
    @BusinessScope
    ChargeListContract.Presenter providePresenter(ChargeListPresenter presenter) {
        return presenter;
    }
}
