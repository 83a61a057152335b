package com.obnonex.community.manager;

import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.common.model.BaseDataManager;
import com.obnonex.common.model.DataManager;
import com.obnonex.community.manager.api.BaseApiResult;
import com.obnonex.community.manager.data.bo.TopicContentData;
import com.obnonex.community.manager.api.Resource;
import com.obnonex.community.manager.data.deprecated.ICommentItemData;
import com.obnonex.community.manager.data.deprecated.ISearchTabItem;
import com.obnonex.community.manager.data.deprecated.ITagItemData;
import com.obnonex.community.manager.data.deprecated.transformer.CommentItemEntity;
import com.obnonex.community.manager.data.deprecated.transformer.CommentItemListDto;
import com.obnonex.community.manager.data.deprecated.transformer.SocialCarFriendCycleEntity;
import com.obnonex.community.manager.data.deprecated.transformer.SocialCarFriendTrendsEntity;
import com.obnonex.community.manager.data.deprecated.transformer.TagItemEntity;
import com.obnonex.community.manager.data.dto.response.CarCycleTrendsListResponse;
import com.obnonex.community.manager.data.dto.response.ServerCityInfoEntity;
import com.obnonex.community.manager.data.dto.response.ServerCommentItemEntity;
import com.obnonex.community.manager.data.dto.response.SocialCarFriendCycleDTO;
import com.obnonex.community.manager.data.dto.response.ServerLikePhotoBean;
import com.obnonex.community.manager.data.dto.response.ServerTagItemEntity;
import com.obnonex.community.manager.data.dto.response.ServerTopicDetailResponseBean;
import com.obnonex.community.manager.data.dto.response.TopicCommmentDetailRsBean;
import com.obnonex.community.manager.data.dto.response.UserForbiddenStatus;
import com.obnonex.community.manager.data.dto.reuqest.CarCycleTrendsListRequest;
import com.obnonex.community.manager.data.dto.reuqest.SocialPublishContentRequest;
import com.obnonex.community.manager.data.vo.SocialCarClubMemberViewData;
import com.obnonex.community.manager.data.vo.SocialCarFriendCycleViewData;
import com.obnonex.community.manager.data.vo.SocialCarFriendRecommendViewData;
import com.obnonex.community.manager.data.vo.SocialCarFriendTrendsViewData;
import com.obnonex.community.manager.data.vo.SocialMedalViewData;
import com.obnonex.community.manager.data.vo.SocialTopicViewData;
import com.obnonex.community.manager.data.vo.TabLayoutModel;
import com.obnonex.community.manager.remote.BanmaService;
import com.obnonex.community.manager.remote.CommunityService;
import com.rm.module.social.mg.SocialInitializeCore;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.LoginUserUtil;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 车友圈数据管理：车圈、帖子、评论、点赞、话题
 */
public class SocialDataManager extends BaseDataManager {

    private static final String BRAND_CODE = "2";

    private final CommunityService mCommunityService;
    private final BanmaService mBanmaService;

    /**
     * 成员列表分组标题只加在每组第一个成员上
     */
    private boolean type_1 = true;
    private boolean type_2 = true;

    public SocialDataManager(DataManager dataManager) {
        super(dataManager);
        // 社区服务地址由 SocialInitializeCore（MGApplication 启动时）给出
        String url = SocialInitializeCore.getBaseUrl();
        mCommunityService = getServiceByURL(CommunityService.class, url);
        mBanmaService = getServiceByURL(BanmaService.class, url);
    }

    public CommunityService getCommunityService() {
        return mCommunityService;
    }

    public boolean isType_1() {
        return type_1;
    }

    public void setType_1(boolean type_1) {
        this.type_1 = type_1;
    }

    public boolean isType_2() {
        return type_2;
    }

    public void setType_2(boolean type_2) {
        this.type_2 = type_2;
    }

    public List<SocialMedalViewData> getMedalViewDataList(List<CarCycleTrendsListResponse.MedalListBean> medalList) {
        List<SocialMedalViewData> list = new ArrayList<>();
        if (medalList != null) {
            for (CarCycleTrendsListResponse.MedalListBean medal : medalList) {
                SocialMedalViewData viewData = new SocialMedalViewData();
                viewData.setMedalName(medal.getMedalName());
                viewData.setMedalPhotoUrl(medal.getMedalPhotoUrl());
                list.add(viewData);
            }
        }
        return list;
    }

    private static <T> Observable<T> io(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 接口失败时转为 onError，成功时取 data
     */
    private static <T> Observable<T> data(Observable<BaseCommunityResponse<T>> observable) {
        return io(observable).map(response -> {
            if (!response.isSuccess()) {
                throw new IllegalStateException(response.getMsg());
            }
            return response.getData();
        });
    }

    /**
     * 接口失败时转为 onError，成功时返回整个 response
     */
    private static <T> Observable<BaseCommunityResponse<T>> checked(Observable<BaseCommunityResponse<T>> observable) {
        return io(observable).map(response -> {
            if (!response.isSuccess()) {
                throw new IllegalStateException(response.getMsg());
            }
            return response;
        });
    }

    //--------------------------------- 帖子 ---------------------------------

    public Observable<Resource<List<SocialCarFriendTrendsViewData>>> getSocialTrendsList(CarCycleTrendsListRequest request, String id) {
        return new CarCycleTrendsBoundResource(this, request.getType(), request, id).asObservable();
    }

    public Observable<List<SocialCarFriendTrendsViewData>> getMyTrendsList(int page, int limit) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        return data(mCommunityService.getMyTrendsList(BRAND_CODE, params)).map(this::toTrends);
    }

    public Observable<SocialCarFriendTrendsViewData> getSocialTrendsDetail(String trendsId) {
        return data(mCommunityService.getSocialTrendsDetail(BRAND_CODE, trendsId)).map(response -> {
            SocialCarFriendTrendsViewData viewData = toTrends(Collections.singletonList(response)).get(0);
            // 详情页另需发帖人、当前用户在车友会中的角色、车友会信息
            viewData.setUserId(response.getUserId());
            viewData.setSaicUserId(response.getUserId());
            viewData.setMyPublish(TextUtils.equals(response.getUserId(), LoginUserUtil.getUserId()));
            viewData.setLoginUserCircleRole(response.getLoginUserCircleRole());
            viewData.setCircleIcon(response.getCircleIcon());
            viewData.setJoinCircleNum(response.getJoinCircleNum());
            return viewData;
        });
    }

    private List<SocialCarFriendTrendsViewData> toTrends(List<CarCycleTrendsListResponse> responses) {
        CarCycleTrendsListRequest request = new CarCycleTrendsListRequest();
        request.setEssenceStatus("0");
        List<SocialCarFriendTrendsViewData> list = new CarCycleTrendsBoundResource(this, 3, request, "").dataTransform(responses);
        return list == null ? new ArrayList<>() : list;
    }

    public Observable<String> deleteTrends(long trendsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", trendsId);
        return checked(mCommunityService.deleteTrends(BRAND_CODE, params)).map(response -> response.getData() != null ? response.getData() : "");
    }

    public Observable<BaseCommunityResponse<String>> applyEssence(Long trendsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", trendsId);
        return io(mCommunityService.applyEssence(BRAND_CODE, params));
    }

    public Observable<String> updateShareCount(int clickType, String businessId, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessType", clickType);
        params.put("businessId", businessId);
        params.put("userId", userId);
        return data(mCommunityService.updateShareCount(BRAND_CODE, params));
    }

    public Observable<com.obnonex.community.manager.data.dto.response.ServerShareResponseBean> updateNewsShareCount(int clickType, long businessId, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessType", clickType);
        params.put("businessId", businessId);
        params.put("userId", userId);
        return data(mCommunityService.updateNewsShareCount(BRAND_CODE, params));
    }

    public Observable<Integer> praise(boolean isPraise, long businessId, String userId, String businessType) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", businessId);
        params.put("businessType", businessType);
        params.put("userId", userId);
        // 已点赞时再点为取消
        params.put("type", isPraise ? 0 : 1);
        return data(mCommunityService.praise(BRAND_CODE, params));
    }

    public Observable<BaseCommunityResponse> publishSocialContent(SocialPublishContentRequest request) {
        return checked(mCommunityService.publishSocialContent(BRAND_CODE, request)).map(response -> response);
    }

    public Observable<BaseCommunityResponse> getOssConfigResponse() {
        return mCommunityService.getOssConfig(BRAND_CODE).map(response -> response);
    }

    //--------------------------------- 搜索 ---------------------------------

    /**
     * 按关键字搜索活动与资讯，结果行由 itemType 区分
     */
    public Observable<List<ISearchTabItem>> searchNewsList(String keyword, int page, int limit) {
        Map<String, Object> params = new HashMap<>();
        params.put("brandCode", BRAND_CODE);
        params.put("keyword", keyword);
        params.put("page", page);
        params.put("limit", limit);
        return data(mBanmaService.queryNewsListV2(params)).map(response -> {
            List<ISearchTabItem> list = new ArrayList<>();
            if (response.getRows() != null) {
                list.addAll(response.getRows());
            }
            return list;
        });
    }

    //--------------------------------- 话题 ---------------------------------

    public Observable<ServerTopicDetailResponseBean> getTopicDetail(String topicId) {
        return data(mCommunityService.getTopicDetail(BRAND_CODE, topicId));
    }

    public Observable<TopicCommmentDetailRsBean> getTopicCommentDetail(Map<String, Object> params) {
        return data(mCommunityService.getTopicCommentDetail(BRAND_CODE, params));
    }

    public Observable<TopicContentData> insertTopicContent(Map<String, Object> params) {
        return data(mCommunityService.insertTopicContent(BRAND_CODE, params));
    }

    public Observable<List<ServerLikePhotoBean>> getPraiseUserList(long businessId, int businessType) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", businessId);
        params.put("businessType", businessType);
        return data(mCommunityService.getPraiseUserList(BRAND_CODE, params));
    }

    public Observable<BaseApiResult> deleteTopicComment(long commentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", commentId);
        return data(mCommunityService.deleteTopicComment(BRAND_CODE, params));
    }

    //--------------------------------- 评论 ---------------------------------

    public Observable<List<ICommentItemData>> getCommentList(long trendsId, String businessType, long lastId) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", trendsId);
        params.put("businessType", businessType);
        params.put("lastId", lastId);
        params.put("limit", 20);
        return data(mCommunityService.getCommentList(BRAND_CODE, params)).map(entities -> {
            List<ICommentItemData> list = new ArrayList<>();
            for (ServerCommentItemEntity entity : entities) {
                list.add(new CommentItemEntity(entity));
            }
            return list;
        });
    }

    /**
     * 一级评论 commentId 下 lastId 之后的 limit 条回复
     */
    public Observable<List<ICommentItemData>> getReplyList(long commentId, String businessType, long lastId, int limit) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("businessType", businessType);
        params.put("lastId", lastId);
        params.put("limit", limit);
        return data(mCommunityService.getReplyList(BRAND_CODE, params)).map(entities -> {
            List<ICommentItemData> list = new ArrayList<>();
            for (ServerCommentItemEntity entity : entities) {
                list.add(new CommentItemEntity(entity));
            }
            return list;
        });
    }

    public Observable<ICommentItemData> insertComment(Map<String, Object> params) {
        return data(mCommunityService.insertComment(BRAND_CODE, params)).map(CommentItemEntity::new);
    }

    public Observable<String> deleteComment(long commentId, int commentType) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", commentId);
        params.put("level", commentType);
        return checked(mCommunityService.deleteComment(BRAND_CODE, params)).map(response -> response.getData() != null ? response.getData() : "");
    }

    public Observable<CommentItemListDto> getMyCommentList(int page, int limit) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        return data(mCommunityService.getMyCommentList(BRAND_CODE, params)).map(entities -> {
            List<CommentItemEntity> list = new ArrayList<>();
            for (ServerCommentItemEntity entity : entities) {
                list.add(new CommentItemEntity(entity));
            }
            return new CommentItemListDto(list, list.size() >= limit);
        });
    }

    //--------------------------------- 车圈 ---------------------------------

    public Observable<Resource<List<TabLayoutModel>>> getSocialHomeTabList(List<TabLayoutModel> oldData) {
        return new CarCycleListBoundResource(this, oldData).asObservable();
    }

    public Observable<SocialCarFriendCycleDTO> getSocialCarCycleList(Map<String, Object> params) {
        return data(mCommunityService.getSocialCarCycleList(BRAND_CODE, params)).map(SocialCarFriendCycleDTO::new);
    }

    public Observable<SocialCarFriendCycleEntity> getCarFriendIntentCircleList(LoginService loginService) {
        return new CarIntentCycleBoundResource(this, loginService).asObservable()
                .filter(resource -> resource.status != com.obnonex.community.manager.api.Status.LOADING)
                .map(resource -> {
                    if (resource.status == com.obnonex.community.manager.api.Status.ERROR) {
                        throw new IllegalStateException(resource.message);
                    }
                    return new SocialCarFriendCycleEntity(resource.data);
                });
    }

    public Observable<SocialCarFriendTrendsEntity> getCarFriendCycleDetail(String carCycleId) {
        return new CarCycleDetailBoundResource(this, carCycleId).asObservable()
                .filter(resource -> resource.status != com.obnonex.community.manager.api.Status.LOADING)
                .map(resource -> {
                    if (resource.status == com.obnonex.community.manager.api.Status.ERROR) {
                        throw new IllegalStateException(resource.message);
                    }
                    return new SocialCarFriendTrendsEntity(resource.data);
                });
    }

    public Observable<Resource<SocialCarFriendCycleViewData>> getCarCycleDetail(String carCycleId) {
        return new CarCycleDetailBoundResource(this, carCycleId).asObservable();
    }

    public Observable<BaseCommunityResponse> joinOrCancelCarCircle(String carCycleId, boolean isJoin, Object payload) {
        Map<String, String> params = new HashMap<>();
        Observable<BaseCommunityResponse<String>> call;
        // isJoin 为当前是否已加入：已加入则退出
        if (!isJoin) {
            params.put("circleId", carCycleId);
            call = mCommunityService.joinCarCycle(BRAND_CODE, params);
        } else {
            params.put("id", carCycleId);
            call = mCommunityService.cancelCarCycle(BRAND_CODE, params);
        }
        return io(call).map(response -> response);
    }

    public Observable<Resource<List<SocialCarClubMemberViewData>>> queryCircleFansList(String circleId, int page, int limit) {
        type_1 = true;
        type_2 = true;
        return new CircleFansBoundResource(this, circleId, page, limit).asObservable();
    }

    public Observable<com.obnonex.community.manager.data.dto.response.QueryCircleFansResponse> queryCircleAuditMemberList(String circleId, int page, int limit) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("page", page);
        params.put("limit", limit);
        return data(mCommunityService.queryCircleAuditMemberList(BRAND_CODE, params));
    }

    public Observable<List<ServerCityInfoEntity>> queryCityInfo() {
        return data(mCommunityService.queryCityInfo(BRAND_CODE, new HashMap<>()));
    }

    /** 审核加入申请：applyId 为申请 id，status 1 同意、2 拒绝 */
    public Observable<String> handleMemberApply(String circleId, String applyId, String status) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("id", applyId);
        params.put("type", status);
        return checked(mCommunityService.handleMemberApply(BRAND_CODE, params)).map(response -> response.getData() != null ? response.getData() : "");
    }

    public Observable<String> kickOutMember(String circleId, String memberId) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("userId", memberId);
        return checked(mCommunityService.kickOutMember(BRAND_CODE, params)).map(response -> response.getData() != null ? response.getData() : "");
    }

    public Observable<String> forbiddenMember(String circleId, String userId, int days) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("userId", userId);
        params.put("days", days);
        return checked(mCommunityService.forbiddenMember(BRAND_CODE, params)).map(response -> response.getData() != null ? response.getData() : "");
    }

    public Observable<UserForbiddenStatus> forbiddenStatus(String circleId, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("userId", userId);
        return data(mCommunityService.forbiddenStatus(BRAND_CODE, params));
    }

    private Observable<BaseCommunityResponse<String>> modifyCircle(String circleId, String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", circleId);
        params.put(key, value);
        return checked(mCommunityService.modifyCircle(BRAND_CODE, params));
    }

    public Observable<BaseCommunityResponse<String>> modifyCircleName(String circleId, String name) {
        return modifyCircle(circleId, "circleName", name);
    }

    public Observable<BaseCommunityResponse<String>> modifyCircleSynopsis(String circleId, String synopsis) {
        return modifyCircle(circleId, "circleSynopsis", synopsis);
    }

    public Observable<BaseCommunityResponse<String>> modifyCircleAudit(String circleId, boolean needAudit) {
        return modifyCircle(circleId, "needJoinAudit", needAudit ? 1 : 0);
    }

    public Observable<BaseCommunityResponse<String>> modifyCircleLocation(String circleId, ServerCityInfoEntity city) {
        return modifyCircle(circleId, "location", city.getName());
    }

    public Observable<BaseCommunityResponse<String>> modifyCircleLogoOrBackgroundImage(String circleId, String url, boolean isLogo) {
        return modifyCircle(circleId, isLogo ? "circleIcon" : "backgroundImage", url);
    }

    //--------------------------------- 话题 ---------------------------------

    public Observable<com.obnonex.community.manager.data.dto.response.ServerTagItemEntity> getTagInfo(String labelId) {
        return data(mCommunityService.getTagInfo(BRAND_CODE, labelId));
    }

    /**
     * 标签下的一页内容，每条转为 TagItemEntity
     */
    public Observable<List<ITagItemData>> queryTagItemList(String labelId, int page, int limit) {
        Map<String, Object> params = new HashMap<>();
        params.put("labelId", labelId);
        params.put("page", page);
        params.put("limit", limit);
        return data(mCommunityService.queryTagItemList(BRAND_CODE, params)).map(list -> {
            List<ITagItemData> items = new ArrayList<>();
            for (ServerTagItemEntity item : list) {
                items.add(new TagItemEntity(item));
            }
            return items;
        });
    }

    public Observable<Resource<List<SocialTopicViewData>>> queryTopicList(int page) {
        return new NewsTopicBoundResource(this, page).asObservable();
    }

    public Observable<com.obnonex.community.manager.data.deprecated.transformer.ActivityItemEntity> getActivityDetail(long activityId) {
        return data(mCommunityService.getActivityDetail(BRAND_CODE, activityId));
    }

    public Observable<Integer> changeActivityLikeState(long activityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", activityId);
        return data(mCommunityService.changeActivityLikeState(BRAND_CODE, params));
    }

    public Observable<Integer> signActivity(long activityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", activityId);
        return data(mCommunityService.signActivity(BRAND_CODE, params));
    }

    public Observable<String> cancelSignActivity(long activityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", activityId);
        return checked(mCommunityService.cancelSignActivity(BRAND_CODE, params)).map(response -> response.getData() != null ? response.getData() : "");
    }

    //--------------------------------- 签到 ---------------------------------

    public Observable<com.obnonex.community.manager.data.deprecated.IActiveProgressData> querySignProgress() {
        return data(mCommunityService.querySignProgress(BRAND_CODE)).map(progress -> progress);
    }

    public Observable<List<com.obnonex.community.manager.data.deprecated.transformer.TaskItemEntity>> querySignTaskList() {
        return data(mCommunityService.queryTaskList(BRAND_CODE));
    }

    public Observable<Integer> queryUserPoint() {
        return data(mCommunityService.queryUserPoint(BRAND_CODE));
    }

    public Observable<Integer> signIn(int taskId) {
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        return data(mCommunityService.signIn(BRAND_CODE, params));
    }

    public Observable<com.obnonex.community.manager.data.dto.response.ServerNewsDetailResponseBean> getNewsDetail(String newsId) {
        return data(mCommunityService.getNewsDetail(BRAND_CODE, newsId));
    }

    public Observable<List<com.obnonex.community.manager.data.dto.response.ServerLiveResponseBean>> queryLiveNoticeList(Map<String, Object> params) {
        return data(mCommunityService.queryLiveNoticeList(BRAND_CODE, params));
    }

    public Observable<Integer> remindLive(String liveId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", liveId);
        return data(mCommunityService.remindLive(BRAND_CODE, params));
    }
}
