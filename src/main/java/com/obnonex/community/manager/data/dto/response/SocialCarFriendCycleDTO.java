package com.obnonex.community.manager.data.dto.response;

import com.obnonex.community.manager.api.DataResponse;
import com.obnonex.community.manager.data.bo.CarCycleData;
import com.obnonex.community.manager.data.vo.SocialCarFriendCycleViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页车圈
 */
public class SocialCarFriendCycleDTO {
    private final List<SocialCarFriendCycleViewData> list = new ArrayList<>();
    private final int total;

    public SocialCarFriendCycleDTO(DataResponse<CarCycleData> response) {
        total = response == null ? 0 : response.getTotal();
        if (response != null && response.getRows() != null) {
            for (CarCycleData data : response.getRows()) {
                SocialCarFriendCycleViewData viewData = new SocialCarFriendCycleViewData();
                viewData.setCycleId(data.getId());
                viewData.setCycleName(data.getCircleName());
                viewData.setCycleIcon(data.getCircleIcon());
                viewData.setCycleDescription(data.getCircleSynopsis());
                viewData.setCycleFansNum(data.getFansNumber());
                viewData.setFollow(data.getIfJoin() == 1);
                viewData.setNeedJoinAudit(data.getNeedJoinAudit());
                viewData.setJoinStatus(data.getJoinStatus());
                list.add(viewData);
            }
        }
    }

    public List<SocialCarFriendCycleViewData> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
