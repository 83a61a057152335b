package com.obnonex.profile.api;

import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.profile.entity.dto.PublishAndCommentNumResponse;

import com.obnonex.bean.remoterequest.account.UpdUserInfoRequestBean;
import com.obnonex.bean.remoteresponse.account.OssTokenResponseBean;
import com.obnonex.bean.remoteresponse.account.PersonalSpaceInfo;
import com.obnonex.profile.entity.CityInfo;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 社区：签到、发帖与评论数、城市、个人资料
 */
public interface ApiSocialService {

    @GET("community/signTask/querySignTaskState")
    Observable<BaseCommunityResponse<Integer>> querySignTaskState(@Query("taskId") int taskId,
                                                                  @Query("brandCode") String brandCode,
                                                                  @Query("version") String version);

    @GET("community/user/getPublishAndCommentNum")
    Observable<BaseCommunityResponse<PublishAndCommentNumResponse>> getPublishAndCommentNum(@Query("token") String token,
                                                                                          @Query("version") String customerVersion);

    /** 当前用户资料（带 token 的请求头由网络层加） */
    @GET("community/user/getUserInfo")
    Observable<Response<PersonalSpaceInfo>> getUserInfo(@Query("brandCode") String brandCode);

    @POST("community/user/updateUserInfo")
    Observable<Response<Object>> updateUserInfo(@Query("brandCode") String brandCode, @Body UpdUserInfoRequestBean body);

    @GET("community/oss/getToken")
    Observable<OssTokenResponseBean> getOssToken();

    /** 省市区：参数 pid / level 等 */
    @GET("community/city/getCityList")
    Observable<CityInfo> getCityList(@QueryMap Map<String, String> params);
}
