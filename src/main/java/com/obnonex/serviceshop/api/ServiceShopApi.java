/*
 * Declares Retrofit endpoints for the service-shop feature. Each one POSTs a single form-encoded
 * field and returns an RxJava Maybe holding the decoded response bean. The city query sends a
 * brand code, and the dealer search sends one data string.
 */
package com.obnonex.serviceshop.api;

import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;
import com.obnonex.bean.remoteresponse.serviceshop.SearchBranchInfoListResponseBean;

import io.reactivex.rxjava3.core.Maybe;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceShopApi {
    /**
     * 查询城市
     */
    @FormUrlEncoded
    @POST("saicbi/1.0/getAllBranchCityV2")
    Maybe<GetAllBranchCityResponseBean> getAllBranchCity(@Field("brandCode") String brandCode);

    /**
     * 查询经销商
     */
    @FormUrlEncoded
    @POST("saicbi/1.0/searchBranchInfoListV3")
    Maybe<SearchBranchInfoListResponseBean> searchBranchInfoList(@Field("data") String param);
}
