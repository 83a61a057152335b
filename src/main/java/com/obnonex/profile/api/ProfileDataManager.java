/*
 * Wraps the profile screen's remote calls as RxJava Maybe and Observable streams. Each method
 * builds a request bean or map, usually stamps it with the logged-in user's token from
 * LoginUserUtil, and serializes it with GsonUtils. It then hands the result to one of the service
 * interfaces created in the constructor. Most gateway calls pass the reply through
 * BaseMaybeResponseFun and then map out the data payload, while the social calls use
 * BaseCommunityResponseFun on Observables. The two owner-identity calls instead build a service
 * and a signed map of common parameters on every call.
 */
package com.obnonex.profile.api;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.base.BaseRequestBean;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.message.QueryAllMessageByUserResponseBean;
import com.obnonex.bean.remoterequest.account.AuthByPasswordRequestBean;
import com.obnonex.bean.remoterequest.account.CheckPasswordRequestBean;
import com.obnonex.bean.remoterequest.account.LogoutRequestBean;
import com.obnonex.bean.remoterequest.address.AddReceiptAddressReq;
import com.obnonex.bean.remoterequest.address.DelReceiptAddressReq;
import com.obnonex.bean.remoterequest.address.EditReceiptAddressReq;
import com.obnonex.bean.remoterequest.carcontrol.remotecar.RandomRequestBean;
import com.obnonex.bean.remoterequest.lovecar.FindBoundVinListRequestBean;
import com.obnonex.bean.remoterequest.mine.CheckPinCodeRequestBean;
import com.obnonex.bean.remoterequest.mine.CheckPmAuthorityRequest;
import com.obnonex.bean.remoterequest.mine.QueryUserBaseInfoRequestBean2;
import com.obnonex.bean.remoterequest.mine.QueryWeakAndStrongCarListRequestBean;
import com.obnonex.bean.remoterequest.mine.RebindTaobaoRequestBean;
import com.obnonex.bean.remoterequest.mine.SetDefaultCarOwnerRequestBean;
import com.obnonex.bean.remoterequest.mine.UpdatePinCodeRequestBean;
import com.obnonex.bean.remoteresponse.account.CheckPasswordResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.remotecar.RandomResponseBean;
import com.obnonex.bean.remoteresponse.mine.AuthByPasswordResponseBean;
import com.obnonex.bean.remoteresponse.mine.CcmUserInfo;
import com.obnonex.bean.remoteresponse.mine.CheckIsMatchResponseBean;
import com.obnonex.bean.remoteresponse.mine.CheckPinCodeResponseBean;
import com.obnonex.bean.remoteresponse.mine.DefaultCarOwnerIdentifyingResponseBean;
import com.obnonex.bean.remoteresponse.mine.FindBindInfoResponseBean;
import com.obnonex.bean.remoteresponse.mine.FindBoundVinListResponseBean;
import com.obnonex.bean.remoteresponse.mine.QueryMyInfoResponseBean;
import com.obnonex.bean.remoteresponse.mine.QuestionnaireResponseBean;
import com.obnonex.bean.remoteresponse.mine.RebindTaobaoResponseBean;
import com.obnonex.bean.remoteresponse.mine.UpdatePinCodeResponseBean;
import com.obnonex.bean.remoteresponse.trail.TrialMessageResponse;
import com.obnonex.common.model.BaseDataManager;
import com.obnonex.common.model.DataManager;
import com.obnonex.common.model.http.BaseCommunityResponseFun;
import com.obnonex.common.model.http.BaseMaybeResponseFun;
import com.obnonex.profile.entity.dto.MyBookingListResponse;
import com.obnonex.profile.entity.dto.PublishAndCommentNumResponse;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.SystemUtils;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request beans are built when a method is called, not when the stream is subscribed, so the token
 * and user id come from LoginUserUtil at call time. The service fields are set once in the
 * constructor and never reassigned.
 */
public class ProfileDataManager extends BaseDataManager {
    private ApiSocialService mApiSocialService;
    private ApiMainService mMainServiceApi;
    private ApiAddressService mApiAddressService;
    private ApiAiService mApiAiService;
    private ApiQuestionnaireService mApiQuestionnaireService;

    public ProfileDataManager(DataManager manager) {
        super(manager);

        // The main, address and AI services share one gateway base URL but are separate
        // interfaces; the social and questionnaire services each use their own host.
        mMainServiceApi = getServiceByURL(ApiMainService.class, "https://gateway.example/app-mp/");
        mApiSocialService = getServiceByURL(ApiSocialService.class, "https://social.example/api/");
        mApiAddressService = getServiceByURL(ApiAddressService.class, "https://gateway.example/app-mp/");//地址相关
        mApiQuestionnaireService = getServiceByURL(ApiQuestionnaireService.class, "https://club.example/");//新版问卷
        mApiAiService = getServiceByURL(ApiAiService.class, "https://gateway.example/app-mp/");
    }

    public Maybe<List<FindBoundVinListResponseBean.DataBean.BoundVinListBean>> findBoundVinList(FindBoundVinListRequestBean requestBean) {
        return mMainServiceApi.findBoundVinList(GsonUtils.toJson(requestBean))
                .flatMap(new BaseMaybeResponseFun<FindBoundVinListResponseBean>())
                .map((bean) -> {
                    // Only the list under the bound_vin_list_roewe field of data is emitted. If
                    // getData() is null this throws, and if the list is null RxJava rejects the
                    // null mapper result, so both cases end the Maybe with an error.
                    return bean.getData().getBound_vin_list_roewe();//绑定车型
                });
    }

    //车辆数量
    public Maybe<List<Object>> checkIsHasVins(Map<String, String> map) {
        return mMainServiceApi.checkIsHasVins(map)
                .flatMap(new BaseMaybeResponseFun<BaseResponseBean>())
                .map((bean) -> {
                    // The data is read as a raw map whose values are lists. For example, {a:[x,y],
                    // b:null, c:[z]} yields [x,y,z] in the map's iteration order. A null value is
                    // skipped, but a value that is not an ArrayList throws ClassCastException and
                    // the Maybe errors.
                    Map map0 = (Map) bean.getData();
                    Iterator iterator = map0.values().iterator();
                    List<Object> list = new ArrayList<>();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        List<Object> nextList = (ArrayList) next;
                        if (nextList != null) {
                            list.addAll(nextList);
                        }
                    }
                    return list;
                });
    }

    /**
     * 设置
     */
    public Maybe<CheckPasswordResponseBean.DataBean> changePassword(CheckPasswordRequestBean requestBean) {
        // Null fields are left out of the serialized body (Gson's default).
        return mMainServiceApi.changePassword(GsonUtils.toJson(requestBean))
                .flatMap(new BaseMaybeResponseFun<CheckPasswordResponseBean>())
                .map((bean) -> {
                    // Emits only the data part of the checked response. As in the other
                    // data-extracting maps below, a null data field becomes an error rather than
                    // an empty result.
                    return bean.getData();
                });
    }

    public Maybe<RandomResponseBean.RandomData> getRandomCodeWithToken(RandomRequestBean bean) {
        return mMainServiceApi.getRandomCodeWithToken(GsonUtils.toJson(bean))
                .flatMap(new BaseMaybeResponseFun<RandomResponseBean>())
                .map((ret) -> {
                    return ret.getData();
                });
    }


    public Maybe<CheckPinCodeResponseBean.DataBean> checkOldPinCode(CheckPinCodeRequestBean bean) {
        return mMainServiceApi.checkOldPinCode(GsonUtils.toJson(bean))
                .flatMap(new BaseMaybeResponseFun<CheckPinCodeResponseBean>())
                .map((ret) -> {
                    return ret.getData();
                });
    }

    public Maybe<UpdatePinCodeResponseBean.DataBean> updatePinCode(UpdatePinCodeRequestBean bean) {
        return mMainServiceApi.updatePinCode(GsonUtils.toJson(bean))
                .flatMap(new BaseMaybeResponseFun<UpdatePinCodeResponseBean>())
                .map((ret) -> {
                    return ret.getData();
                });
    }

    /**
     * Here there is no BaseMaybeResponseFun step, so no response-code check runs in this chain.
     */
    public Maybe<CcmUserInfo> fetchCcmUserInfo(BaseRequestBean bean) {
        return mMainServiceApi.fetchCcmUserInfo(GsonUtils.toJson(bean))
                .map((ret) -> {
                    // The data field must hold a JSON object as a string. JSONObject parses it,
                    // and a malformed string throws JSONException into onError. The parsed object
                    // is re-serialized before Gson maps it to CcmUserInfo.
                    String json = (String) ret.getData();
                    return GsonUtils.fromJson(new JSONObject(json).toString(), CcmUserInfo.class);
                });
    }

    public Maybe<TrialMessageResponse> getTrialMessage(HashMap<String, String> body) {
        // This uses a different GsonUtils class whose map2Json builds the body from the map. The
        // identity map passes the reply on unchanged, so callers get the raw TrialMessageResponse
        // without a code check.
        return mMainServiceApi.getMyNewMessage(com.rm.lib.util.GsonUtils.map2Json(body))
                .map((ret) -> {
                    return ret;
                });
    }

    public Maybe<BaseResponseBean> putTrialMessage(HashMap<String, String> body) {
        // Returns the raw BaseResponseBean, so the caller must inspect its code to know whether
        // marking the message read succeeded.
        return mMainServiceApi.readMyNewMessage(com.rm.lib.util.GsonUtils.map2Json(body));
    }

    /**
     * 淘宝相关
     */
    public Maybe<AuthByPasswordResponseBean> taoBaoOAuth(AuthByPasswordRequestBean bean) {
        // Emits the whole checked response bean rather than only its data, unlike changePassword
        // and the pin-code methods.
        return mMainServiceApi.taoBaoOAuth(GsonUtils.toJson(bean))
                .flatMap(new BaseMaybeResponseFun<AuthByPasswordResponseBean>());
    }

    /**
     * 重新绑定淘宝
     */
    public Maybe<RebindTaobaoResponseBean> rebindTaoBao(RebindTaobaoRequestBean bean) {
        return mMainServiceApi.rebindTaoBao(GsonUtils.toJson(bean))
                .flatMap(new BaseMaybeResponseFun<RebindTaobaoResponseBean>());
    }

    /**
     * 查询签到状态
     */
    public Observable<Integer> querySignTaskState() {
        // The three literal arguments are the same on every call. The community response's data is
        // cast to Integer, so any other payload type fails with ClassCastException inside map.
        return mApiSocialService.querySignTaskState(2007, "2", "1.5.7")
                .flatMap(new BaseCommunityResponseFun<Integer>())
                .map(new Function<BaseCommunityResponse, Integer>() {
                    @Override
                    public Integer apply(BaseCommunityResponse response) throws Throwable {
                        return (Integer) response.getData();
                    }
                });
    }

    /**
     * Emits the full QueryMyInfoResponseBean after BaseMaybeResponseFun has checked it; the caller
     * reads the data itself.
     */
    public Maybe<QueryMyInfoResponseBean> getUserInfo(QueryUserBaseInfoRequestBean2 requestBean2) {
        return mMainServiceApi.getUserInfo(GsonUtils.toJson(requestBean2))
                .flatMap(new BaseMaybeResponseFun<QueryMyInfoResponseBean>());
    }

    public Maybe<QueryAllMessageByUserResponseBean> getMessageCount(HashMap<String, String> map) {
        // The HashMap is serialized directly, so its keys become the JSON field names of the
        // request body.
        return mMainServiceApi.getMessageCount(GsonUtils.toJson(map))
                .flatMap(new BaseMaybeResponseFun<QueryAllMessageByUserResponseBean>());
    }

    /**
     * 退出登录
     */
    public Maybe<BaseResponseBean> logout(String logoutReason) {
        // Platform and app code are fixed here and only the reason varies. The raw response is
        // returned, so the caller decides how to handle a failure code.
        LogoutRequestBean logoutRequestBean = new LogoutRequestBean("android", "APP_CODE", logoutReason);
        return mMainServiceApi.logout(GsonUtils.toJson(logoutRequestBean));
    }

    /**
     * 获取收货地址列表
     */
    public Maybe<BaseResponseBean<String>> getReceiptAddressList() {
        // Only the token is set on the base bean. The address list comes back as a String payload
        // that the caller must parse.
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.setToken(LoginUserUtil.getUserToken());
        return mApiAddressService.getReceiptAddressList(GsonUtils.toJson(baseRequestBean));
    }

    public Maybe<MyBookingListResponse> queryMyBookingList(HashMap<String, String> params) {
        return mMainServiceApi.queryMyBookingList(GsonUtils.toJson(params))
                .map((ret) -> {
                    return ret;
                });
    }

    /**
     * Unlike most methods here, the token and version are passed in by the caller instead of being
     * read from LoginUserUtil.
     */
    public Observable<PublishAndCommentNumResponse> getPublishAndCommentNum(String token, String customerVersion) {
        return mApiSocialService.getPublishAndCommentNum(token, customerVersion)
                .flatMap(new BaseCommunityResponseFun<PublishAndCommentNumResponse>())
                .map(new Function<BaseCommunityResponse, PublishAndCommentNumResponse>() {
                    @Override
                    public PublishAndCommentNumResponse apply(BaseCommunityResponse response) throws Throwable {
                        return (PublishAndCommentNumResponse) response.getData();
                    }
                });
    }

    /**
     * 添加收货地址
     */
    public Maybe<BaseResponseBean<String>> addAddress(String name, String cellphone, String[] weArr, String street, int isDefault) {
        // weArr must hold at least three entries, read in order as province, city and area. A
        // shorter array throws ArrayIndexOutOfBoundsException right away, before any Maybe is
        // returned.
        AddReceiptAddressReq addReceiptAddressReq = new AddReceiptAddressReq();
        addReceiptAddressReq.setName(name);
        addReceiptAddressReq.setCellphone(cellphone);
        addReceiptAddressReq.setProvince(weArr[0]);
        addReceiptAddressReq.setCity(weArr[1]);
        addReceiptAddressReq.setArea(weArr[2]);
        addReceiptAddressReq.setStreet(street);
        addReceiptAddressReq.setIs_default(isDefault);
        addReceiptAddressReq.setUserId(LoginUserUtil.getUserId());
        addReceiptAddressReq.setToken(LoginUserUtil.getUserToken());
        return mApiAddressService.addAddress(GsonUtils.toJson(addReceiptAddressReq));
    }

    /**
     * 更新收货地址
     */
    public Maybe<BaseResponseBean<Object>> updateAddress(String name, String id, String cellphone, String[] weArr, String street, int isDefault) {
        EditReceiptAddressReq editReceiptAddressReq = new EditReceiptAddressReq();
        editReceiptAddressReq.setName(name);
        editReceiptAddressReq.setId(id);
        editReceiptAddressReq.setCellphone(cellphone);
        editReceiptAddressReq.setProvince(weArr[0]);
        editReceiptAddressReq.setCity(weArr[1]);
        editReceiptAddressReq.setArea(weArr[2]);
        editReceiptAddressReq.setStreet(street);
        editReceiptAddressReq.setIs_default(isDefault);
        // The user id goes to setUid here, whereas addAddress uses setUserId; the two request
        // beans name the field differently.
        editReceiptAddressReq.setUid(LoginUserUtil.getUserId());
        editReceiptAddressReq.setToken(LoginUserUtil.getUserToken());
        return mApiAddressService.updateAddress(GsonUtils.toJson(editReceiptAddressReq));
    }

    /**
     * 删除收货地址
     */
    public Maybe<BaseResponseBean<Object>> delAddress(String id) {
        // The address id goes in through the constructor, and the token is the only other field
        // set.
        DelReceiptAddressReq delReceiptAddressReq = new DelReceiptAddressReq(id);
        delReceiptAddressReq.setToken(LoginUserUtil.getUserToken());
        return mApiAddressService.delAddress(GsonUtils.toJson(delReceiptAddressReq));
    }

    //车辆列表
    public Maybe<BaseResponseBean> getCarLiat(String bean) {
        QueryWeakAndStrongCarListRequestBean rBean = new QueryWeakAndStrongCarListRequestBean(bean);
        //添加实体类中没有的参数
        rBean.setToken(LoginUserUtil.getUserToken());
        // Returns the raw response with no code check, so the caller reads the car list from
        // BaseResponseBean itself.
        return mMainServiceApi.getCarLiat(GsonUtils.toJson(rBean));
    }

    /**
     * 是否车主
     **/
    //不走统一网关
    public Maybe<DefaultCarOwnerIdentifyingResponseBean> getDefaultCar(String bean) {
        // rBean is used only for its type and its timestamp. The same getTimestamp() value feeds
        // both the timestamp entry and the sign below, keeping the two consistent.
        QueryWeakAndStrongCarListRequestBean rBean = new QueryWeakAndStrongCarListRequestBean(bean);
        //添加实体类中没有的参数
        rBean.setToken(LoginUserUtil.getUserToken());

        //模拟公共参数
        Map body = new HashMap<>();
        body.put("appKey", "YOUR_APP_KEY");
        body.put("os", "android");
        body.put("vchatVersion", "V1.4.0_20200610");
        body.put("token", LoginUserUtil.getUserToken());
        body.put("channelId", "APP");
        body.put("timestamp", rBean.getTimestamp());
        body.put("osVersion", SystemUtils.getSystemVersion());
        // The sign is the lower-cased hex MD5 of path, app key, timestamp and sign secret joined
        // with '#'. For a timestamp of 1700000000000, the hashed text is the queryOwnerIdentity
        // path, '#', the app key, '#1700000000000#' and then the secret. The path is part of the
        // signed text, so each endpoint signs its own path, as isShowMyRight does.
        body.put("sign", EncryptUtils.encryptMD5ToString("/public/ownerIdentity/queryOwnerIdentity" + "#" + "YOUR_APP_KEY" + "#" + rBean.getTimestamp() + "#" + "YOUR_SIGN_SECRET").toLowerCase());

        Map<String, Object> params = new HashMap<>();
        // params repeats the token already in body and sends brandCode as the String "2".
        params.put("type", rBean.getType());
        params.put("brandCode", "2");
        params.put("token", LoginUserUtil.getUserToken());

        // A new service for the owner-identity host is built on every call rather than kept in a
        // field. body and params are passed as getDefaultCar's two arguments.
        return getServiceByURL(ApiMainService.class, "https://owner-identity.example/").getDefaultCar(body, params);
    }

    //查询我的业务权益是否展示
    public Maybe<BaseResponseBean<Boolean>> isShowMyRight() {
        // The clock is read once, and the same value is used for both the timestamp entry and the
        // sign text, so the two cannot differ.
        String stamp = String.valueOf(System.currentTimeMillis());

        //模拟公共参数
        Map body = new HashMap<>();
        body.put("appKey", "YOUR_APP_KEY");
        body.put("os", "android");
        body.put("vchatVersion", "V1.4.0_20200610");
        body.put("token", LoginUserUtil.getUserToken());
        body.put("channelId", "APP");
        body.put("timestamp", stamp);
        body.put("osVersion", SystemUtils.getSystemVersion());
        body.put("sign", EncryptUtils.encryptMD5ToString("/public/ownerIdentity/isShowMyRight" + "#" + "YOUR_APP_KEY" + "#" + stamp + "#" + "YOUR_SIGN_SECRET").toLowerCase());

        Map<String, Object> params = new HashMap<>();
        // brand is put in as the Integer 2, whereas getDefaultCar sends brandCode as a String, so
        // the two parameter maps carry different value types.
        params.put("brand", 2);
        params.put("userId", LoginUserUtil.getUserId());

        return getServiceByURL(ApiMainService.class, "https://owner-identity.example/").isShowMyRight(body, params);
    }

    /**
     * 查询我的账户绑定信息
     */
    public Maybe<FindBindInfoResponseBean> getBindInfo() {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.setToken(LoginUserUtil.getUserToken());
        // The checked FindBindInfoResponseBean is emitted whole once BaseMaybeResponseFun has
        // accepted it.
        return mMainServiceApi.getBindInfo(GsonUtils.toJson(baseRequestBean)).flatMap(new BaseMaybeResponseFun<FindBindInfoResponseBean>());
    }

    //新版问卷
    public Maybe<QuestionnaireResponseBean.DataBean> getQuestionnaire() {
        QuestionnaireResponseBean bean = new QuestionnaireResponseBean();
        bean.setCode("200");
        String token = LoginUserUtil.getUserToken();
        // The questionnaire service returns a raw ResponseBody, so the code check and data
        // extraction are done by hand in the flatMap below.
        return mApiQuestionnaireService.getQuestionnaires(token)
                .flatMap(new Function<ResponseBody, MaybeSource<QuestionnaireResponseBean.DataBean>>() {
                    @Override
                    public MaybeSource<QuestionnaireResponseBean.DataBean> apply(ResponseBody responseBody) throws Throwable {
                        String json = null;
                        try {
                            // string() consumes the body, which can be read only once. A read
                            // failure is caught as IOException and emitted as an error.
                            json = responseBody.string();
                            JSONObject jsonObject = new JSONObject(json);
                            QuestionnaireResponseBean responseBean = GsonUtils.fromJson(jsonObject.toString(), QuestionnaireResponseBean.class);

                            QuestionnaireResponseBean.DataBean resultBean = new QuestionnaireResponseBean.DataBean();
                            // Only when code is "200" and data contains resultObj is resultObj
                            // mapped to DataBean. Otherwise an empty DataBean is emitted instead
                            // of an error; for example, code "500" yields a blank DataBean. A
                            // missing data object throws JSONException, which becomes an error. A
                            // null code throws NullPointerException, which apply lets escape, and
                            // that also ends the Maybe with an error.
                            if (responseBean.getCode().equals("200")) {
                                JSONObject dataBean = jsonObject.getJSONObject("data");
                                if (dataBean.has("resultObj")) {
                                    resultBean = GsonUtils.fromJson(dataBean.getJSONObject("resultObj").toString(), QuestionnaireResponseBean.DataBean.class);
                                }
                            }
                            return Maybe.just(resultBean);
                        } catch (JSONException e) {
                            return Maybe.error(e);
                        } catch (IOException e) {
                            return Maybe.error(e);
                        }
                    }
                });
    }

    /**
     * 查询车主和小微是否自匹配
     */
    public Maybe<CheckIsMatchResponseBean> checkIsMatch() {
        BaseRequestBean bean = new BaseRequestBean();
        bean.setToken(LoginUserUtil.getUserToken());
        // The checked CheckIsMatchResponseBean is emitted whole.
        return mMainServiceApi.checkIsMatch(GsonUtils.toJson(bean)).flatMap(new BaseMaybeResponseFun<CheckIsMatchResponseBean>());
    }

    /**
     * 设置默认车主
     */
    public Maybe<BaseResponseBean> setDefaultCarOwner(String bean) {
        // The string argument goes into the request bean's constructor. The raw response is
        // returned without a code check.
        SetDefaultCarOwnerRequestBean rBean = new SetDefaultCarOwnerRequestBean(bean);
        //添加实体类中没有的参数
        rBean.setToken(LoginUserUtil.getUserToken());
        return mMainServiceApi.setDefaultCarOwner(GsonUtils.toJson(rBean));
    }

    public Maybe<BaseResponseBean<Boolean>> getAiEntranceInfo() {
        BaseRequestBean bean = new BaseRequestBean();
        bean.setToken(LoginUserUtil.getUserToken());
        // The raw Boolean response is returned. The caller must check both the code and whether
        // the data is null before reading the flag.
        return mApiAiService.getAiEntranceInfo(GsonUtils.toJson(bean));
    }

    public Maybe<BaseResponseBean<Boolean>> checkPmAuthority() {
        CheckPmAuthorityRequest bean = new CheckPmAuthorityRequest();
        bean.setToken(LoginUserUtil.getUserToken());
        // The app code is the same constant that logout sends; only the token varies between
        // calls.
        bean.setAppCode("APP_CODE");
        return mMainServiceApi.checkPmAuthority(GsonUtils.toJson(bean));
    }
}
