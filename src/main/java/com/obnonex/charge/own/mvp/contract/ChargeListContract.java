/*
 * Pairs a presenter that requests system info with a view told whether charging is under way.
 */
package com.obnonex.charge.own.mvp.contract;

import com.obnonex.common.mvp.BasePresenter;

public interface ChargeListContract {
    interface Presenter extends BasePresenter {
        void requestSysInfo();
    }

    interface View {
        void isCharging(boolean isCharging);
    }
}
