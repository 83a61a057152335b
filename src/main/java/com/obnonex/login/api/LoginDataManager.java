package com.obnonex.login.api;

import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoteresponse.account.LoginResponseBean;
import com.obnonex.bean.remoteresponse.account.QuickLoginResponseBean;
import com.obnonex.bean.remoteresponse.account.VCode2MobileResponseBean;
import com.obnonex.common.model.BaseDataManager;
import com.obnonex.common.model.DataManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Maybe;

/**
 * 登录相关请求：把参数组成 JSON 交给 ApiLoginService
 */
public class LoginDataManager extends BaseDataManager {
    public static final String HOST_URL = "https://api.carapp.example/app-mp/";
    private final ApiLoginService mApi;

    public LoginDataManager(DataManager dataManager) {
        super(dataManager);
        mApi = getServiceByURL(ApiLoginService.class, HOST_URL);
    }

    /**
     * 网关返回无 err_resp 即成功
     */
    public static boolean isSuccess(BaseResponseBean bean) {
        return bean != null && bean.getErr_resp() == null;
    }

    public static String errorCode(BaseResponseBean bean) {
        return bean == null || bean.getErr_resp() == null ? "" : bean.getErr_resp().getCode();
    }

    public static String errorMsg(BaseResponseBean bean) {
        return bean == null || bean.getErr_resp() == null ? "" : bean.getErr_resp().getMsg();
    }

    private static String json(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return GsonUtils.toJson(map);
    }

    public Maybe<LoginResponseBean> loginByPassword(String account, String password, String captcha) {
        return mApi.loginByPassword(json("account", account, "password", password, "vcode", captcha));
    }

    public Maybe<VCode2MobileResponseBean> vCode2Mobile(String mobile) {
        return mApi.vCode2Mobile(json("mobile", mobile));
    }

    public Maybe<QuickLoginResponseBean> quickLoginByVCode(String mobile, String vcode, boolean agreeProtocol) {
        return mApi.quickLoginByVCode(json("mobile", mobile, "vcode", vcode, "agreeProtocol", String.valueOf(agreeProtocol)));
    }

    public Maybe<BaseResponseBean<Boolean>> checkMobileDulp(String mobile) {
        return mApi.checkMobileDulp(json("mobile", mobile));
    }

    public Maybe<BaseResponseBean<Boolean>> validateVCode(String mobile, String vcode) {
        return mApi.validateVCode(json("mobile", mobile, "vcode", vcode));
    }

    public Maybe<BaseResponseBean> retrievePwd(String mobile, String vcode, String password) {
        return mApi.retrievePwd(json("mobile", mobile, "vcode", vcode, "password", password));
    }

    public Maybe<LoginResponseBean> register(String mobile, String password, String registerCode) {
        return mApi.register(json("mobile", mobile, "password", password, "vcode", registerCode));
    }
}
