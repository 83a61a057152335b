package com.obnonex.pickupcar.provider;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.common.util.NumFormat;
import com.obnonex.pickupcar.api.BasePickupCarObserver;
import com.obnonex.pickupcar.api.BasePickupCarResponseFun;
import com.obnonex.pickupcar.api.PickupCarApiDataManager;
import com.obnonex.pickupcar.entity.OrderDetailResponseBean;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.provider.PickupCarService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.core.Observable;

/**
 * 上门取送车对外服务：支付接送车订单、是否有可申请接送车的维保预约单
 */
@Route(path = "/mgPickupCar/pickupProvider")
public class PickupCarServiceImpl implements PickupCarService {

    /** 接送车订单的商城类型（统一订单 orderCatId） */
    private static final String MALL_TYPE_PICKUP_CAR = "302300";

    @Override
    public void init(Context context) {
    }

    private static String token() {
        return ARouter.getInstance().navigation(LoginService.class).getUserToken();
    }

    /**
     * 取订单的应付金额与支付单号，再去支付方式页
     */
    @Override
    public void goPickupCarPayment(BaseView baseView, String orderId) {
        new PickupCarApiDataManager().getOrderDetail(token(), orderId)
                .compose(RxUtils.applySchedulers(baseView))
                .flatMap(new BasePickupCarResponseFun<>())
                .subscribe(new BasePickupCarObserver<OrderDetailResponseBean.DataBean>() {
                    @Override
                    public void onHandleSuccess(OrderDetailResponseBean.DataBean bean) {
                        OrderDetailResponseBean.DataBean.DataBeanX order = bean.getDataX();
                        Bundle bundle = new Bundle();
                        bundle.putString("key_price", NumFormat.format2(order.getFinalMoney()));
                        bundle.putString("key_pay_order_id", order.getPayId());
                        bundle.putString("key_mall_type", MALL_TYPE_PICKUP_CAR);
                        bundle.putString("key_dealer_code", "");
                        bundle.putString("key_unite_num", orderId);
                        RouterManager.navigation("/mgBase/basePaymentModePage", bundle);
                    }

                    @Override
                    public void pickupCarError(Throwable t) {
                        if (baseView != null) baseView.onError(t.getMessage());
                    }
                });
    }

    @Override
    public Observable<Boolean> checkExistsMaintainOrder() {
        return new PickupCarApiDataManager().findMaintenanceBookingOrderByUserIntro(token())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map(info -> info.getBookingOrder() != null && !info.getBookingOrder().isEmpty());
    }
}
