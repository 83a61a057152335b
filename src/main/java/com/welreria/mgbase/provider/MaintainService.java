/*
 * Declares a routed provider that returns a maintenance order's detail, looked up by order id, as
 * an Observable stream.
 */
package com.welreria.mgbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obnonex.bean.remoteresponse.service.MaintainDetailResponBean;

import io.reactivex.rxjava3.core.Observable;

public interface MaintainService extends IProvider {
    Observable<MaintainDetailResponBean> getMaintainOrderDetail(String orderId);

}
