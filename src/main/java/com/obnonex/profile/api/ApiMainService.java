package com.obnonex.profile.api;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.message.QueryAllMessageByUserResponseBean;
import com.obnonex.bean.remoteresponse.account.CheckPasswordResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.remotecar.RandomResponseBean;
import com.obnonex.bean.remoteresponse.mine.AuthByPasswordResponseBean;
import com.obnonex.bean.remoteresponse.mine.CheckIsMatchResponseBean;
import com.obnonex.bean.remoteresponse.mine.CheckPinCodeResponseBean;
import com.obnonex.bean.remoteresponse.mine.DefaultCarOwnerIdentifyingResponseBean;
import com.obnonex.bean.remoteresponse.mine.FindBindInfoResponseBean;
import com.obnonex.bean.remoteresponse.mine.FindBoundVinListResponseBean;
import com.obnonex.bean.remoteresponse.mine.QueryMyInfoResponseBean;
import com.obnonex.bean.remoteresponse.mine.RebindTaobaoResponseBean;
import com.obnonex.bean.remoteresponse.mine.UpdatePinCodeResponseBean;
import com.obnonex.bean.remoteresponse.trail.TrialMessageResponse;
import com.obnonex.profile.entity.dto.MyBookingListResponse;

import java.util.Map;

import io.reactivex.rxjava3.core.Maybe;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 我的：账户、车辆、积分等接口，请求体以 JSON 放在表单字段 data 中
 */
public interface ApiMainService {

    @FormUrlEncoded
    @POST("user/4.3/findBoundVinList")
    Maybe<FindBoundVinListResponseBean> findBoundVinList(@Field("data") String data);

    @FormUrlEncoded
    @POST("user/1.0/checkIsHasVins")
    Maybe<BaseResponseBean> checkIsHasVins(@retrofit2.http.FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/1.0/changePassword")
    Maybe<CheckPasswordResponseBean> changePassword(@Field("data") String data);

    @FormUrlEncoded
    @POST("user/1.0/getRandomCodeWithToken")
    Maybe<RandomResponseBean> getRandomCodeWithToken(@Field("data") String data);

    @FormUrlEncoded
    @POST("user/1.1/checkPINCode")
    Maybe<CheckPinCodeResponseBean> checkOldPinCode(@Field("data") String data);

    @FormUrlEncoded
    @POST("user/1.0/updatePINCode")
    Maybe<UpdatePinCodeResponseBean> updatePinCode(@Field("data") String data);

    @FormUrlEncoded
    @POST("uais/1.1/fetchCcmUserInfoV2")
    Maybe<BaseResponseBean> fetchCcmUserInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("trial/1.0/getMyNewMessage")
    Maybe<TrialMessageResponse> getMyNewMessage(@Field("data") String data);

    @FormUrlEncoded
    @POST("trial/1.0/readMyNewMessage")
    Maybe<BaseResponseBean> readMyNewMessage(@Field("data") String data);

    @FormUrlEncoded
    @POST("user/1.0/authByPassword")
    Maybe<AuthByPasswordResponseBean> taoBaoOAuth(@Field("data") String data);

    @FormUrlEncoded
    @POST("user/1.0/rebindTaobao")
    Maybe<RebindTaobaoResponseBean> rebindTaoBao(@Field("data") String data);

    @FormUrlEncoded
    @POST("user/1.0/queryUserBaseInfo")
    Maybe<QueryMyInfoResponseBean> getUserInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("msg/1.0/queryAllMsgV2")
    Maybe<QueryAllMessageByUserResponseBean> getMessageCount(@Field("data") String data);

    @FormUrlEncoded
    @POST("user/1.0/logout")
    Maybe<BaseResponseBean> logout(@Field("data") String data);

    @FormUrlEncoded
    @POST("trial/1.0/queryMyBookingList")
    Maybe<MyBookingListResponse> queryMyBookingList(@Field("data") String data);

    @FormUrlEncoded
    @POST("user/1.0/queryWeakAndStrongCarList")
    Maybe<BaseResponseBean> getCarLiat(@Field("data") String data);

    @POST("public/ownerIdentity/queryOwnerIdentity")
    Maybe<DefaultCarOwnerIdentifyingResponseBean> getDefaultCar(@QueryMap Map<String, Object> publicParams, @Body Map<String, Object> params);

    @POST("public/ownerIdentity/isShowMyRight")
    Maybe<BaseResponseBean<Boolean>> isShowMyRight(@QueryMap Map<String, Object> publicParams, @Body Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/1.0/findBindInfo")
    Maybe<FindBindInfoResponseBean> getBindInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("user/1.0/checkIsMatch")
    Maybe<CheckIsMatchResponseBean> checkIsMatch(@Field("data") String data);

    @FormUrlEncoded
    @POST("user/1.0/setDefaultCarOwner")
    Maybe<BaseResponseBean> setDefaultCarOwner(@Field("data") String data);

    @FormUrlEncoded
    @POST("user/1.0/checkPmAuthority")
    Maybe<BaseResponseBean<Boolean>> checkPmAuthority(@Field("data") String data);
}
