/*
 * Always calls the network for the city list, tags each city with an index letter, sorts the list
 * and keeps it in memory. saveCallResult fills the cache field that loadFromDb returns, so
 * loadFromDb yields null until a call result has been saved.
 */
package com.obnonex.community.manager;

import android.text.TextUtils;

import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.community.manager.data.dto.response.ServerCityInfoEntity;
import com.obnonex.community.utils.MyComparator;

import io.reactivex.rxjava3.core.Observable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

class CityInfoResource extends NetworkBoundResource<List<ServerCityInfoEntity>, List<ServerCityInfoEntity>> {
    final Repository repository;
    final Map queryMap;

    CityInfoResource(Repository repository, Map queryMap) {
        this.repository = repository;
        this.queryMap=queryMap;
    }

    @Override
    protected List<ServerCityInfoEntity> loadFromDb() {
        return cache;
    }

    @Override
    protected boolean shouldFetch() {
        return true;
    }

    @Override
    protected Observable<BaseCommunityResponse<List<ServerCityInfoEntity>>> createCall() {
        return repository.appRepository.queryCityInfo("2",queryMap);
    }

    @Override
    protected List<ServerCityInfoEntity> dataTransform(List<ServerCityInfoEntity> data) {
        // Returns null because the usable list is the cache field filled in saveCallResult, not a
        // converted copy.
        return null;
    }

    List<ServerCityInfoEntity> cache;

    @Override
    protected void saveCallResult(List<ServerCityInfoEntity> data) {
        for (ServerCityInfoEntity serverCityInfoEntity : data) {
            final String name = serverCityInfoEntity.getName();
            // A name that starts with a basic-range CJK ideograph or an ASCII letter takes the
            // first character of its pinyin form. Anything else, including an empty or null name,
            // is tagged #.
            if(!TextUtils.isEmpty(name) && ("" + name.charAt(0)).matches("^[\\u4e00-\\u9fa5A-Za-z]$")){
                serverCityInfoEntity.setTag(repository.mPinyinUtils.getSellingWithPascalRule(name).charAt(0)+"");
            }else {
                serverCityInfoEntity.setTag("#");
            }
        }
        //排序
        if(!data.isEmpty()) {
            Collections.sort(data, new MyComparator());
        }
        this.cache=data;
    }

}
