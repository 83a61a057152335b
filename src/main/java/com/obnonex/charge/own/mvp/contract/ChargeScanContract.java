/*
 * MVP contract for code scanning. The presenter handles the camera request, restarting the scan,
 * the torch, the bar-code mode and the manual-input dialog. The view supplies its Activity and
 * receives success or failure results and light-state callbacks.
 */
package com.obnonex.charge.own.mvp.contract;

import android.app.Activity;

import com.obnonex.common.mvp.BasePresenter;

public interface ChargeScanContract {
    interface Presenter extends BasePresenter {

        void requestCemera();

        void restartScan();

        void switchLight();

        void setBar_code(boolean bar_code);

        void alertInputCodeDialog(boolean isOpen);

        boolean isShow();

        void uiDestroy();
    }

    interface View {
        Activity activity();

        void handMessage();

        void restartScanTimeLimit();

        void lightClick();

        void isLightOn(boolean isLightOn);

        void scanSuccess(String result);

        void handInputClick();

        void scanFailed();

        void initHintDialog();
    }
}
