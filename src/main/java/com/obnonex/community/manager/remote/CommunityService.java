package com.obnonex.community.manager.remote;

import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.community.manager.api.BaseApiResult;
import com.obnonex.community.manager.api.DataResponse;
import com.obnonex.community.manager.data.bo.CarCycleData;
import com.obnonex.community.manager.data.bo.TopicContentData;
import com.obnonex.community.manager.data.bo.TopicListItemData;
import com.obnonex.community.manager.data.dto.response.CarCycleDetailResponse;
import com.obnonex.community.manager.data.dto.response.CarCycleTrendsListResponse;
import com.obnonex.community.manager.data.dto.response.CarIntentCycleListResponse;
import com.obnonex.community.manager.data.dto.response.QueryCircleFansResponse;
import com.obnonex.community.manager.data.dto.response.ServerCommentItemEntity;
import com.obnonex.community.manager.data.dto.response.ServerLikePhotoBean;
import com.obnonex.community.manager.data.dto.response.ServerOssConfigResponse;
import com.obnonex.community.manager.data.dto.response.ServerTopicDetailResponseBean;
import com.obnonex.community.manager.data.dto.response.TopicCommmentDetailRsBean;
import com.obnonex.community.manager.data.dto.response.UserForbiddenStatus;
import com.obnonex.community.manager.data.dto.reuqest.CarCycleTrendsListRequest;
import com.obnonex.community.manager.data.dto.reuqest.SocialPublishContentRequest;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * @UseCase: 车友圈服务接口
 * @Description: 车圈、帖子、评论、点赞、话题。brandCode 固定传 "2"。
 */
public interface CommunityService {

    //车圈详情
    @GET("community/circle/getCircleDetail")
    Observable<BaseCommunityResponse<CarCycleDetailResponse>> getCarFriendCycleDetail(@Query("brandCode") String brandCode, @Query("id") long id);

    //车圈列表
    @GET("community/circle/queryCircleList")
    Observable<BaseCommunityResponse<DataResponse<CarCycleData>>> getSocialCarCycleList(@Query("brandCode") String brandCode, @QueryMap Map<String, Object> params);

    //广场帖子列表
    @POST("community/post/queryPostList")
    Observable<BaseCommunityResponse<List<CarCycleTrendsListResponse>>> getSocialCarFriendTrendsList(@Query("brandCode") String brandCode, @Body CarCycleTrendsListRequest request);

    //推荐车圈
    @GET("community/circle/queryIntentCircleList")
    Observable<BaseCommunityResponse<List<CarIntentCycleListResponse>>> getCarFriendIntentCircleList(@Query("brandCode") String brandCode);

    //车圈成员
    @GET("community/circle/queryCircleFansList")
    Observable<BaseCommunityResponse<QueryCircleFansResponse>> queryCircleFansList(@Query("brandCode") String brandCode, @QueryMap Map<String, Object> params);

    //加入车圈
    @POST("community/circle/joinCircle")
    Observable<BaseCommunityResponse<String>> joinCarCycle(@Query("brandCode") String brandCode, @Body Map<String, String> params);

    //退出车圈
    @POST("community/circle/cancelCircle")
    Observable<BaseCommunityResponse<String>> cancelCarCycle(@Query("brandCode") String brandCode, @Body Map<String, String> params);

    //话题列表
    @GET("community/topic/queryTopicList")
    Observable<BaseCommunityResponse<DataResponse<TopicListItemData>>> getSocialNewsTopicList(@Query("brandCode") String brandCode, @QueryMap Map<String, Object> params);

    //帖子详情
    @GET("community/post/getPostDetail")
    Observable<BaseCommunityResponse<CarCycleTrendsListResponse>> getSocialTrendsDetail(@Query("brandCode") String brandCode, @Query("id") String id);

    //我的帖子
    @GET("community/post/queryMyPostList")
    Observable<BaseCommunityResponse<List<CarCycleTrendsListResponse>>> getMyTrendsList(@Query("brandCode") String brandCode, @QueryMap Map<String, Object> params);

    //删除帖子
    @POST("community/post/deletePost")
    Observable<BaseCommunityResponse<String>> deleteTrends(@Query("brandCode") String brandCode, @Body Map<String, Object> params);

    //申请加精
    @POST("community/post/applyEssence")
    Observable<BaseCommunityResponse<String>> applyEssence(@Query("brandCode") String brandCode, @Body Map<String, Object> params);

    //分享数
    @POST("community/share/updateShareCount")
    Observable<BaseCommunityResponse<String>> updateShareCount(@Query("brandCode") String brandCode, @Body Map<String, Object> params);

    /** 资讯分享计数（businessType 1004），data 带首次分享与能量 */
    @POST("community/share/updateShareCount")
    Observable<BaseCommunityResponse<com.obnonex.community.manager.data.dto.response.ServerShareResponseBean>> updateNewsShareCount(@Query("brandCode") String brandCode, @Body Map<String, Object> params);

    //点赞、取消点赞
    @POST("community/praise/addOrCancel")
    Observable<BaseCommunityResponse<Integer>> praise(@Query("brandCode") String brandCode, @Body Map<String, Object> params);

    //评论列表
    @GET("community/comment/queryCommentList")
    Observable<BaseCommunityResponse<List<ServerCommentItemEntity>>> getCommentList(@Query("brandCode") String brandCode, @QueryMap Map<String, Object> params);

    //一级评论下的一页回复
    @GET("community/comment/queryReplyList")
    Observable<BaseCommunityResponse<List<ServerCommentItemEntity>>> getReplyList(@Query("brandCode") String brandCode, @QueryMap Map<String, Object> params);

    //发表评论
    @POST("community/comment/insertComment")
    Observable<BaseCommunityResponse<ServerCommentItemEntity>> insertComment(@Query("brandCode") String brandCode, @Body Map<String, Object> params);

    //删除评论
    @POST("community/comment/deleteComment")
    Observable<BaseCommunityResponse<String>> deleteComment(@Query("brandCode") String brandCode, @Body Map<String, Object> params);

    //我的评论
    @GET("community/comment/queryMyCommentList")
    Observable<BaseCommunityResponse<List<ServerCommentItemEntity>>> getMyCommentList(@Query("brandCode") String brandCode, @QueryMap Map<String, Object> params);

    //待审核成员
    @GET("community/circle/queryCircleAuditMemberList")
    Observable<BaseCommunityResponse<QueryCircleFansResponse>> queryCircleAuditMemberList(@Query("brandCode") String brandCode, @QueryMap Map<String, Object> params);

    //城市列表（选择车友会位置）
    @GET("community/city/getCityList")
    Observable<BaseCommunityResponse<List<com.obnonex.community.manager.data.dto.response.ServerCityInfoEntity>>> queryCityInfo(@Query("brandCode") String brandCode, @QueryMap Map<String, Object> params);

    //审核加入申请
    @POST("community/circle/handleMemberApply")
    Observable<BaseCommunityResponse<String>> handleMemberApply(@Query("brandCode") String brandCode, @Body Map<String, Object> params);

    //移出成员
    @POST("community/circle/kickOutMember")
    Observable<BaseCommunityResponse<String>> kickOutMember(@Query("brandCode") String brandCode, @Body Map<String, Object> params);

    //禁言、解除禁言
    @POST("community/circle/forbiddenMember")
    Observable<BaseCommunityResponse<String>> forbiddenMember(@Query("brandCode") String brandCode, @Body Map<String, Object> params);

    //禁言状态
    @GET("community/circle/forbiddenStatus")
    Observable<BaseCommunityResponse<UserForbiddenStatus>> forbiddenStatus(@Query("brandCode") String brandCode, @QueryMap Map<String, Object> params);

    //修改车圈信息
    @POST("community/circle/modifyCircle")
    Observable<BaseCommunityResponse<String>> modifyCircle(@Query("brandCode") String brandCode, @Body Map<String, Object> params);

    //发帖
    @POST("community/post/publish")
    Observable<BaseCommunityResponse<String>> publishSocialContent(@Query("brandCode") String brandCode, @Body SocialPublishContentRequest request);

    //oss 配置
    @GET("community/oss/getOssConfig")
    Observable<BaseCommunityResponse<ServerOssConfigResponse>> getOssConfig(@Query("brandCode") String brandCode);

    //热门标签信息
    @GET("community/label/getLabelInfo")
    Observable<BaseCommunityResponse<com.obnonex.community.manager.data.dto.response.ServerTagItemEntity>> getTagInfo(@Query("brandCode") String brandCode, @Query("id") String id);

    //热门标签下的内容：labelId、page、limit
    @GET("community/label/queryLabelItemList")
    Observable<BaseCommunityResponse<List<com.obnonex.community.manager.data.dto.response.ServerTagItemEntity>>> queryTagItemList(@Query("brandCode") String brandCode, @QueryMap Map<String, Object> params);

    /** 话题详情 */
    @GET("community/topic/getTopicDetail")
    Observable<BaseCommunityResponse<ServerTopicDetailResponseBean>> getTopicDetail(@Query("brandCode") String brandCode, @Query("id") String id);

    /** 话题评论：businessId、businessType 1019、order（0 最新，1 最热）、page、limit */
    @GET("community/topic/queryTopicCommentList")
    Observable<BaseCommunityResponse<TopicCommmentDetailRsBean>> getTopicCommentDetail(@Query("brandCode") String brandCode, @QueryMap Map<String, Object> params);

    /** 删除话题评论，data.status 为 "0" 时成功 */
    @POST("community/topic/deleteTopicComment")
    Observable<BaseCommunityResponse<BaseApiResult>> deleteTopicComment(@Query("brandCode") String brandCode, @Body Map<String, Object> params);

    /** 发表到话题下：content、imagesUrl、businessId、businessType 1019、circleId、color */
    @POST("community/topic/insertTopicComment")
    Observable<BaseCommunityResponse<TopicContentData>> insertTopicContent(@Query("brandCode") String brandCode, @Body Map<String, Object> params);

    /** 点过赞的用户：businessId、businessType */
    @GET("community/praise/queryPraiseUserList")
    Observable<BaseCommunityResponse<List<ServerLikePhotoBean>>> getPraiseUserList(@Query("brandCode") String brandCode, @QueryMap Map<String, Object> params);

    /** 活动详情 */
    @GET("community/activity/getActivityDetail")
    Observable<BaseCommunityResponse<com.obnonex.community.manager.data.deprecated.transformer.ActivityItemEntity>> getActivityDetail(@Query("brandCode") String brandCode, @Query("id") long id);

    /** 活动点赞或取消（已点赞时为取消），data 为点赞后的状态：1 已点赞，0 未点赞 */
    @POST("community/activity/changeLikeState")
    Observable<BaseCommunityResponse<Integer>> changeActivityLikeState(@Query("brandCode") String brandCode, @Body Map<String, Object> params);

    /** 活动报名，data 为报名得到的积分 */
    @POST("community/activity/sign")
    Observable<BaseCommunityResponse<Integer>> signActivity(@Query("brandCode") String brandCode, @Body Map<String, Object> params);

    /** 取消报名 */
    @POST("community/activity/cancelSign")
    Observable<BaseCommunityResponse<String>> cancelSignActivity(@Query("brandCode") String brandCode, @Body Map<String, Object> params);

    /** 本周签到进度：七天的签到状态、已连续签到天数、明天的积分与抽奖次数 */
    @GET("community/signTask/querySignProgress")
    Observable<BaseCommunityResponse<com.obnonex.community.manager.data.deprecated.transformer.SignProgressEntity>> querySignProgress(@Query("brandCode") String brandCode);

    /** 每日任务列表（签到任务 taskType 2007） */
    @GET("community/signTask/queryTaskList")
    Observable<BaseCommunityResponse<List<com.obnonex.community.manager.data.deprecated.transformer.TaskItemEntity>>> queryTaskList(@Query("brandCode") String brandCode);

    /** 当前积分 */
    @GET("community/signTask/queryUserPoint")
    Observable<BaseCommunityResponse<Integer>> queryUserPoint(@Query("brandCode") String brandCode);

    /** 签到：taskId，data 为签到后的积分 */
    @POST("community/signTask/signIn")
    Observable<BaseCommunityResponse<Integer>> signIn(@Query("brandCode") String brandCode, @Body Map<String, Object> params);

    /** 资讯详情：标题、作者、计数、screenType */
    @GET("community/news/getNewsDetail")
    Observable<BaseCommunityResponse<com.obnonex.community.manager.data.dto.response.ServerNewsDetailResponseBean>> getNewsDetail(@Query("brandCode") String brandCode, @Query("id") String id);

    /** 直播预告列表：labelIds、cityId、carTypeIds、liveBroadcastId 与 liveBroadcastDate（上一页最后一条）、limit */
    @POST("community/live/queryLiveNoticeList")
    Observable<BaseCommunityResponse<List<com.obnonex.community.manager.data.dto.response.ServerLiveResponseBean>>> queryLiveNoticeList(@Query("brandCode") String brandCode, @Body Map<String, Object> params);

    /** 预约开播提醒：data 为 1 时预约成功 */
    @POST("community/live/remind")
    Observable<BaseCommunityResponse<Integer>> remindLive(@Query("brandCode") String brandCode, @Body Map<String, Object> params);
}
