/*
 * Requests the maintenance gift card page for a vehicle and order and hands the parsed card
 * response to the view. getBenefitsFreeCard fetches with the user token. In onSuccess it re-reads
 * the generic BaseResponseBean as MaintainBenefitsFreeCardResponseBean through fastjson before
 * calling freeCardSuccess. Missing data, a null parse result, a thrown exception and a request
 * failure all end in freeCardError. destroy clears the view reference.
 */
package com.obnonex.appointmaintain.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.mvp.contract.MaintainFreeCardContract;
import com.obnonex.bean.remoteresponse.service.MaintainBenefitsFreeCardResponseBean;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * @description: 保养领取礼包
 **/
public class MaintainBenefitsFreeCardPresenter implements MaintainFreeCardContract.Presenter {
    MaintainFreeCardContract.View mView;

    private LoginService mLoginService;
    private MaintainDataManager mDataManager;

    @Inject
    public MaintainBenefitsFreeCardPresenter(MaintainDataManager dataManager, MaintainFreeCardContract.View view, LoginService loginService) {
        mView = view;
        mLoginService = loginService;
        mDataManager = dataManager;
    }

    @Override
    public void getBenefitsFreeCard(String vin, String orderNo) {
        // The data manager takes orderNo before vin, the reverse of this method's parameter order.
        mDataManager.getCardCodePage(mLoginService.getUserToken(), orderNo, vin)
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppDisposable<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean response) {
                        try {
                            // A null response or null data is reported as an error with a null
                            // message, not as an empty card.
                            if (response != null && response.getData() != null) {
                                // The response is written to JSON and parsed back so it can be read as
                                // MaintainBenefitsFreeCardResponseBean (its data holds code and the card;
                                // the data alone, re-read as the whole bean, lost both).
                                String result = JSONObject.toJSONString(response);
                                MaintainBenefitsFreeCardResponseBean freeCardResponseBean = JSONObject.parseObject(result, MaintainBenefitsFreeCardResponseBean.class);
                                if (freeCardResponseBean != null) {
                                    mView.freeCardSuccess(freeCardResponseBean);
                                } else {
                                    mView.freeCardError(null);
                                }
                            } else {
                                mView.freeCardError(null);
                            }
                        } catch (Exception e) {
                            // The null check lets a result that arrives after destroy end quietly
                            // instead of throwing again inside the catch block.
                            if (mView != null) {
                                mView.freeCardError(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        // Request failures pass the exception's message to the same error
                        // callback.
                        mView.freeCardError(e.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the superclass handling runs; errors that reach onError do not call
                        // the view here.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void destroy() {
        mView = null;
    }
}
