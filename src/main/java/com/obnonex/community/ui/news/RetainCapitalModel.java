/*
 * Submits a customer lead (id, name, phone, province and city) to a remote service and reports the
 * outcome through a callback. The constructor builds the service client from the application
 * component's data manager. cepAddCustomer signs the request headers with a timestamped hash, runs
 * the call on the IO scheduler and delivers the result on the main thread. The resulting
 * Disposable is kept so that disposeSubscribe can cancel a pending request.
 */
package com.obnonex.community.ui.news;

import android.view.View;

import com.blankj.utilcode.util.EncryptUtils;
import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.community.manager.data.dto.reuqest.CepAddCustomerReuest;
import com.obnonex.community.manager.remote.CepService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RetainCapitalModel {

    private CepService cepApi;
    private RequestCallBack mCallBack;

    public RetainCapitalModel(View view, RequestCallBack callBack) {

        // The view's application context must be a BaseApplication; any other type throws
        // ClassCastException.
        cepApi = ((BaseApplication) view.getContext().getApplicationContext()).getAppComponent().getDataManager().createApi(CepService.class, "https://vchat.example");

        mCallBack = callBack;
    }

    /**
     * Only the latest request is held, so a second cepAddCustomer call overwrites this without
     * disposing the first.
     */
    private Disposable subscribe;

    /**
     * 留资
     *
     * @param customerId 可以是openid，可以是用户id，可以是手机号
     * @param name       保留，客户姓名，可空
     */
    public void cepAddCustomer(String customerId, String name, String mobilePhone,
                               String provinceId, String province, String cityId, String city) {

        // The millisecond timestamp is sent as a header and is also part of the signature, so both
        // must use the same value.
        String ts = String.valueOf(System.currentTimeMillis());
        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("appKey", "YOUR_APP_KEY");
        headerMap.put("timestamp", ts);
        String sign = "YOUR_APP_KEY" + "#" + ts + "#" + "YOUR_SIGN_SECRET";
        // For timestamp "1000" the signed string is
        // "/public/customer/addCustomer#<appKey>#1000#<secret>", which is then MD5-hashed.
        sign = "/public/customer/addCustomer" + "#" + sign;
        // The hex digest is lowercased before it is sent.
        sign = EncryptUtils.encryptMD5ToString(sign).toLowerCase();
        headerMap.put("sign", sign);
        headerMap.put("vchatVersion", "1.5.7");

        CepAddCustomerReuest request = new CepAddCustomerReuest();
        request.setUserId(customerId);
        request.setName(name);
        request.setMobile(mobilePhone);
        request.setProvince(provinceId);
        request.setProvinceName(province);
        request.setCity(cityId);
        request.setCityName(city);
        request.setBusinessCode("APP_M_YJLZ");

        subscribe = cepApi.cepAddCustomer(headerMap, request)
                .map(BaseCommunityResponse::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cepAddCustomerResp -> {
                    // Non-null response data counts as success.
                    if (cepAddCustomerResp!=null){
                        //成功
                        mCallBack.onSuccess();
                    }else{
                        //失败
                        mCallBack.onFail();
                    }
                }, throwable -> {
                    // Any network or mapping error is reported only as onFail, with no detail
                    // passed on.
                    mCallBack.onFail();
                });
    }

    public void disposeSubscribe(){
        // Does nothing if no request was started or it is already disposed.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    /**
     * Both methods run on the main thread, and at most one of them fires per request unless it is
     * disposed first.
     */
    interface RequestCallBack{
        void onSuccess();
        void onFail();
    }
}
