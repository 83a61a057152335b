package com.obnonex.profile.api;

import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.profile.entity.dto.PublishAndCommentNumResponse;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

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
}
