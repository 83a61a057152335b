package com.obnonex.charge.share.di.module;

import com.obnonex.charge.base.BaseChargeView;
import com.obnonex.charge.share.mvp.contract.ChargeEvaluateContract;
import com.obnonex.charge.share.mvp.contract.PaySettingContract;
import com.obnonex.charge.share.mvp.contract.PileDetailContract;
import com.obnonex.charge.share.mvp.contract.PileMapAndListContract;

import dagger.Module;
import dagger.Provides;

/**
 * 注入当前页面：各 Contract 的 View 即为该页面
 */
@Module
public class ChargeViewModule {

    private final BaseChargeView view;

    public ChargeViewModule(BaseChargeView view) {
        this.view = view;
    }

    @Provides
    ChargeEvaluateContract.View provideChargeEvaluateView() {
        return (ChargeEvaluateContract.View) view;
    }

    @Provides
    PaySettingContract.View providePaySettingView() {
        return (PaySettingContract.View) view;
    }

    @Provides
    PileDetailContract.View providePileDetailView() {
        return (PileDetailContract.View) view;
    }

    @Provides
    PileMapAndListContract.View providePileMapAndListView() {
        return (PileMapAndListContract.View) view;
    }
}
