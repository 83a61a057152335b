package com.obnonex.charge.share.di.module;

import com.obnonex.charge.share.mvp.contract.ChargeEvaluateContract;
import com.obnonex.charge.share.mvp.contract.PaySettingContract;
import com.obnonex.charge.share.mvp.contract.PileDetailContract;
import com.obnonex.charge.share.mvp.contract.PileMapAndListContract;
import com.obnonex.charge.share.mvp.presenter.ChargeEvaluatePresenter;
import com.obnonex.charge.share.mvp.presenter.PaySettingPresenter;
import com.obnonex.charge.share.mvp.presenter.PileDetailPresenter;
import com.obnonex.charge.share.mvp.presenter.PileMapAndListPresenter;

import dagger.Binds;
import dagger.Module;

/**
 * 各 Contract 的 Presenter 实现
 */
@Module
public abstract class ChargePresenterModule {

    @Binds
    abstract ChargeEvaluateContract.Presenter bindChargeEvaluatePresenter(ChargeEvaluatePresenter presenter);

    @Binds
    abstract PaySettingContract.Presenter bindPaySettingPresenter(PaySettingPresenter presenter);

    @Binds
    abstract PileDetailContract.Presenter bindPileDetailPresenter(PileDetailPresenter presenter);

    @Binds
    abstract PileMapAndListContract.Presenter bindPileMapAndListPresenter(PileMapAndListPresenter presenter);
}
