/*
 * Fetches the widget id list for one recommend page, caches it under a key built from the page id,
 * and passes the ids through unchanged.
 */
package com.obnonex.community.manager;

import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.community.manager.data.dto.reuqest.TabPageRequestBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

class RecommendWidgetIdsResource extends NetworkBoundResource<List<Integer>, List<Integer>> {
    final Repository repository;
    final TabPageRequestBean requestBean;

    RecommendWidgetIdsResource(Repository repository, TabPageRequestBean requestBean) {
        this.repository = repository;
        this.requestBean = requestBean;
    }

    @Override
    protected String getDiskCacheKey() {
        // The page id is appended with no separator, so page 1 gives recommend/app/widgets/ids1.
        return "recommend/app/widgets/ids" + requestBean.getPageId();
    }

    @Override
    protected boolean needCache(List<Integer> result) {
        return null != result && !result.isEmpty();
    }

    @Override
    protected Observable<BaseCommunityResponse<List<Integer>>> createCall() {
        return repository.appRepository.getRecommendWidgetIds("2", requestBean.getPageId());
    }

    @Override
    protected List<Integer> dataTransform(List<Integer> data) {
        return data;
    }
}
