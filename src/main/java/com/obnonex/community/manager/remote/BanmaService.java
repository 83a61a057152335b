/*
 * Declares Retrofit calls for search-related endpoints: news and activity lists, message counts,
 * per-user search history read, sync and delete, and keyword association. Each method returns an
 * RxJava Observable of BaseCommunityResponse, and the paths carry no leading slash, so Retrofit
 * resolves them relative to the base URL's path.
 */
package com.obnonex.community.manager.remote;

import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.community.manager.api.DataResponse;
import com.obnonex.community.manager.data.dto.response.QueryMsgConutResponseBean;
import com.obnonex.community.manager.data.dto.response.ServerActivityItemResponseBean;
import com.obnonex.community.manager.data.dto.response.ServerDeleteSearchHistoryEntity;
import com.obnonex.community.manager.data.dto.response.ServerSearchHistoryRecordResponseBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * @UseCase: 搜索服务接口
 * @Description: 搜索服务接口。
 */
public interface BanmaService {

    static final String ABSOLUTE_CIRCLE_SEARCH_ACTIVITY = "search/searchInfo/queryNewsListV2";  //获得搜索活动列表
    static final String ABSOLUTE_CIRCLE_SEARCH_MESSAGE_COUNT = "msg/1.0/queryAllMsgV2";
    static final String ABSOLUTE_CIRCLE_SEARCH_HISTORY_LIST = "search/1.0/searchHistoryMgRecordByUser"; //获得搜索历史列表
    static final String ABSOLUTE_CIRCLE_SEARCH_HISTORY_LIST_SYNC = "search/1.0/syncSearchHistoryMgRecordByUser"; //同步搜索历史列表到服务器
    static final String ABSOLUTE_CIRCLE_DELETE_MG_RECORD = "search/1.0/deleteSearchHistoryMgRecordByUser"; //删除搜索历史记录
    static final String ABSOLUTE_CIRCLE_SEARCH_DETAILS_KEY_ASSOCIATION = "search/1.2/queryAssociationMgList"; //搜索一级页面的联想接口

    /**
     * Every map entry is sent as a separate query parameter, so callers decide the parameter
     * names.
     */
    @GET(ABSOLUTE_CIRCLE_SEARCH_ACTIVITY)
    Observable<BaseCommunityResponse<DataResponse<ServerActivityItemResponseBean>>> queryNewsListV2(@QueryMap Map<String, Object> data);

    @FormUrlEncoded
    @POST(ABSOLUTE_CIRCLE_SEARCH_MESSAGE_COUNT)
    Observable<BaseCommunityResponse<List<QueryMsgConutResponseBean>>> getMessageCount(
            @Field("data") String json);

    /**
     * The brand code and token travel in the URL query string rather than in headers.
     */
    @GET(ABSOLUTE_CIRCLE_SEARCH_HISTORY_LIST)
    Observable<BaseCommunityResponse<ServerSearchHistoryRecordResponseBean>> searchHistoryMgRecordByUser(
            @Query("brandCode") String brandCode, @Query("token") String token);

    /**
     * The sync result is read as a bare String body inside the response wrapper.
     */
    @GET(ABSOLUTE_CIRCLE_SEARCH_HISTORY_LIST_SYNC)
    Observable<BaseCommunityResponse<String>> syncSearchHistoryMgRecordByUser(@QueryMap Map<String, Object> data);

    @GET(ABSOLUTE_CIRCLE_DELETE_MG_RECORD)
    Observable<BaseCommunityResponse<ServerDeleteSearchHistoryEntity>> deleteSearchHistoryMgRecordByUser(@QueryMap Map<String, Object> data);

    /**
     * Sends the typed text as the data query parameter and expects a list of suggestion strings.
     */
    @GET(ABSOLUTE_CIRCLE_SEARCH_DETAILS_KEY_ASSOCIATION)
    Observable<BaseCommunityResponse<List<String>>> queryAssociationMgList(
            @Query("brandCode") String brandCode, @Query("data") String data);

}
