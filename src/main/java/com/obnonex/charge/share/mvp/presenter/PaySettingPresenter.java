package com.obnonex.charge.share.mvp.presenter;

import com.obnonex.bean.remoterequest.pile.FreePayReq;
import com.obnonex.charge.share.mvp.contract.PaySettingContract;
import com.welreria.mgbase.network.NetConstant;

import javax.inject.Inject;

/**
 * 免密支付：取支付宝签约地址后交给页面打开
 */
public class PaySettingPresenter extends PaySettingContract.Presenter {

    @Inject
    public PaySettingPresenter(PaySettingContract.View view) {
        super(view);
    }

    @Override
    public void goToFreePay(FreePayReq req) {
        view.showLoading();
        dataManager.execPostToBeanData(NetConstant.OPEN_FREE_SECRET_PAY, req, String.class)
                .subscribe(new CustomConsumer<String>(false) {
                    @Override
                    public void onSuccess(String data, String msg) {
                        view.hideLoading();
                        view.showFreePayAuthenticate(data);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        view.hideLoading();
                        view.showErrorMessage(msg);
                    }
                });
    }
}
