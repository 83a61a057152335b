package com.obnonex.benefits.manager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rm.lib.util.GsonUtils;
import com.obnonex.bean.remoteresponse.service.MaintainUploadDrivingLicense;
import com.obnonex.benefits.api.BenefitsApiService;
import com.obnonex.common.model.BaseDataManager;
import com.obnonex.common.model.DataManager;
import com.welreria.mgbase.provider.LoginService;

import io.reactivex.rxjava3.core.Maybe;

import java.util.HashMap;
import java.util.Map;

/**
 * 权益：当前用户的行驶证是否与购车信息匹配
 */
public class BenefitsDataManager extends BaseDataManager {

    public static final String HOST_URL = "https://mp.service.example/app-mp/";

    private final BenefitsApiService mApi;

    public BenefitsDataManager(DataManager dataManager) {
        super(dataManager);
        mApi = getServiceByURL(BenefitsApiService.class, HOST_URL);
    }

    public Maybe<MaintainUploadDrivingLicense> checkIsMatch() {
        Map<String, String> map = new HashMap<>();
        map.put("token", ARouter.getInstance().navigation(LoginService.class).getUserToken());
        return mApi.checkIsMatch(GsonUtils.map2Json(map));
    }
}
