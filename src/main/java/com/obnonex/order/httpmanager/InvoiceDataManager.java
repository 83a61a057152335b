package com.obnonex.order.httpmanager;

import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.bean.CommonBean;
import com.obnonex.bean.remoteresponse.order.InvoiceResponseBean;
import com.obnonex.common.model.BaseDataManager;
import com.obnonex.common.model.DataManager;
import com.obnonex.common.model.http.BaseResponseFun;
import com.obnonex.order.api.Constant;
import com.obnonex.order.api.InvoiceService;
import com.welreria.mgbase.util.LoginUserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

/**
 * 发票数据：请求以 JSON 放在表单字段 data 中，带当前用户 token
 */
public class InvoiceDataManager extends BaseDataManager {
    private final InvoiceService mService;

    public InvoiceDataManager(DataManager dataManager) {
        super(dataManager);
        mService = getServiceByURL(InvoiceService.class, Constant.BASE_URL_BAR);
    }

    private static String body(String key, String value, String... more) {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUserUtil.getUserToken());
        map.put(key, value);
        for (int i = 0; i + 1 < more.length; i += 2) {
            map.put(more[i], more[i + 1]);
        }
        return GsonUtils.toJson(map);
    }

    /**
     * 订单的发票列表
     */
    public Observable<List<InvoiceResponseBean.DataBean>> getInvoiceList(String uoId) {
        return mService.getInvocieList(body("uoId", uoId))
                .flatMap(new BaseResponseFun<>())
                .map(InvoiceResponseBean::getData);
    }

    /**
     * 发送电子发票到邮箱，data 为服务端的提示语
     */
    public Observable<CommonBean> sendInvoice2Email(String uoId, String email) {
        return mService.sendInvoice2Email(body("uoId", uoId, "email", email))
                .flatMap(new BaseResponseFun<>())
                .map(response -> {
                    CommonBean bean = new CommonBean();
                    bean.setData(response.getData() == null ? "" : String.valueOf(response.getData()));
                    return bean;
                });
    }
}
