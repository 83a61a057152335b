/*
 * Loads one page of topics and turns each into a list item whose label is the title prefixed with
 * "# ". createCall asks for the given page with a fixed limit of 20 and a fixed state value of 0;
 * dataTransform maps the rows in server order. No cache key is set, and shouldFetch simply defers
 * to the base class.
 */
package com.obnonex.community.manager;

import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.community.manager.api.DataResponse;
import com.obnonex.community.manager.data.bo.TopicListItemData;
import com.obnonex.community.manager.data.vo.SocialTopicViewData;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题列表
 */
class NewsTopicBoundResource extends NetworkBoundResource<List<SocialTopicViewData>, DataResponse<TopicListItemData>> {
    private final SocialDataManager socialDataManager;
    private final int page;

    NewsTopicBoundResource(SocialDataManager socialDataManager, int page) {
        this.socialDataManager = socialDataManager;
        this.page = page;
    }

    @Override
    protected boolean shouldFetch() {
        return super.shouldFetch();
    }

    @Override
    protected List<SocialTopicViewData> dataTransform(DataResponse<TopicListItemData> responseData) {
        // Null or empty rows give null rather than an empty list; responseData itself must not be
        // null.
        if (null != responseData.getRows() && responseData.getRows().size() > 0) {
            List<SocialTopicViewData> lists = new ArrayList<>();
            for (TopicListItemData topicInfo : responseData.getRows()) {
                SocialTopicViewData viewData = new SocialTopicViewData();
                viewData.setTopicId(topicInfo.getId());
                // Example: a topic titled "Road trip" becomes "# Road trip".
                viewData.setTopicName("# " + topicInfo.getTitle());
                lists.add(viewData);
            }
            return lists;
        }
        return null;
    }

    @Override
    protected Observable<BaseCommunityResponse<DataResponse<TopicListItemData>>> createCall() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 20);
        // The page comes from the constructor, so each page needs its own instance.
        params.put("page", page);
        params.put("state", 0);
        return socialDataManager.getCommunityService().getSocialNewsTopicList("2", params);
    }

}
