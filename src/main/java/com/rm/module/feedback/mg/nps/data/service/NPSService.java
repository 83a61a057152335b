/*
 * Retrofit declaration for submitting an NPS response: npsCommit POSTs the request data as the
 * body and emits the wrapped string reply as an Observable.
 */
package com.rm.module.feedback.mg.nps.data.service;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.module.nps.common.nps.data.dto.NPSRequestData;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NPSService {

    @POST("/api/toc/voc/voc/app/submitVoc")
    Observable<BaseResponse<String>> npsCommit(@Body NPSRequestData nPSRequestData);

}
