package com.obnonex.community.manager.data.deprecated.transformer;

import com.obnonex.community.manager.data.vo.SocialCarFriendCycleViewData;
import com.obnonex.community.manager.data.vo.SocialCarFriendRecommendViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 广场底部推荐车圈
 */
public class SocialCarFriendCycleEntity {
    private final SocialCarFriendRecommendViewData recommendData;
    private final List<SocialCarFriendCycleViewData> carCycleListData = new ArrayList<>();

    public SocialCarFriendCycleEntity(SocialCarFriendRecommendViewData recommendData) {
        this.recommendData = recommendData;
    }

    public SocialCarFriendRecommendViewData getRecommendData() {
        return recommendData;
    }

    public List<SocialCarFriendCycleViewData> getCarCycleListData() {
        return carCycleListData;
    }
}
