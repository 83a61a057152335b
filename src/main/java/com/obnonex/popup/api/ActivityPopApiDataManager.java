/*
 * Fetches popup activity information from the backend. The constructor builds the service through
 * HttpHelper against a fixed base URL. getActivityInfo packs the brand code and user token into an
 * ActivityInfoParam, serializes it to JSON and passes that string to the service call. The
 * Observable it returns has RxUtils' scheduler transformer applied, so callers only subscribe.
 */
package com.obnonex.popup.api;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.common.model.http.HttpHelper;
import com.obnonex.common.util.LogUtil;
import com.obnonex.popup.api.param.ActivityInfoParam;
import com.obnonex.popup.entity.ActivityInfoResponseBean;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.core.Observable;

public class ActivityPopApiDataManager {

    ActivityPopApiService activityPopApiService;

    public ActivityPopApiDataManager(Context context) {
        HttpHelper httpHelper = new HttpHelper(context);
        activityPopApiService = httpHelper.createApi(ActivityPopApiService.class, "https://mp.backend.example/app-mp/");
    }

    public Observable<ActivityInfoResponseBean> getActivityInfo( String brandCode,String userToken) {
        ActivityInfoParam param = new ActivityInfoParam();
        param.userToken = userToken;
        param.brandCode = brandCode;

        LogUtil.e("MGPop->", "getActivityInfo brandCode:" + brandCode);
        // The whole parameter object travels as one JSON string, which the service puts in the
        // "data" query parameter of a POST.
        return activityPopApiService.getActivityInfo(GsonUtils.toJson(param))
            .compose(RxUtils.applySchedulers());
    }

}
