/*
 * Drives the pickup and send-car application screen. It loads the user's saved addresses and
 * usable coupons, adds and deletes addresses, queries bookable time slots and pick or send prices,
 * and places pick or send orders. Every request takes the token from LoginService, is bound to the
 * view's lifecycle and reports back through the view's callbacks, most of which check mView for
 * null so that destroy can detach the view. Three boolean flags stop a second address, time-slot
 * or coupon request while one is pending, and the coupon list is kept in a field until
 * refreshMaintainCoupons clears it.
 */
package com.obnonex.pickupcar.mvp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.pickupcar.R;
import com.obnonex.pickupcar.api.BaseFun;
import com.obnonex.pickupcar.api.BasePickupCarResponseFun;
import com.obnonex.pickupcar.api.PickupCarApiDataManager;
import com.obnonex.pickupcar.entity.ActivityActivityResponBean;
import com.obnonex.pickupcar.entity.HistoryAddressResponseBean;
import com.obnonex.pickupcar.entity.PickupCarCouponResponBean;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * @描述 申请接送车
 */
public class PickupCarSendCarApplyPresenter implements PickupCarContract.PickupCarSendCarApplyPresenter{

    PickupCarApiDataManager mDataManager;
    PickupCarContract.PickupCarSendCarApplyView mView;
    private LoginService mLoginService;

    /**
     * In-flight guards for getHistoryAddress, getTimeRegion and getMaintainCoupons. Each is set
     * before its request starts and cleared on its response or error, so a repeat call while one
     * is pending returns at once instead of sending a duplicate.
     */
    boolean isRequestHistoryAddress;
    boolean isRequestTimeRegion;
    boolean isRequestCoupons;

    /**
     * Usable coupons from the last "200" coupon response. getMaintainCoupons shows this list
     * instead of calling the server while it holds at least one item, and refreshMaintainCoupons
     * sets it to null to force a reload.
     */
    List<PickupCarCouponResponBean.DataBean.FindCouponItemCanUseBean> couponItemCanUseBeanListCache;

    @Inject
    public PickupCarSendCarApplyPresenter(PickupCarApiDataManager dataManager,LoginService loginService,
                                          PickupCarContract.PickupCarSendCarApplyView view) {
        this.mDataManager = dataManager;
        this.mLoginService = loginService;
        this.mView = view;
    }

    @Override
    public void initData() {
        // Both loads start independently and each has its own flag, so calling initData again
        // while they are pending sends no new requests; if the coupon cache is filled, the cached
        // list is simply shown again.
        getHistoryAddress();
        getMaintainCoupons();
    }

    /**
     * 删除单个地址
     */
    @Override
    public void deleteHistoryAddress(String id) {
        // Reports success to the view only and does not reload the address list, so a caller that
        // wants a fresh list must call getHistoryAddress.
        mDataManager.deleteHistoryAddress(mLoginService.getUserToken(),id)
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.bindViewLifecycle(mView))
                .flatMap(new BasePickupCarResponseFun())
                .subscribe(new BaseFun.Observer<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (mView != null) {
                            mView.deleteHistoryAddressSuccess();
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.showMessage(mView.getContext().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * 获取历史地址
     */
    @Override
    public void getHistoryAddress() {
        // Returns silently while an earlier history request is pending, so callers such as
        // addHistoryAddress can ask for a reload without stacking requests.
        if (isRequestHistoryAddress){
            return;
        }
        isRequestHistoryAddress = true;

        mDataManager.getHistoryAddress(mLoginService.getUserToken())
                .compose(RxUtils.bindViewLifecycle(mView))
                .flatMap(new BasePickupCarResponseFun())
                .flatMap(new Function<HistoryAddressResponseBean, ObservableSource<HistoryAddressResponseBean.DataBean>>() {
                    @Override
                    public ObservableSource<HistoryAddressResponseBean.DataBean> apply(HistoryAddressResponseBean historyAddressResponseBean) throws Exception {
                        // Clearing the flag here resets it once a response reaches this step;
                        // onError clears it too. Code "100" shows the server message as a toast, "200" passes
                        // the data on, and any other code emits nothing, so onNext is not reached.
                        isRequestHistoryAddress = false;
                        if(historyAddressResponseBean.getCode().equals("100")){
                            ToastUtils.showLong(historyAddressResponseBean.getMessage());
                        }else if(historyAddressResponseBean.getCode().equals("200")){
                            return Observable.just(historyAddressResponseBean.getData());
                        }
                        return Observable.empty();
                    }
                })

                .subscribe(new BaseFun.Observer<HistoryAddressResponseBean.DataBean>() {
                    @Override
                    public void onNext(HistoryAddressResponseBean.DataBean dataBean) {
                        if (mView != null) {
                            // Only the rows of the response reach the view, with false as the
                            // first argument from this call.
                            mView.showHisAddressList(false,dataBean.getRows());
                        }
                    }

                    @Override
                    public void onError() {
                        isRequestHistoryAddress = false;
                        if (mView != null) {
                            mView.showMessage(mView.getContext().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * 保存历史地址，历史刷新
     */
    @Override
    public void addHistoryAddress(String companyName,String contactAddress,String contactFullName,
                                  String contactMobile,String contactProvincCode) {
        mDataManager.addHistoryAddress(mLoginService.getUserToken(),companyName,contactAddress,contactFullName,
                contactMobile,contactProvincCode)
                .compose(RxUtils.applySchedulers(mView))
                .compose(RxUtils.bindViewLifecycle(mView))
                .flatMap(new BasePickupCarResponseFun())
                .subscribe(new BaseFun.Observer<Object>() {
                    @Override
                    public void onNext(Object object) {
                        // Reloads the list after a successful save. If a history load is still
                        // pending, getHistoryAddress returns at once and this reload is skipped,
                        // leaving the view with whatever the pending load delivers.
                        getHistoryAddress();
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.showMessage(mView.getContext().getString(R.string.network_error));
                        }
                    }
                });
    }


    /**
     * 可预约时间段查询
     */
    @Override
    public void getTimeRegion(String companyId, String serviceId, String scheduledTime, String finishedTime, String carModelId, String plantYearNo,String carSeriesId
            ,String cityId
            ,String provinceId) {
        // Shows loading before the request and hides it in both callbacks. The success callback
        // only tells the view that the query succeeded and does not pass the response object on.
        if (isRequestTimeRegion){
            return;
        }
        isRequestTimeRegion = true;
        if (mView!=null){
            mView.showLoading();
        }

        mDataManager.getTimeRegion(mLoginService.getUserToken(),companyId,serviceId,scheduledTime,
                finishedTime,carModelId,plantYearNo,carSeriesId,cityId,provinceId)
                .compose(RxUtils.bindViewLifecycle(mView))
                .flatMap(new BasePickupCarResponseFun())
                .subscribe(new BaseFun.Observer<Object>() {
                    @Override
                    public void onNext(Object object) {
                        isRequestTimeRegion = false;
                        if (mView!=null){
                            mView.hideLoading();
                            mView.timeRegionSuccess();
                        }
                    }

                    @Override
                    public void onError() {
                        isRequestTimeRegion=false;
                        if (mView!=null){
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * 刷新优惠券
     */
    @Override
    public void refreshMaintainCoupons() {
        // Clearing the cache first makes the next call go to the server; without it
        // getMaintainCoupons would show the cached list again.
        couponItemCanUseBeanListCache = null;
        getMaintainCoupons();
    }

    @Override
    public void showCouponList() {
    }

    /**
     * 优惠券列表查询
     */
    @Override
    public void getMaintainCoupons() {
        // A null or empty cache falls through to a request, so a user with no usable coupons
        // triggers a new request on every call. Example: after a "200" response with two coupons,
        // later calls show those two without any network traffic.
        if (couponItemCanUseBeanListCache!=null&&couponItemCanUseBeanListCache.size()>0){
            mView.showCouponsList(couponItemCanUseBeanListCache);
            return;
        }
        if (isRequestCoupons){
            return;
        }
        isRequestCoupons = true;
        if (mView!=null){
            mView.showLoading();
        }
            mDataManager.getMaintainCoupons(mLoginService.getUserToken())
                    .compose(RxUtils.bindViewLifecycle(mView))
                    .subscribe(new BaseFun.Observer<PickupCarCouponResponBean>() {
                        @Override
                        public void onNext(PickupCarCouponResponBean pickupCarCouponResponBean) {
                            isRequestCoupons = false;
                            if (mView!=null){
                                mView.hideLoading();
                            }
                            // Code "100" shows the server's message and leaves the cache
                            // untouched, and "200" fills the cache and shows the list. Any other
                            // code only hides the loading state.
                            if(pickupCarCouponResponBean.getCode().equals("100")){
                                ToastUtils.showLong(pickupCarCouponResponBean.getMessage());
                            }else if(pickupCarCouponResponBean.getCode().equals("200")){
                                couponItemCanUseBeanListCache = pickupCarCouponResponBean.getData().getFindCouponItemCanUseBean();
                                if (mView!=null){
                                    mView.showCouponsList(couponItemCanUseBeanListCache);
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            isRequestCoupons = false;
                            if (mView!=null){
                                mView.hideLoading();
                                mView.showMessage(mView.getContext().getString(R.string.network_error));
                            }
                        }
                    });


    }

    /**
     * 去接价格查询
     */
    @Override
    public void getPickOrderPrice(String companyId, String stId, String orderAppointTime, String carSeriesId, String yearNo, String modelId) {
        // getOrderPrice takes two groups of five values after the token, plus a trailing year. The
        // pick request fills the first group (companyId, stId, time, series, model) and passes
        // null for the second.
        mDataManager.getOrderPrice(mLoginService.getUserToken(),companyId,stId,orderAppointTime,carSeriesId,
                modelId,null,null,null,null,null,yearNo)
                .compose(RxUtils.applySchedulers(mView))
                .compose(RxUtils.bindViewLifecycle(mView))
                .flatMap(new BasePickupCarResponseFun())
                .subscribe(new BaseFun.Observer<ActivityActivityResponBean>() {
                    @Override
                    public void onNext(ActivityActivityResponBean responBean) {
                        if (mView!=null){
                            mView.pickListPrice(responBean.getData());
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView!=null){
                            mView.showMessage(mView.getContext().getString(R.string.network_error));
                        }
                    }
                });


    }

    /**
     * 去送价格查询
     */
    @Override
    public void getSendOrderPrice(String companyId, String stId, String orderAppointTime, String carSeriesId, String yearNo, String modelId) {
        // Mirror of getPickOrderPrice: the first five slots are null and the same values go into
        // the second group, with yearNo last in both; the result goes to the view's sendListPrice
        // callback.
        mDataManager.getOrderPrice(mLoginService.getUserToken(),null,null,null,
                null,null,companyId,stId,orderAppointTime,carSeriesId,modelId,yearNo)
                .compose(RxUtils.applySchedulers(mView))
                .compose(RxUtils.bindViewLifecycle(mView))
                .flatMap(new BasePickupCarResponseFun())
                .subscribe(new BaseFun.Observer<ActivityActivityResponBean>() {
                    @Override
                    public void onNext(ActivityActivityResponBean responBean) {
                        if (mView!=null){
                            mView.sendListPrice(responBean.getData());
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView!=null){
                            mView.showMessage(mView.getContext().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * 去送服务下单
     * @param sourceAddress
     * @param sourceLat
     * @param sourceLon
     * @param mobile
     * @param carModelId
     * @param orderAppointTime
     * @param stId
     * @param companyId
     * @param licenseNo
     * @param carSeriesId
     * @param carSeriesName
     * @param userName
     * @param plantYearNo
     * @param carChassisNo
     * @param couponGuid
     * @param firstType
     * @param isSign
     */
    @Override
    public void createSendToOrder(String sourceAddress, String sourceLat, String sourceLon, String mobile,
                                  String carModelId, String orderAppointTime, String stId, String companyId,
                                  String licenseNo, String carSeriesId, String carSeriesName, String userName,
                                  String plantYearNo, String carChassisNo, String couponGuid,String firstType,String isSign) {
        // Source address, coordinates and mobile come right after the token, then the literal "2"
        // and the car and shop fields. The two nulls fill slots that createPickUpdOrder uses, and
        // the call ends with the literal "2" that both order types pass.
        mDataManager.createOrder(mLoginService.getUserToken(),sourceAddress,sourceLat,sourceLon,mobile,"2",carModelId,
                orderAppointTime,stId,companyId,null,
                null,licenseNo,carSeriesId,carSeriesName,userName,plantYearNo,carChassisNo,couponGuid,firstType,isSign,
                "2")
                .compose(RxUtils.applySchedulers(mView))
                .compose(RxUtils.bindViewLifecycle(mView))
                .flatMap(new BasePickupCarResponseFun())
                .subscribe(new BaseFun.Observer<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (mView!=null){
                            mView.sendToOrderSuccrss();
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView!=null){
                            mView.showMessage(mView.getContext().getString(R.string.network_error));
                        }
                    }
                });
    }

    /**
     * 去接服务下单
     * @param stId
     * @param companyId
     * @param orderAppointTime
     * @param destAddress
     * @param destLat
     * @param destLon
     * @param mobile
     * @param carModelId
     * @param licenseNo
     * @param carSeriesId
     * @param carSeriesName
     * @param userName
     * @param plantYearNo
     * @param carChassisNo
     * @param couponGuid
     * @param firstType
     */
    @Override
    public void createPickUpdOrder(String stId, String companyId, String orderAppointTime, String destAddress,
                                   String destLat, String destLon, String mobile, String carModelId, String licenseNo,
                                   String carSeriesId, String carSeriesName, String userName, String plantYearNo,
                                   String carChassisNo, String couponGuid,String firstType) {
        // Arguments are placed differently from createSendToOrder: stId, companyId, time and
        // destination address come first, then the literal "1" where the send order passes "2",
        // and nulls fill three later slots. Success is reported through the same
        // sendToOrderSuccrss callback as the send order.
        mDataManager.createOrder(mLoginService.getUserToken(),stId,companyId,orderAppointTime,destAddress,"1",destLat,
                destLon,mobile,carModelId,licenseNo,
                carSeriesId,null,null,null,carSeriesName,userName,plantYearNo,carChassisNo,couponGuid,firstType,
                "2")
                .compose(RxUtils.applySchedulers(mView))
                .compose(RxUtils.bindViewLifecycle(mView))
                .flatMap(new BasePickupCarResponseFun())
                .subscribe(new BaseFun.Observer<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (mView!=null){
                            mView.sendToOrderSuccrss();
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView!=null){
                            mView.showMessage(mView.getContext().getString(R.string.network_error));
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        // Only drops the view reference; callbacks of requests that are still pending check mView
        // and then skip the view.
        mView = null;
    }

    @Override
    public void onSubscribe(BaseView view) {
        PickupCarContract.PickupCarSendCarApplyPresenter.super.onSubscribe(view);
    }
}
