/*
 * Loads one page of a circle's members and orders them for display by role. createCall asks for
 * the given circle, page and limit; dataTransform builds one view item per member and joins three
 * groups: role "3" first, then role "2", then role "1". Members with any other role are dropped.
 * Group header texts depend on flags kept on socialDataManager, which this class clears after use,
 * so headers appear once across pages until the flags are set true again elsewhere.
 */
package com.obnonex.community.manager;

import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.community.manager.data.dto.response.QueryCircleFansResponse;
import com.obnonex.community.manager.data.vo.SocialCarClubMemberViewData;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取圈子成员
 */

class CircleFansBoundResource extends NetworkBoundResource<List<SocialCarClubMemberViewData>, QueryCircleFansResponse> {

    private final SocialDataManager socialDataManager;
    private final int page;
    private final int limit;
    private final String circleId;
    CircleFansBoundResource(SocialDataManager socialDataManager, String circleId, int page, int limit) {
        this.socialDataManager = socialDataManager;
        this.circleId = circleId;
        this.page = page;
        this.limit = limit;
    }

    @Override
    protected List<SocialCarClubMemberViewData> dataTransform(QueryCircleFansResponse queryCircleFansResponse) {
        // lists holds role "3" members, lists_2 role "2" and lists_3 role "1"; they are joined at
        // the end in that order.
        List<SocialCarClubMemberViewData> lists = new ArrayList<>();
        List<SocialCarClubMemberViewData> lists_2 = new ArrayList<>();
        List<SocialCarClubMemberViewData> lists_3 = new ArrayList<>();
        // getRows() must not be null, as the loop reads it directly.
        List<QueryCircleFansResponse.FansInfo> fansInfoList = queryCircleFansResponse.getRows();
        for(QueryCircleFansResponse.FansInfo fansInfo : fansInfoList){
            SocialCarClubMemberViewData viewData = new SocialCarClubMemberViewData();
            viewData.setMemberName(fansInfo.getFansName());
            viewData.setMemberAvatar(fansInfo.getFansPhoto());
            viewData.setMemberType(fansInfo.getRole());
            viewData.setUserId(fansInfo.getUserId());
            viewData.setUserCellphone(fansInfo.getUserCellphone());
            viewData.setMemberNumber(queryCircleFansResponse.getMemberNumber());
            viewData.setForbidStatus(fansInfo.getForbidStatus());
            // Every role "3" member gets the header and goes to index 0, so several such members
            // come out in reverse server order.
            if("3".equals(fansInfo.getRole())){
                viewData.setHeaderTip("主理人");
                lists.add(0, viewData);
            }else if("2".equals(fansInfo.getRole())){
                // Only the first role "2" member seen while the flag is true gets the header;
                // clearing the flag keeps it from repeating on later members or pages.
                if(socialDataManager.isType_2()){
                    viewData.setHeaderTip("管理员");
                    socialDataManager.setType_2(false);
                }
                lists_2.add(viewData);
            }else if("1".equals(fansInfo.getRole())){
                if(socialDataManager.isType_1()){
                    String memberNumber = "";
                    // The header shows the total member count when it is non-zero. Example: 12
                    // members give "车友（12）" and 0 members give just "车友".
                    if(queryCircleFansResponse.getMemberNumber() != 0){
                        memberNumber = "车友" + "（" + queryCircleFansResponse.getMemberNumber() + "）";
                    }else{
                        memberNumber = "车友";
                    }
                    viewData.setHeaderTip(memberNumber);
                    socialDataManager.setType_1(false);
                }
                lists_3.add(viewData);
            }
        }
        lists.addAll(lists_2);
        lists.addAll(lists_3);
        return lists;
    }

    @Override
    protected Observable<BaseCommunityResponse<QueryCircleFansResponse>> createCall() {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("page", page);
        params.put("limit", limit);
        return socialDataManager.getCommunityService().queryCircleFansList("2", params);
    }

}
