/*
 * Posts a RecommendWidgetListDto and turns the returned beans into a TabPageData for the dto's
 * pid. The isFetch flag given at construction decides whether the network is used, and
 * getDefaultResult supplies an empty page with that pid. The cache key has the same format as
 * TabPageResource's, so a pid equal to a page id reads and writes the same entry.
 */
package com.obnonex.community.manager;

import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.community.manager.data.bo.BaseComponentData;
import com.obnonex.community.manager.data.bo.RecommendData;
import com.obnonex.community.manager.data.bo.TabPageData;
import com.obnonex.community.manager.data.dto.response.ServerRecommendResponseBean;
import com.obnonex.community.manager.data.dto.reuqest.RecommendWidgetListDto;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

class RecommendWidgetListResource extends NetworkBoundResource<TabPageData, List<ServerRecommendResponseBean>> {
    final Repository repository;
    final RecommendWidgetListDto dto;
    final boolean isFetch;

    RecommendWidgetListResource(Repository repository, RecommendWidgetListDto dto, boolean isFetch) {
        this.repository = repository;
        this.dto = dto;
        this.isFetch = isFetch;
    }

    @Override
    protected String getDiskCacheKey() {
        return "new_recommend_v2;id=" + dto.getPid();
    }

    @Override
    protected boolean needCache(List<ServerRecommendResponseBean> data) {
        return null != data && !data.isEmpty();
    }

    @Override
    protected TabPageData dataTransform(List<ServerRecommendResponseBean> reponseBeans) {
        List<RecommendData> recommends = DataTransformHelper.convertRecommendDaoToLocalData(reponseBeans);
        // isFirstComputing is true only when the first component of the first RecommendData has
        // uiStyle 128. A null or empty list, or a first entry with no components, leaves it false.
        boolean isFirstComputing = false;
        if (recommends != null && recommends.size() > 0) {
            RecommendData recommend = recommends.get(0);
            if (recommend.getCompnentDatas() != null && recommend.getCompnentDatas().size() > 0) {
                isFirstComputing = ((BaseComponentData) recommend.getCompnentDatas().get(0)).getUiStyle() == 128;
            }
        }
        // recommends may be null here and is passed on unchanged.
        return new TabPageData(dto.getPid(), isFirstComputing, recommends);
    }

    @Override
    protected boolean shouldFetch() {
        return isFetch;
    }

    @Override
    protected TabPageData getDefaultResult() {
        return new TabPageData(dto.getPid(), false, null);
    }

    @Override
    protected Observable<BaseCommunityResponse<List<ServerRecommendResponseBean>>> createCall() {
        return repository.appRepository.getRecommendWidgetList("2", dto);
    }


}
