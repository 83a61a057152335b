/*
 * Turns one page of a car circle's post feed into list items for display. createCall sends the
 * request object given at construction; dataTransform maps each non-null post to a
 * SocialCarFriendTrendsViewData and picks its list item type from its pinned state and photo
 * count. type decides whether a circle name is shown, and id together with the request's filters
 * forms the cache key, which exists only for page 1. Medal data is converted through
 * socialDataManager for each post.
 */
package com.obnonex.community.manager;

import android.text.TextUtils;

import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.community.manager.data.dto.response.CarCycleTrendsListResponse;
import com.obnonex.community.manager.data.dto.reuqest.CarCycleTrendsListRequest;
import com.obnonex.community.manager.data.vo.SocialCarFriendTrendsViewData;
import com.obnonex.community.utils.StringUtils;
import com.welreria.mgbase.util.LoginUserUtil;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取车圈动态资源
 */

class CarCycleTrendsBoundResource extends NetworkBoundResource<List<SocialCarFriendTrendsViewData>, List<CarCycleTrendsListResponse>> {

    private final SocialDataManager socialDataManager;
    private final CarCycleTrendsListRequest request;
    /**
     * When 2, posts are shown without their circle name; every other value keeps it.
     */
    private final int type;
    /**
     * Used only in the cache key; the circle sent to the server comes from request.
     */
    private final String id;

    CarCycleTrendsBoundResource(SocialDataManager socialDataManager, int type, CarCycleTrendsListRequest request, String id) {
        this.socialDataManager = socialDataManager;
        this.type = type;
        this.request = request;
        this.id = id;
    }

    @Override
    protected List<SocialCarFriendTrendsViewData> dataTransform(List<CarCycleTrendsListResponse> responses) {
        // Null or empty input gives null, not an empty list; null entries inside the list are
        // skipped.
        if (responses != null && responses.size() > 0) {
            List<SocialCarFriendTrendsViewData> viewDatas = new ArrayList<>();
            for (int i = 0; i < responses.size(); i++) {
                CarCycleTrendsListResponse response = responses.get(i);
                if (null != response) {
                    SocialCarFriendTrendsViewData viewData = new SocialCarFriendTrendsViewData();
                    viewData.setId(response.getId());
                    viewData.setAvatar(response.getUserPhoto());
                    viewData.setUserName(response.getUserNickname());
                    // A user type of 3 marks the post as official; any other type does not.
                    viewData.setOfficial(response.getUserType() == 3);
                    viewData.setContentTitle(StringUtils.isNull(response.getContentTitle()));
                    viewData.setTrendsContent(response.getContent());
                    viewData.setEssenceStatus(response.getEssenceStatus());
                    viewData.setPublishTime(response.getPublishTime());
                    viewData.setTopicId(response.getTopicId());
                    viewData.setTopicName(response.getTopicTitle());
                    viewData.setCircleId(response.getCircleId());
                    viewData.setTagColor(response.getCircleTagColor());
                    // A value of 2 leaves the circle name unset on every item.
                    if (type != 2) {
                        viewData.setCircleName(response.getCircleName());
                    }
                    // Liked and pinned are both true only for a status of exactly 1.
                    viewData.setPraise(response.getPraiseStatus() == 1);
                    viewData.setPraiseNum(response.getPraiseNumber());
                    viewData.setCommentNum(response.getCommentNumber());
                    viewData.setCarOwner(response.getSeriesName());
                    viewData.setCarOwnerType(response.getSeriesType());
                    viewData.setTop(response.getTopStatus() == 1);
                    ArrayList<String> arrayList = StringUtils.formatTrendsPhotoList(response.getImagesUrl());
                    viewData.setTrendsPhotoList(arrayList);
                    //判断是否为置顶数据
                    if (viewData.isTop() && request.getEssenceStatus().equals("0")) {
                        // Clears the flag on the item just before this one, so in a run of pinned
                        // posts only the latest keeps topLast true. Example: pinned A, then pinned
                        // B: after B, A.topLast is false and B.topLast is true.
                        if (viewDatas.size() >= 1) {
                            SocialCarFriendTrendsViewData lastViewData = viewDatas.get(viewDatas.size() - 1);
                            if (lastViewData != null) {
                                lastViewData.setTopLast(false);
                            }
                        }
                        viewData.setHasTopData(true);
                        viewData.setTopLast(true);
                        viewData.setItemType(6);
                    } else if (arrayList.size() == 0 || arrayList.size() == 1) {
                        viewData.setItemType(1);
                    } else if (arrayList.size() == 2) {
                        viewData.setItemType(2);
                    } else {
                        viewData.setItemType(3);
                    }
                    viewData.setMedalViewDataList(socialDataManager.getMedalViewDataList(response.getMedalList()));
                    viewDatas.add(viewData);
                }
            }
            return viewDatas;
        }
        return null;
    }


    @Override
    protected String getDiskCacheKey() {
        // Only the first page is cached; later pages return null and are fetched without a key.
        if (request.getPage() != 1) {
            return null;
        }
        // Keys include the circle id, type, essence filter and order. When logged in, they also include the user id.
        if (TextUtils.isEmpty(LoginUserUtil.getUserToken())) {
            // Logged-out and logged-in keys use different prefixes, so an anonymous feed is never
            // read back under a user's key. Example: id "8", type 1, essence "0", order "1" gives
            // "recommend_cycle_list_8_1_0_1".
            return "recommend_cycle_list" + "_" + id + "_" + type + "_" + request.getEssenceStatus() + "_" + request.getOrder();
        }
        return "social_my_cycle_list" + "_" + id + "_" + type + "_" + request.getEssenceStatus() + "_" + request.getOrder() + "_" + LoginUserUtil.getUserId();
    }


    @Override
    protected Observable<BaseCommunityResponse<List<CarCycleTrendsListResponse>>> createCall() {
        return socialDataManager.getCommunityService()
                .getSocialCarFriendTrendsList("2", request);
    }
}
