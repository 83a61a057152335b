/*
 * Declares the view callbacks and presenter operations for the main service screen, where the
 * presenter loads nearby branches, package data and user state and the view renders those results
 * or an error.
 */
package com.obnonex.service.mvp.contract;

import com.obnonex.bean.remoteresponse.serviceshop.SearchBranchInfoListResponseBean;
import com.obnonex.bean.remoteresponse.supervip.SupPkgQueryResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/**
 * The ServiceMainFragment contract class
 *
 */
public interface ServiceMainContract {

    interface View extends BaseView {

        /**
         * Receives one branch-info bean; showBranchInfoListError is the failure counterpart for
         * the same lookup.
         */
        void loadBranchInfoList(SearchBranchInfoListResponseBean.BranchInfosBean bean);

        void showBranchInfoListError();

        void showRefreshComplete();

        void showSupPkgQuery(SupPkgQueryResponseBean.DataBean dataBean);

        void handleRemoteControl(boolean hasRemote);

        void goETCSDK();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Coordinates are ints here but doubles in toNavigation, so callers must convert between
         * the two forms.
         */
        void searchBranchInfoList(int latitude, int longitude);

        void toNavigation(String title, double longitude, double latitude);

        void checkVehicles(String activiteTime);

        <T> List<String> transformToList(List<T> dataList, Function<T, String> callBack);

        void isWeakBindingCar(String vin);

        void supPkgQuery();

        void setupBoundCarStatus();

        void isAppointMatain();


        /**
         * Returns a value directly, unlike the other presenter methods, which return void.
         */
        boolean isLogin();

        String getUserId();

        void showHelpDialog();

        void saveDelUser(String userId, String deluser, String privatemobile);
    }
}
