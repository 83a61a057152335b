package com.welreria.mgbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obnonex.common.mvp.BaseView;

import io.reactivex.rxjava3.core.Observable;

/**
 * 提车服务
 */
public interface PickupCarService extends IProvider {

    /**
     * 跳转提车支付
     * @param baseView mvp基类
     * @param orderId 订单id
     */
    void goPickupCarPayment(BaseView baseView, String orderId);

    /**
     * 校验是否有该车的提车确认单
     */
    Observable<Boolean> checkExistsMaintainOrder();
}
