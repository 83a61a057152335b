/*
 * Lists form-encoded POST endpoints for member, vehicle, login and store queries. Every method
 * sends its whole request as one pre-built string in the data form field and gets back a typed
 * response bean. The member check returns a Maybe, which emits at most one value; every other
 * method returns an Observable.
 */
package com.obnonex.service.api;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoteresponse.serviceshop.SearchBranchInfoListResponseBean;
import com.obnonex.bean.remoteresponse.supervip.IsElectricCarResponseBean;
import com.obnonex.bean.remoteresponse.supervip.IsExistSuperMemberResponseBean;
import com.obnonex.bean.remoteresponse.supervip.SupPkgQueryResponseBean;
import com.obnonex.bean.remoteresponse.supervip.ThirdOauthLoginBean;
import com.obnonex.bean.remoteresponse.supervip.ThirdOauthLoginRespBean;
import com.obnonex.common.model.http.cache.anno.Cache;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceMainApi {

    /**
     * 查询是否存在超级会员
     */
    @FormUrlEncoded
    @POST("uais/1.0/isExistSuperMember")
    Maybe<IsExistSuperMemberResponseBean> isExistSuperMember(@Field("data") String data);

    /**
     * The reply is parsed into the generic base response, parameterised with its error bean,
     * rather than into a dedicated response type.
     */
    @FormUrlEncoded
    @POST("saicetc/1.0/saveDelUser")
    Observable<BaseResponseBean<BaseResponseBean.ErrorBean>> saveDelUser(@Field("data") String data);

    /**
     * 查询SPS维修预约是否支持预约
     */
    @FormUrlEncoded
    @POST("saicmaintain/1.0/checkModel")
    Observable<IsElectricCarResponseBean> isWeakBindingCar(@Field("data") String data);

    /**
     * 查询SPS维修预约是否支持行业代码预约
     */
    @FormUrlEncoded
    @POST("saicas/1.0/getRunType")
    Observable<IsElectricCarResponseBean> isAppointMaintain(@Field("data") String data);

    /**
     * 第三方授权登录
     */
    @FormUrlEncoded
    @POST("thirdua/1.0/LoginAuth")
    Observable<ThirdOauthLoginRespBean> unifiedAuth2(@Field("data") String body);

    /**
     * 第三方授权登录
     */
    @FormUrlEncoded
    @POST("thirdua/1.0/LoginAuth")
    Observable<ThirdOauthLoginBean> unifiedAuth(@Field("data") String body);

    @Cache
    @FormUrlEncoded
    @POST("saicvi/1.1/supPkgQuery")
    Observable<SupPkgQueryResponseBean> supPkgQuery(@Field("data") String data);

    /**
     * The request follows the same single data field pattern. V3 is part of the server path, so
     * changing the suffix addresses a different endpoint.
     */
    @FormUrlEncoded
    @POST("saicbi/1.0/searchBranchInfoListV3")
    Observable<SearchBranchInfoListResponseBean> searchBranchInfoList(@Field("data") String data);

}
