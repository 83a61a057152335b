/*
 * Presenter for the profile-completion screen. It sends edited profile fields, loads the current
 * profile and uploads an avatar to object storage, and turns each outcome into a view callback.
 * Each action builds a Retrofit service through DataManager, runs the request on the IO scheduler
 * and delivers results on the main thread. The view passed in is also cast to LifecycleProvider
 * and to Activity, so it must be both. The avatar upload first fetches a storage token and maps it
 * to OssParameter, then follows a stream of OssStatus values until an end status.
 */
package com.obnonex.profile.mvp.presenter;

import com.obnonex.bean.remoteresponse.account.PersonalSpaceInfo;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.obnonex.bean.remoterequest.account.UpdUserInfoRequestBean;
import com.obnonex.common.model.DataManager;
import com.obnonex.common.util.CompressHelper;
import com.obnonex.common.util.JsonUtils;
import com.obnonex.ossv2.OssClient;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssStatus;
import com.obnonex.ossv2.request.Request;
import com.obnonex.profile.api.ApiSocialService;
import com.obnonex.profile.mvp.contract.ProfileCityPickerContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * desc: 资料完善P
 */
public class ProfileEditPresenter extends ProfileCityPickerContract.AbstractProfileEditPresenter {

    private static final String TAG = "ProfileEditPresenter";

    /**
     * Source of Retrofit services; each call creates a service for the base URL given at that
     * call.
     */
    private DataManager mDataManager;
    ProfileCityPickerContract.IProfileEditView mView;

    /**
     * Resolved once through ARouter when the presenter is built; it supplies the user token and
     * user id at call time.
     */
    private LoginService mLoginService = (LoginService) ARouter.getInstance()
            .navigation(LoginService.class);

    public ProfileEditPresenter(DataManager dataManager,
            ProfileCityPickerContract.IProfileEditView view) {
        this.mDataManager = dataManager;
        this.mView = view;
    }

    /**
     * 完善用户资料
     *
     * @param birthday 生日
     * @param province 地区（省·市）
     * @param photoUrl 头像（资料请求中没有头像字段，不随请求发送）
     * @param nickname 昵称
     * @param sex 性别
     * @param city 城市编码
     */
    @Override
    public void updUserInfo(String birthday, String province, String photoUrl, String nickname,
            String sex, String city) {
        // A null or empty birthday is passed through unchanged; otherwise a date such as
        // 1990-01-01 becomes 1990-01-01 00:00:00.
        if (!TextUtils.isEmpty(birthday)) {
            //生日补全到时分秒
            birthday = birthday + " 00:00:00";
        }
        // Binding to the view's lifecycle requires mView to implement LifecycleProvider, or the
        // cast throws ClassCastException. The token is read from LoginService when the request is
        // built.
        mDataManager
                .createApi(ApiSocialService.class, "https://social.api.example/api/")
                .updateUserInfo("2",
                        new UpdUserInfoRequestBean(birthday, nickname, sex, province, city,
                                mLoginService.getUserToken(), "")
                )
                .compose(((LifecycleProvider) mView).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Response<Object> o) {
                        // isSuccessful covers HTTP 200 to 299; the body is ignored and the view
                        // receives null.
                        if (o.isSuccessful()) {
                            mView.updUserInfoSuccess(null);
                        } else {
                            // Other statuses pass the HTTP code and reason phrase straight to the
                            // view.
                            mView.updUserInfoFailure(o.code(), o.message());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Transport or conversion failures have no HTTP code, so -1 keeps them
                        // apart from real status codes.
                        mView.updUserInfoFailure(-1, "网络异常，请稍后重试");
                    }


                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 获取用户资料
     */
    @Override
    public void getUserInfo() {
        // Any stream error collapses into one generic message; HTTP error statuses are handled in
        // getUserInfoSuccess instead.
        mDataManager
                .createApi(ApiSocialService.class, "https://social.api.example/api/")
                .getUserInfo("2")
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getUserInfoSuccess, e -> mView.onError("数据异常"));


    }

    /**
     * 上传图片
     *
     * @param path 图片路径
     * @param compress 是否压缩
     */
    @Override
    public void uploadPhoto(String path, boolean compress) {
        File file;
        // Compression is skipped for GIFs, matched case-insensitively anywhere in the path, so
        // /x/Anim.GIF is uploaded as the original file.
        if (compress && !path.toLowerCase().contains(".gif")) {
            CompressHelper compressHelper = CompressHelper.getDefault(Utils.getApp());
            // The returned file, not the original path, is the one uploaded.
            file = compressHelper.compressToFile(new File(path));
        } else {
            file = new File(path);
        }

        String cloudUrl = mLoginService.getUserId() + UUID.randomUUID() + ".png";
        // The view doubles as the Activity that the upload builder needs; a view that is not an
        // Activity throws ClassCastException here.
        Activity activity = (Activity) mView;
        // The token endpoint uses a different base URL from the profile endpoints above.
        ApiSocialService apiSocialService = mDataManager.createApi(ApiSocialService.class,
                "https://social.portal.example/");
        // The token Observable is passed to the builder without being subscribed here. transformat
        // maps its response into the OssParameter that the storage client uses, copying each
        // credential field from getData(), which must be non-null.
        Request request = Request.newUploadBuilder(activity, apiSocialService.getOssToken())
                .transformat(ossTokenBean -> {
                    OssParameter parameter = new OssParameter();
                    parameter.setStatusCode(ossTokenBean.getData().getStatusCode());
                    parameter.setAccessKeyId(ossTokenBean.getData().getAccessKeyId());
                    parameter.setAccessKeySecret(ossTokenBean.getData().getAccessKeySecret());
                    parameter.setBucketName(ossTokenBean.getData().getBucketName());
                    parameter.setEndpoint(ossTokenBean.getData().getEndpoint());
                    parameter.setSecurityToken(ossTokenBean.getData().getSecurityToken());
                    parameter.setExpiration(ossTokenBean.getData().getExpiration());
                    parameter.setDomainName(ossTokenBean.getData().getDomainName());
                    return parameter;
                }).cookieName("sso_token_cookie_name_profile").file(file).build();

        // Several statuses can be emitted per upload, but only the final one reaches the view. A
        // stream error is logged and the view is told the upload failed.
        OssClient.upload(request).compose(RxUtils.applySchedulers(mView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ossStatus -> uploadPhotoProgress(file, ossStatus),
                        error -> {
                            // Both steps are needed: the log keeps the cause, while the view only
                            // gets a fixed text.
                            uploadPhotoFailure(error);
                            mView.onError("头像上传失败");
                        },
                        ProfileEditPresenter::uploadPhotoComplete);
    }

    /**
     * 解析头像地址
     *
     * @param result 返回数据
     */
    private void parsePhoto(String result) {
        // Only a resultCode of 200 is processed; any other code, or a missing data object, leaves
        // the view untouched.
        if (JsonUtils.isSuccess(result, "resultCode", "200")) {
            JSONObject json = JsonUtils.getJsonObject(result, "data");
            if (null == json) {
                return;
            }
            JSONObject detail = new JSONObject();
            JSONArray array = new JSONArray();
            Iterator<String> keys = json.keys();
            // Each key of data is treated as holding a photo URL.
            while (keys.hasNext()) {
                String key = keys.next();

                String photoName = System.currentTimeMillis() + ".jpg";
                String photoUrl = json.optString(key);
                try {
                    detail.put("photoName", photoName);
                    detail.put("photoUrl", photoUrl);
                    array.put(detail);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONObject mPhotoJsonObj;
            try {

                // Rebuilding from the string gives a fresh JSONArray to read from. With an empty
                // data object, get(0) throws JSONException, which is caught below, so the view is
                // not notified.
                mPhotoJsonObj = (JSONObject) (new JSONArray(array.toString())).get(0);
                // A blank photoUrl is dropped instead of being sent to the view.
                if (mPhotoJsonObj != null && !TextUtils
                        .isEmpty(mPhotoJsonObj.optString("photoUrl"))) {
                    String mPhotoUrl = mPhotoJsonObj.optString("photoUrl");
                    mView.uploadPhotoFileSuccess(mPhotoUrl);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void destroy() {
    }

    //资料信息获取结果
    private void getUserInfoSuccess(Response<PersonalSpaceInfo> userInfoBeanResponse) {
        // For non-2xx responses the numeric code is converted to a string, so 404 becomes "404".
        if (userInfoBeanResponse.isSuccessful()) {
            mView.getUserInfoSuccess(userInfoBeanResponse.body());
        } else {
            mView.getUserInfoFailed(String.valueOf(userInfoBeanResponse.code()), userInfoBeanResponse.message());
        }
    }

    /**
     * Only the message is logged, not the stack trace.
     */
    private static void uploadPhotoFailure(Throwable error) {
        Log.e(TAG, "error=" + error.getMessage());
    }

    // 处理上传过程中的状态变化
    private void uploadPhotoProgress(File file, OssStatus ossStatus) {
        // Statuses before the end are ignored. isEnd marks the final status, isSuccess picks
        // success or failure, and the resource URL comes from the status itself.
        if (ossStatus.isEnd() && ossStatus.isSuccess()) {
            mView.uploadPhotoFileSuccess(ossStatus.getResourceUrl());
        } else if (ossStatus.isEnd() && !ossStatus.isSuccess()) {
            mView.onError("头像上传失败");
        }
    }

    private static void uploadPhotoComplete() {

    }
}
