package com.obnonex.pickupcar.mvp.presenter;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.pickupcar.api.BasePickupCarObserver;
import com.obnonex.pickupcar.api.BasePickupCarResponseFun;
import com.obnonex.pickupcar.api.PickupCarApiDataManager;
import com.obnonex.pickupcar.entity.CreateOrderResponseBean;
import com.obnonex.pickupcar.entity.DeleteHistoryAddressResponseBean;
import com.obnonex.pickupcar.entity.HistoryAddressResponseBean;
import com.obnonex.pickupcar.entity.OrderPriceResponseBean;
import com.obnonex.pickupcar.entity.PickupCarCouponResponBean;
import com.obnonex.pickupcar.entity.SendTimeRegionResponseBean;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 申请取车/送车：历史地址、可预约时间段、优惠券、价格、下单（本版本的契约 PickupCarSendCarApplyPresenter；
 * 仓库里的 PickupCarSendCarApplyPresenter 是另一版本，见 README）
 */
public class PickupCarApplyPresenterImpl implements PickupCarContract.PickupCarSendCarApplyPresenter {

    PickupCarContract.PickupCarSendCarApplyView mView;
    private final PickupCarApiDataManager mDataManager;
    private final LoginService mLoginService;

    /** 上次取到的可用优惠券，refreshMaintainCoupons 时清掉 */
    List<PickupCarCouponResponBean.DataBean.FindCouponItemCanUseBean> couponCache;

    @Inject
    public PickupCarApplyPresenterImpl(PickupCarApiDataManager dataManager, LoginService loginService,
                                       PickupCarContract.PickupCarSendCarApplyView view) {
        this.mDataManager = dataManager;
        this.mLoginService = loginService;
        this.mView = view;
    }

    @Override
    public void initData() {
        getHistoryAddress();
        getMaintainCoupons();
    }

    /**
     * 历史地址转成 PoiItem（id、经纬度、名称、详细地址）交给页面
     */
    @Override
    public void getHistoryAddress() {
        mDataManager.getHistoryAddress(mLoginService.getUserToken())
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.bindViewLifecycle(mView))
                .flatMap(new BasePickupCarResponseFun<>())
                .subscribe(new BasePickupCarObserver<List<HistoryAddressResponseBean.DataBean>>() {
                    @Override
                    public void onHandleSuccess(List<HistoryAddressResponseBean.DataBean> list) {
                        List<PoiItem> items = new ArrayList<>();
                        for (HistoryAddressResponseBean.DataBean bean : list) {
                            LatLonPoint point = new LatLonPoint(parse(bean.getLat()), parse(bean.getLon()));
                            PoiItem item = new PoiItem(bean.getId(), point, bean.getName(), bean.getAddress());
                            item.setCityCode(bean.getCityCode());
                            items.add(item);
                        }
                        if (mView != null) mView.showHistoryAddress(items);
                    }

                    @Override
                    public void pickupCarError(Throwable t) {
                    }
                });
    }

    private static double parse(String s) {
        return TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s);
    }

    /**
     * 保存选中的地址，成功后刷新历史地址
     */
    @Override
    public void addHistoryAddress(String cityCode, String name, String lat, String lon, String address) {
        mDataManager.addHistoryAddress(mLoginService.getUserToken(), cityCode, name, address, lon, lat)
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.bindViewLifecycle(mView))
                .doOnNext(bean -> {
                    if (!bean.isSuccess()) throw new IllegalStateException("地址保存失败");
                })
                .subscribe(new BasePickupCarObserver<Object>() {
                    @Override
                    public void onHandleSuccess(Object o) {
                        if (mView == null) return;
                        mView.showAddressSuccess();
                        getHistoryAddress();
                    }

                    @Override
                    public void pickupCarError(Throwable t) {
                        if (mView != null) mView.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void deleteHistoryAddress(String id) {
        mDataManager.deleteHistoryAddress(mLoginService.getUserToken(), id)
                .compose(RxUtils.applySchedulers(mView))
                .compose(RxUtils.bindViewLifecycle(mView))
                .flatMap(new BasePickupCarResponseFun<>())
                .subscribe(new BasePickupCarObserver<DeleteHistoryAddressResponseBean.DataBean>() {
                    @Override
                    public void onHandleSuccess(DeleteHistoryAddressResponseBean.DataBean bean) {
                        if (mView != null) mView.callbackDeleteHistoryAddress(bean);
                    }

                    @Override
                    public void pickupCarError(Throwable t) {
                        if (mView != null) mView.onError(t.getMessage());
                    }
                });
    }

    /**
     * 可预约时间段。lon1 是旧接口留下的第二个经度参数，与 lon 相同，不再上送
     */
    @Override
    public void getTimeRegion(String orderType, String cityCode, String maintainOrderId, String lon, String enterTime, String lat,
                              String lon1, String useSp4sCarWash, String hoursOfServicesNum) {
        mDataManager.getTimeRegion(mLoginService.getUserToken(), orderType, cityCode, maintainOrderId, lon, lat, enterTime,
                useSp4sCarWash, hoursOfServicesNum)
                .compose(RxUtils.applySchedulers(mView))
                .compose(RxUtils.bindViewLifecycle(mView))
                .flatMap(new BasePickupCarResponseFun<>())
                .subscribe(new BasePickupCarObserver<List<SendTimeRegionResponseBean.DateBean>>() {
                    @Override
                    public void onHandleSuccess(List<SendTimeRegionResponseBean.DateBean> list) {
                        if (mView == null) return;
                        if (list.isEmpty()) {
                            mView.showTimeRegionEmpty("");
                        } else {
                            mView.showTimeRegion(list);
                        }
                    }

                    @Override
                    public void pickupCarError(Throwable t) {
                        if (mView != null) mView.showPickupTimeError(t.getMessage());
                    }
                });
    }

    @Override
    public void getPickOrderPrice(String cityCode, String userAddr, String lat, String lon, String maintainTimeSpId, String isUseSp4sCarWash) {
        getOrderPrice("1", cityCode, userAddr, lat, lon, maintainTimeSpId, isUseSp4sCarWash);
    }

    @Override
    public void getSendOrderPrice(String cityCode, String address, String lat, String lon, String sendTimeSpId, String isUseSp4sCarWash) {
        getOrderPrice("2", cityCode, address, lat, lon, sendTimeSpId, isUseSp4sCarWash);
    }

    private void getOrderPrice(String orderType, String cityCode, String address, String lat, String lon, String timeSpId, String isUseSp4sCarWash) {
        mDataManager.getOrderPrice(mLoginService.getUserToken(), orderType, cityCode, address, lon, lat, timeSpId, isUseSp4sCarWash, null)
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.bindViewLifecycle(mView))
                .flatMap(new BasePickupCarResponseFun<>())
                .subscribe(new BasePickupCarObserver<OrderPriceResponseBean.DataBeanX>() {
                    @Override
                    public void onHandleSuccess(OrderPriceResponseBean.DataBeanX bean) {
                        if (mView != null) mView.showOrderPrice(bean);
                    }

                    @Override
                    public void pickupCarError(Throwable t) {
                        if (mView != null) mView.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void refreshMaintainCoupons() {
        couponCache = null;
        getMaintainCoupons();
    }

    /**
     * 有缓存时直接显示，否则向服务端取
     */
    @Override
    public void getMaintainCoupons() {
        if (couponCache != null) {
            showCouponList();
            return;
        }
        mDataManager.getMaintainCoupons(mLoginService.getUserToken())
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.bindViewLifecycle(mView))
                .flatMap(new BasePickupCarResponseFun<>())
                .subscribe(new BasePickupCarObserver<PickupCarCouponResponBean.DataBean>() {
                    @Override
                    public void onHandleSuccess(PickupCarCouponResponBean.DataBean bean) {
                        couponCache = bean.getFindCouponItemCanUseBean() == null ? new ArrayList<>() : bean.getFindCouponItemCanUseBean();
                        showCouponList();
                    }

                    @Override
                    public void pickupCarError(Throwable t) {
                        if (mView != null) mView.showEmptyCoupon();
                    }
                });
    }

    @Override
    public void showCouponList() {
        if (mView == null || couponCache == null) return;
        mView.showCouponsList(couponCache);
        if (couponCache.isEmpty()) {
            mView.showEmptyCoupon();
        } else {
            mView.showExistsCoupon(couponCache.size());
        }
    }

    @Override
    public void createPickUpdOrder(String useSp4sCarWash, String cityCode, String userName, String mobile, String carLicense,
                                   String lon, String lat, String receiverAddr, String addrRemark, String requireRemark,
                                   String maintainTimeSpId, String maintainTime, String plusWork, String carBrand,
                                   String couponId, String hoursOfServicesNum) {
        createSendToOrder(useSp4sCarWash, cityCode, userName, mobile, carLicense, lon, lat, receiverAddr, addrRemark,
                requireRemark, maintainTimeSpId, maintainTime, plusWork, carBrand, couponId, hoursOfServicesNum, "1");
    }

    /**
     * orderType 1 取车 2 送车；取车单的 userName、mobile 与送车单的收车人放在同一字段
     */
    @Override
    public void createSendToOrder(String useSp4sCarWash, String cityCode, String receiverName, String receiverMobile,
                                  String carLicense, String lon, String lat, String receiverAddr, String addrRemark,
                                  String requireRemark, String maintainTimeSpId, String maintainTime, String plusWork,
                                  String carBrand, String couponId, String hoursOfServicesNum, String orderType) {
        Map<String, Object> order = new HashMap<>();
        order.put("orderType", orderType);
        order.put("useSp4sCarWash", useSp4sCarWash);
        order.put("cityCode", cityCode);
        order.put("userName", receiverName);
        order.put("mobile", receiverMobile);
        order.put("carLicense", carLicense);
        order.put("lon", lon);
        order.put("lat", lat);
        order.put("address", receiverAddr);
        order.put("addrRemark", addrRemark);
        order.put("requireRemark", requireRemark);
        order.put("timeSpId", maintainTimeSpId);
        order.put("time", maintainTime);
        order.put("plusWork", plusWork);
        order.put("carBrand", carBrand);
        order.put("couponId", couponId);
        order.put("hoursOfServicesNum", hoursOfServicesNum);
        mDataManager.createOrder(mLoginService.getUserToken(), order)
                .compose(RxUtils.applySchedulers(mView))
                .compose(RxUtils.bindViewLifecycle(mView))
                .flatMap(new BasePickupCarResponseFun<>())
                .subscribe(new BasePickupCarObserver<CreateOrderResponseBean.DataBeanX>() {
                    @Override
                    public void onHandleSuccess(CreateOrderResponseBean.DataBeanX bean) {
                        if (mView != null) mView.showCreateOrder(bean);
                    }

                    @Override
                    public void pickupCarError(Throwable t) {
                        if (mView != null) mView.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void destroy() {
        mView = null;
    }
}
