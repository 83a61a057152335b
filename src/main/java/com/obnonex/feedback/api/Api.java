package com.obnonex.feedback.api;

import com.obnonex.ossv2.bean.OssResponseBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;

/**
 * 意见反馈图片上传 OSS 的凭证，data 为凭证的 JSON 字符串
 */
public interface Api {

    @GET("saic-support/1.0/getOssStsTokenV2")
    Observable<OssResponseBean> getToken();
}
