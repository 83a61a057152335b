/*
 * Declares the one backend call: a POST whose only input is a JSON string sent as the "data" query
 * parameter.
 */
package com.obnonex.popup.api;

import com.obnonex.popup.entity.ActivityInfoResponseBean;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ActivityPopApiService {

    @POST("saic-support/1.0/getElasticFrameV2")
    Observable<ActivityInfoResponseBean> getActivityInfo(@Query(value = "data") String param);

}
