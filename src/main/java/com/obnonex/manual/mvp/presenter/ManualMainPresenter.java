/*
 * Loads the vehicle and manual lists for the manual screen and pushes the results, or error codes,
 * into the view. Each request takes the user token from the login service and goes through the
 * data manager, a shared scheduler transform and a response-check flatMap. It ends in an observer
 * that writes to mView only while mView is non-null. A vehicle list that loads is cached as JSON
 * in shared preferences and replayed when a later vehicle request fails.
 */
package com.obnonex.manual.mvp.presenter;

import android.text.TextUtils;

import com.rm.lib.util.GsonUtils;
import com.obnonex.bean.remoteresponse.mine.ManualListResponBean;
import com.obnonex.bean.remoteresponse.mine.ManualVinListResponBean;
import com.obnonex.common.model.http.BaseResponseException;
import com.obnonex.common.model.http.BaseResponseFun;
import com.obnonex.manual.api.ManualDataManager;
import com.obnonex.manual.constant.Constants;
import com.obnonex.manual.manager.ManualDataManger;
import com.obnonex.manual.mvp.contract.ManualActivityContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;

import java.util.List;

public class ManualMainPresenter implements ManualActivityContract.Presenter {

    /**
     * Cleared by destroy, and every callback checks it for null, so results that arrive after the
     * screen is gone are dropped.
     */
    ManualActivityContract.View mView;
    ManualDataManager mDataManager;
    private final LoginService mLoginService;

    public ManualMainPresenter(ManualDataManager dataManager,
                               ManualActivityContract.View view,
                               LoginService loginService) {
        mDataManager = dataManager;
        mView = view;
        mLoginService = loginService;
    }

    @Override
    public void getVinList() {
        mDataManager.fetchVinList(mLoginService.getUserToken())
                .compose(RxUtils.applySchedulers())
                .flatMap(new BaseResponseFun<ManualVinListResponBean>())
                .subscribe(new RxUtils.SimpleObserver<ManualVinListResponBean>(false) {
                    @Override
                    public void onNext(ManualVinListResponBean manualVinListResponBean) {
                        List<ManualVinListResponBean.DataBean.VinDataBean> data = manualVinListResponBean.getData().getData();
                        if (mView != null) {
                            // A null list is reported through the response's code as text, so code
                            // 500 becomes "500".
                            if (data != null) {
                                // The whole response, not just the list, is stored so the error
                                // path can parse it back with the same bean class.
                                mDataManager.getSharePreferenceHelper().putString(Constants.SP_VIN_DATA, GsonUtils.obj2Json(manualVinListResponBean));
                                mView.loadVinList(data);
                            } else {
                                mView.loadVinError("" + manualVinListResponBean.getData().getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            // Fall back to the cached vehicle list when the request fails
                            String vinData = mDataManager.getSharePreferenceHelper().getString(Constants.SP_VIN_DATA, "");
                            // A cached list wins over the error and reaches the view as if the
                            // request had worked; the error message is used only when the cached
                            // bean holds no list.
                            if (!TextUtils.isEmpty(vinData)) {
                                ManualVinListResponBean manualVinListResponBean = GsonUtils.json2Obj(vinData, ManualVinListResponBean.class);
                                List<ManualVinListResponBean.DataBean.VinDataBean> data = manualVinListResponBean.getData().getData();
                                if (data != null) {
                                    mView.loadVinList(data);
                                } else {
                                    mView.loadVinError(e.getMessage());
                                }
                            } else if (e instanceof BaseResponseException) {
                                mView.loadVinError(null);
                            } else if (e instanceof IllegalStateException) {
                                mView.loadVinError("IllegalStateException");
                            } else {
                                mView.loadVinError("UnknownHostException");
                            }
                        }
                    }
                });
    }

    @Override
    public void getEbookList(ManualVinListResponBean.DataBean.VinDataBean vinData) {

        mDataManager.getEbookList(mLoginService.getUserToken(), vinData.getVin(), vinData.getBrand(),
                ManualDataManger.getBookIdsJson(vinData.getVin()))
                .compose(RxUtils.applySchedulers())
                .flatMap(new BaseResponseFun<ManualListResponBean>())
                .subscribe(new RxUtils.SimpleObserver<ManualListResponBean>(false) {
                    @Override
                    public void onNext(ManualListResponBean manualListResponBean) {
                        if (mView != null) {
                            List<ManualListResponBean.DataBean.ManualDataBean> data = manualListResponBean.getData().getData();
                            if (data != null) {
                                mView.loadManualList(data);
                            } else {
                                mView.loadManualError(vinData.getVin(), "" + manualListResponBean.getData().getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            // Manuals have no cached fallback: BaseResponseException yields a null
                            // code, and any other failure yields the fixed "UnknownHostException"
                            // string.
                            if (e instanceof BaseResponseException) {
                                mView.loadManualError(vinData.getVin(), null);
                            } else {
                                mView.loadManualError(vinData.getVin(), "UnknownHostException");
                            }
                        }
                    }
                });
    }

    /**
     * Only detaches the view; requests already in flight still finish, but their callbacks see a
     * null view and do nothing.
     */
    @Override
    public void destroy() {
        mView = null;
    }
}
