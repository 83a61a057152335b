/*
 * Declares the Retrofit endpoints behind the message screens, each returning an RxJava stream, so
 * the HTTP call runs only when a caller subscribes. The msg/ endpoints are form-encoded POSTs with
 * one field, data, which the presenters fill with a JSON string built by GsonUtils from a request
 * bean. The community/ endpoints instead put brandCode, token and paging values in the query
 * string and wrap replies in BaseSocialResponseBean. In MessageCommentsPresenter the community
 * calls go through getApi(ApiConstant.SOCIAL_URL) and the msg calls through getApi(), so the two
 * groups are bound to different base URLs.
 */
package com.obnonex.message.api;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.base.BaseSocialResponseBean;
import com.obnonex.bean.message.AttentionInfo;
import com.obnonex.bean.message.MsgListData;
import com.obnonex.bean.message.MsgPraiseMeData;
import com.obnonex.bean.message.MsgSourceData;
import com.obnonex.bean.message.QueryAllMessageByUserResponseBean;
import com.obnonex.bean.message.QueryMessageByUserResponseBean;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The query keys, not the parameter names, decide what the server receives: in queryMsgSourceParam
 * the value passed as pageNo is sent as limit, commentId as id and type as businessType, and
 * praiseCode has no Javadoc tag. queryMsgCommentList is a POST with no body that carries
 * everything in the query string, while its read-status counterpart is a GET.
 * queryAllMessageByUser alone returns an Observable. queryMsgPraiseUsers adds no keys of its own,
 * so every query value must come from the caller's map.
 */
public interface ApiMessageCenterService {

    /**
     * 获取用户所有消息类型
     * @param requestBodyData
     * @return
     */
    @FormUrlEncoded
    @POST("msg/1.0/queryAllMsgV2")
    Observable<QueryAllMessageByUserResponseBean> queryAllMessageByUser(@Field("data") String requestBodyData);

    /**
     * 根据用户消息类型筛选消息分类
     * @param requestBodyData
     * @return
     */
    @FormUrlEncoded
    @POST("msg/1.1/queryMsgV2")
    Maybe<QueryMessageByUserResponseBean> queryMessageByUser(@Field("data") String requestBodyData);

    /**
     * 更新未读消息标识为已读
     * @param requestBodyData
     * @return
     */
    @FormUrlEncoded
    @POST("msg/1.0/updateReadV2")
    Maybe<BaseResponseBean> updateMessage(@Field("data") String requestBodyData);


    /**
     * 查询评论列表
     * @param card_brand
     * @param token
     * @param pageNo
     * @param pageSize
     * @param version
     * @return
     */
    @POST("community/msgComment/queryMsgListV2")
    Maybe<BaseSocialResponseBean<MsgListData>> queryMsgCommentList(@Query("brandCode") String card_brand,
                                                                   @Query("token") String token,
                                                                   @Query("page") int pageNo,
                                                                   @Query("limit") int pageSize,
                                                                   @Query("version") String version);

    /**
     * 评论更新全部为已读
     * @param card_brand
     * @param token
     * @return
     */
    @GET("community/msgComment/updateReadTypeV2")
    Maybe<BaseSocialResponseBean> updateCommentMsgReadStatus(@Query("brandCode") String card_brand,
                                                             @Query("token") String token);

    /**
     * 赞和心列表
     * @param card_brand
     * @param token
     * @param pageNo
     * @param pageSize
     * @param version
     * @return
     */
    @GET("community/PraiseMsg/getPraiseList")
    Maybe<BaseSocialResponseBean<MsgPraiseMeData>> queryMsgPraiseList(@Query("brandCode") String card_brand,
                                                                  @Query("token") String token,
                                                                  @Query("page") int pageNo,
                                                                  @Query("limit") int pageSize,
                                                                  @Query("version") String version);

    /**
     * 点赞和收藏更新全部为已读
     * @param card_brand
     * @param token
     * @return
     */
    @GET("community/PraiseMsg/updatePraiseMsgCheckStatus")
    Maybe<BaseSocialResponseBean> updatePraiseMsgReadStatus(@Query("brandCode") String card_brand,
                                                            @Query("token") String token);

    /**
     * 获取消息详情
     * @param card_brand
     * @param token
     * @param commentId
     * @param type
     * @param pageNo
     * @param pageSize
     * @param msgId
     * @return
     */
    @GET("community/PraiseMsg/getDetailInfo")
    Maybe<BaseSocialResponseBean<MsgSourceData>> queryMsgSourceParam(@Query("brandCode") String card_brand,
                                                          @Query("token") String token,
                                                          @Query("id") int commentId,
                                                          @Query("businessType") int type,
                                                          @Query("praiseCode") int praiseCode,
                                                          @Query("limit") int pageNo,
                                                          @Query("msgId") int msgId);

    /**
     * 点赞或甜心的通知列表
     * @param map
     * @return
     */
    @GET("community/PraiseMsg/getPraiseMeUsers")
    Maybe<BaseSocialResponseBean<AttentionInfo>> queryMsgPraiseUsers(@QueryMap Map<String, String> map);

}
