/*
 * Loads one tab page's content by page id and builds a TabPageData from it, flagging whether the
 * page starts with a uiStyle 128 component. The request bean's isFromHttp decides whether the
 * network is called, and getDefaultResult gives an empty page for the same id.
 */
package com.obnonex.community.manager;

import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.community.manager.data.bo.BaseComponentData;
import com.obnonex.community.manager.data.bo.RecommendData;
import com.obnonex.community.manager.data.bo.TabPageData;
import com.obnonex.community.manager.data.dto.response.ServerRecommendResponseBean;
import com.obnonex.community.manager.data.dto.reuqest.TabPageRequestBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

class TabPageResource extends NetworkBoundResource<TabPageData, List<ServerRecommendResponseBean>>{
    final Repository repository;
    final TabPageRequestBean requestBean;

    TabPageResource(Repository repository, TabPageRequestBean requestBean) {
        this.repository = repository;
        this.requestBean=requestBean;
    }

    @Override
    protected String getDiskCacheKey() {
        // This is the same key format RecommendWidgetListResource uses, so both resources share a
        // cache entry when the ids match.
        return "new_recommend_v2;id="+requestBean.getPageId();
    }

    @Override
    protected TabPageData dataTransform(List<ServerRecommendResponseBean> reponseBeans) {
        List<RecommendData> recommends = DataTransformHelper.convertRecommendDaoToLocalData(reponseBeans);
        // Example: if the first RecommendData's first component has uiStyle 128, the flag becomes
        // true; uiStyle 5 or an empty component list leaves it false.
        boolean isFirstComputing = false;
        if (recommends != null && recommends.size() > 0) {
            RecommendData recommend = recommends.get(0);
            if (recommend.getCompnentDatas() != null && recommend.getCompnentDatas().size() > 0) {
                isFirstComputing = ((BaseComponentData) recommend.getCompnentDatas().get(0)).getUiStyle() == 128;
            }
        }
        return new TabPageData(requestBean.getPageId(),isFirstComputing,recommends);
    }

    @Override
    protected boolean shouldFetch() {
        return requestBean.isFromHttp();
    }

    @Override
    protected TabPageData getDefaultResult() {
        return new TabPageData(requestBean.getPageId(),false,null);
    }

    @Override
    protected Observable<BaseCommunityResponse<List<ServerRecommendResponseBean>>> createCall() {
        return repository.appRepository.getTabContent("2",requestBean.getPageId());
    }


}
