package com.obnonex.carcontrol.carsecurity.dialog.securitydialog;

import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.base.view.BaseCarControlView;

/**
 * 无标题的确认弹窗（拨打售后电话等）
 */
public interface SecurityDialogContract {

    interface View extends BaseCarControlView {
        /** 点击确定 */
        void confirm();
    }

    abstract class Presenter extends BaseCarControlPresenter<View> {
        protected Presenter(View view) {
            super(view);
        }

        public abstract void alertNoTitleDialog(String message, String cancel, String confirm);
    }
}
