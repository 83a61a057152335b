package com.obnonex.charge.own.di.module;

import com.obnonex.charge.own.activity.VehicleScanActivity;
import com.obnonex.charge.own.mvp.contract.ChargeScanContract;
import com.obnonex.charge.own.mvp.presenter.ChargeScanPresenter;
import com.obnonex.common.di.scope.BusinessScope;

import dagger.Module;
import dagger.Provides;

/**
 * 扫码（VehicleScanActivity）
 */
@Module
public class VehicleScanModule {

    private final VehicleScanActivity activity;

    public VehicleScanModule(VehicleScanActivity activity) {
        this.activity = activity;
    }

    @Provides
    ChargeScanContract.View provideView() {
        return activity;
    }

    @Provides
    @BusinessScope
    ChargeScanContract.Presenter providePresenter(ChargeScanPresenter presenter) {
        return presenter;
    }
}
