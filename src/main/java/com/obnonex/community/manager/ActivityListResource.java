/*
 * Loads one page of the activity list, turns each server row into an ActivityItemEntity, and marks
 * where the list switches between started and non-started items. createCall builds the page
 * request and dataTransform maps the rows. getDiskCacheKey gives a per-user key for page 1 only.
 */
package com.obnonex.community.manager;

import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.community.manager.api.DataResponse;
import com.obnonex.community.manager.data.deprecated.IActivityItem;
import com.obnonex.community.manager.data.deprecated.transformer.ActivityItemEntity;
import com.obnonex.community.manager.data.dto.response.ServerActivityItemResponseBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ActivityListResource extends NetworkBoundResource<List<IActivityItem>, DataResponse<ServerActivityItemResponseBean>> {
    final Repository repository;
    final int page;

    ActivityListResource(Repository repository, int page) {
        this.repository = repository;
        this.page = page;
    }


    /**
     * A logged-out user and a missing service both give the key ending in userId=null, so they
     * share one entry; each logged-in user gets a separate entry.
     */
    @Override
    protected String getDiskCacheKey() {
        // only the first page is cached
        return page == 1 ? "activityList;userId=" + (repository.commonServiceManager != null && repository.commonServiceManager.isLogin() ? repository.commonServiceManager.getUserId() : null) : null;
    }

    @Override
    protected List<IActivityItem> dataTransform(DataResponse<ServerActivityItemResponseBean> data) {
        if (data.getRows() != null && data.getRows().size() > 0) {
            List<IActivityItem> activityItems = new ArrayList<>();
            // isPrefix marks an item whose started state differs from the item before it; page 1
            // treats that previous state as started. Example on page 1 with statuses 1,1,3,3: the
            // flags are false,false,true,false, so only the first status-3 item is marked.
            boolean isPrefixStart = page == 1;
            for (ServerActivityItemResponseBean bean : data.getRows()) {
                boolean isStart = bean.getActivityStatus() != 3;
                boolean isPrefix = isPrefixStart != isStart;
                isPrefixStart = isStart;
                if (null != bean) {
                    activityItems.add(new ActivityItemEntity(bean, isPrefix));
                }
            }
            return activityItems;
        }
        return null;
    }

    @Override
    protected Observable<BaseCommunityResponse<DataResponse<ServerActivityItemResponseBean>>> createCall() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("limit", 30);
        map.put("orderName", "orderName");
        map.put("orderType", 1);
        map.put("page", page);
        return repository.appRepository.getActivityList("2", map);
    }
}
