/*
 * Builds the view model for one car circle's detail screen from the server's detail response,
 * keyed by the circle id given at construction. createCall asks the community service for the
 * detail using that id, dataTransform copies the response fields one by one into a
 * SocialCarFriendCycleViewData, and getDiskCacheKey names the cached copy. The instance keeps no
 * mutable state, so each hook's result depends only on the id, the response and the current login.
 */
package com.obnonex.community.manager;

import android.text.TextUtils;

import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.community.manager.data.dto.response.CarCycleDetailResponse;
import com.obnonex.community.manager.data.vo.SocialCarFriendCycleViewData;
import com.welreria.mgbase.util.LoginUserUtil;

import io.reactivex.rxjava3.core.Observable;

/**
 * 车圈详情
 */

class CarCycleDetailBoundResource extends NetworkBoundResource<SocialCarFriendCycleViewData, CarCycleDetailResponse> {

    private final SocialDataManager socialDataManager;
    /**
     * Kept as a string for the cache key but parsed to a long in createCall, so it must hold a
     * decimal number.
     */
    private final String id;

    CarCycleDetailBoundResource(SocialDataManager socialDataManager, String id) {
        this.socialDataManager = socialDataManager;
        this.id = id;
    }

    @Override
    protected SocialCarFriendCycleViewData dataTransform(CarCycleDetailResponse response) {
        // A null response yields null rather than an empty view model.
        if(response != null){
            SocialCarFriendCycleViewData viewData = new SocialCarFriendCycleViewData();
            viewData.setCycleId(response.getId());
            viewData.setCycleName(response.getCircleName());
            viewData.setCycleIcon(response.getCircleIcon());
            viewData.setCycleDescription(response.getCircleSynopsis());
            // Only an ifJoin value of exactly 1 counts as followed; 0 or any other code maps to
            // false.
            viewData.setFollow(response.getIfJoin() == 1);
            viewData.setCycleFansNum(response.getFansNumber());
            viewData.setCycleLeaderAvatar(response.getPublisherPhoto());
            viewData.setJoinCycleAvatarList(response.getTop3Photos());
            viewData.setJoinCycleDays(response.getJoinDay());
            viewData.setBgColor(response.getColor());
            viewData.setBackgroundImage(response.getBackgroundImage());
            viewData.setJoinStatus(response.getJoinStatus());
            viewData.setNeedJoinAudit(response.getNeedJoinAudit());
            viewData.setCertificationStatus(response.getCertificationStatus());
            viewData.setCircleSubType(response.getCircleSubType());
            viewData.setIntentImage(response.getIntentImage());
            viewData.setCapacity(response.getCapacity());
            viewData.setMasterUserPhoto(response.getMasterUserPhoto());
            viewData.setAdminUserPhoto(response.getAdminUserPhoto());
            viewData.setCurrentUserRole(response.getCurrentUserRole());
            viewData.setAuditCount(response.getAuditCount());
            viewData.setLocation(response.getLocation());
            return viewData;
        }
        return null;
    }

    @Override
    protected String getDiskCacheKey() {
        // Logged-out users share one key per circle, for example "social_car_cycle_detail_42";
        // once a token exists the user id is appended, as in "social_car_cycle_detail_42_1001", so
        // per-user join state is not mixed between accounts.
        if(TextUtils.isEmpty(LoginUserUtil.getUserToken())){
            return "social_car_cycle_detail" + "_" + id;
        }
        return "social_car_cycle_detail" + "_" + id + "_" + LoginUserUtil.getUserId();
    }

    @Override
    protected Observable<BaseCommunityResponse<CarCycleDetailResponse>> createCall() {
        // Long.parseLong throws NumberFormatException for an empty or non-numeric id, before any
        // request is made.
        return socialDataManager.getCommunityService().getCarFriendCycleDetail("2", Long.parseLong(id));
    }

}
