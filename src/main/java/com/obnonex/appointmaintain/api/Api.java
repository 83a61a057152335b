package com.obnonex.appointmaintain.api;

import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssResponseBean;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.POST;

/**
 * 上传图片 / 视频前取 OSS 凭证
 */
public interface Api {

    @POST("comment/1.0/getToken")
    Observable<OssResponseBean<OssParameter>> getToken();
}
