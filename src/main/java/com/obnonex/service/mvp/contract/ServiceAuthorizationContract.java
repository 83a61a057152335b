/*
 * Pairs the authorization screen's view with a presenter that sends the user's agree or refuse
 * decision for a service code.
 */
package com.obnonex.service.mvp.contract;

import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

public interface ServiceAuthorizationContract {

    interface Presenter extends BasePresenter<View>{
        //同意授权
        void agree(String serviceCode);
        void refuse(String serviceCode);
    }

    interface View extends BaseView{
    }
}
