package com.obnonex.charge.share.mvp.contract;

import com.obnonex.bean.remoterequest.pile.FreePayReq;
import com.obnonex.charge.base.BaseChargeToolbarActivity;

/**
 * 支付设置（免密支付）
 */
public interface PaySettingContract {

    abstract class View extends BaseChargeToolbarActivity {

        /** 打开支付宝免密签约页 */
        public abstract void showFreePayAuthenticate(String httpUrl);

        public abstract void showErrorMessage(String msg);
    }

    abstract class Presenter extends ChargeContractPresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void goToFreePay(FreePayReq req);
    }
}
