/*
 * Builds the "explore car circles" recommendation block from the server's list of circles.
 * createCall takes no arguments beyond a fixed value, dataTransform wraps every circle in one
 * SocialCarFriendRecommendViewData, and getDiskCacheKey gives a shared key when logged out and a
 * per-user key when logged in. The login flag stored on each item comes from loginService at
 * transform time, not from the token check used for the key.
 */
package com.obnonex.community.manager;

import android.text.TextUtils;

import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.community.manager.data.dto.response.CarIntentCycleListResponse;
import com.obnonex.community.manager.data.vo.SocialCarFriendIntentCycleViewData;
import com.obnonex.community.manager.data.vo.SocialCarFriendRecommendViewData;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.LoginUserUtil;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 探索车友圈
 */

class CarIntentCycleBoundResource extends NetworkBoundResource<SocialCarFriendRecommendViewData, List<CarIntentCycleListResponse>> {

    private final SocialDataManager socialDataManager;
    /**
     * May be null; each item then gets a login flag of false.
     */
    private final LoginService loginService;

    CarIntentCycleBoundResource(SocialDataManager socialDataManager, LoginService loginService) {
        this.socialDataManager = socialDataManager;
        this.loginService = loginService;
    }

    @Override
    protected SocialCarFriendRecommendViewData dataTransform(List<CarIntentCycleListResponse> response) {
        // The list must not be null. An empty list gives null rather than an empty block.
        if (response.size() > 0) {
            SocialCarFriendRecommendViewData viewData = new SocialCarFriendRecommendViewData();
            List<SocialCarFriendIntentCycleViewData> chostCarCircleListData = new ArrayList<>();
            for (int i = 0; i < response.size(); i++) {
                // Copies each entry in server order; the cover image comes from the response's
                // intent image field.
                SocialCarFriendIntentCycleViewData cycleViewData = new SocialCarFriendIntentCycleViewData();
                cycleViewData.setCircleId(response.get(i).getCircleId());
                cycleViewData.setCircleName(response.get(i).getCircleName());
                cycleViewData.setCircleUpdateCount(response.get(i).getCircleUpdateCount());
                cycleViewData.setSmallImg(response.get(i).getSmallImg());
                cycleViewData.setCoverImg(response.get(i).getIntentImage());
                // Every item gets the same login flag, read at transform time, so cached data can
                // show a stale flag until it is transformed again.
                if (loginService != null && loginService.isLogin()) {
                    cycleViewData.setLogin(true);
                } else {
                    cycleViewData.setLogin(false);
                }
                chostCarCircleListData.add(cycleViewData);
            }
            viewData.setCycleListData(chostCarCircleListData);
            return viewData;
        }
        return null;
    }

    @Override
    protected String getDiskCacheKey() {
        // Example: a logged-out user reads "recommend_car_cycle_list"; user 1001 reads
        // "recommend_car_cycle_list_1001".
        if(TextUtils.isEmpty(LoginUserUtil.getUserToken())){
            return "recommend_car_cycle_list";
        }else{
            return "recommend_car_cycle_list" + "_" + LoginUserUtil.getUserId();
        }
    }

    @Override
    protected Observable<BaseCommunityResponse<List<CarIntentCycleListResponse>>> createCall() {
        return socialDataManager.getCommunityService()
                .getCarFriendIntentCircleList("2");
    }

}
