package com.obnonex.community.manager.data.deprecated.transformer;

import com.obnonex.community.manager.data.vo.SocialCarFriendCycleViewData;

/**
 * 车圈详情
 */
public class SocialCarFriendTrendsEntity {
    private final SocialCarFriendCycleViewData cycleData;

    public SocialCarFriendTrendsEntity(SocialCarFriendCycleViewData cycleData) {
        this.cycleData = cycleData;
    }

    public SocialCarFriendCycleViewData getCycleData() {
        return cycleData;
    }
}
