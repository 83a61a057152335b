package com.obnonex.profile.api;

import com.obnonex.base.BaseResponseBean;

import io.reactivex.rxjava3.core.Maybe;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * AI 助手入口
 */
public interface ApiAiService {

    @FormUrlEncoded
    @POST("ai/1.0/getAiEntranceInfo")
    Maybe<BaseResponseBean<Boolean>> getAiEntranceInfo(@Field("data") String data);
}
