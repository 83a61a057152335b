package com.cyderen.sdk.lbs.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.cyderen.sdk.core.net.response.ApiResult;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * LBS 请求基类：子类给出接口（prepare）与埋点事件名；请求体是请求对象本身的 JSON。
 */
public abstract class LbsBaseRequest<T> {

    public abstract Observable<ApiResult<T>> prepare();

    public abstract String configEventName();

    @JSONField(serialize = false)
    public LbsSignRequest getSignRequest() {
        return new LbsSignRequest();
    }

    @JSONField(serialize = false)
    public RequestBody getRequestBody() {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(this));
    }
}
