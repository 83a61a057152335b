package com.obnonex.point.api;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoteresponse.mine.ExpiredPointResponeBean;
import com.obnonex.bean.remoteresponse.mine.PointRecordResponseBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * *************************
 *
 * @Description: {积分接口请求}
 * *************************
 */
public interface PointService {

    /**
     * @Description 获取积分记录
     */
    @GET(Constant.POINT_RECORD_URL)
    Observable<PointRecordResponseBean> getPointRecordList(@QueryMap Map<String, String> options);

    /**
     * @Description 获取即将过期的积分列表
     */
    @GET(Constant.EXPIRE_POINT_URL)
    Observable<ExpiredPointResponeBean> getExpirePointList(@QueryMap Map<String, String> options);

    /**
     * @Description 获取积分情况
     */
    @FormUrlEncoded
    @POST(Constant.PONINT_INFO_URL)
    Observable<BaseResponseBean<String>> getPointCount(@FieldMap Map<String, String> options);
}
