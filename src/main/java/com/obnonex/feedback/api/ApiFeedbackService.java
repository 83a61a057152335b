/*
 * Declares the Retrofit calls for the feedback endpoints, each taking one string parameter named
 * "data". On GET calls it is sent as a query parameter and on POST calls as a form field. The list
 * and detail calls return Maybe. The upload, type and submit calls return Observable.
 */
package com.obnonex.feedback.api;

import com.obnonex.bean.remoteresponse.mine.FeedbackDetailResponseBean;
import com.obnonex.bean.remoteresponse.mine.FeedbackResponseBean;
import com.obnonex.bean.remoteresponse.mine.SelectFeedbackTypesResponseBean;
import com.obnonex.bean.remoteresponse.mine.UploadSpitslotResponseBean;
import com.obnonex.bean.remoteresponse.mine.UserFeedbackListResponseBean;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiFeedbackService {

    @GET("saic-support/1.1/feedbackListV2")
    Maybe<UserFeedbackListResponseBean> fetchFeedbackList(@Query("data") String params);

    @GET("saic-support/1.1/uploadFeedbackFileV2")
    Observable<UploadSpitslotResponseBean> uploadFeedbackImage(@Query("data") String params);

    @FormUrlEncoded
    @POST("saic-support/1.1/selectFeedbackTypesByCodeV2")
    Observable<SelectFeedbackTypesResponseBean> selectFeedbackTypesByCode(@Field("data") String params);

    @FormUrlEncoded
    @POST("saic-support/1.1/userFeedbackV2")
    Observable<FeedbackResponseBean> submitFeedback(@Field("data") String params);

    /**
     * Unlike the other calls, the caller passes the feedback id string straight into "data" rather
     * than a JSON payload.
     */
    @GET("saic-support/1.1/feedbackDetailV2")
    Maybe<FeedbackDetailResponseBean> fetchFeedbackDetail(@Query("data") String params);

    /**
     * 校验原密码
     */
    @FormUrlEncoded
    @POST("demo")
    Maybe<Object> checkOldPinCode(@Field("data") String text);

    /**
     * 校验是否拥有VIN
     */
    @GET("demo")
    Maybe<Object> checkIsHasVins(@QueryMap Map<String, String> map);
}
