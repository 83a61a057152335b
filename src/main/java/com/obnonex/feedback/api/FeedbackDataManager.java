/*
 * Builds request payloads for the feedback endpoints and returns Rx streams for callers to
 * subscribe to. Most methods put the token, a fresh timestamp and brandCode "2" into a map,
 * serialize it to JSON with GsonUtils and pass it as the single "data" parameter. Images are sent
 * in two steps: the local file is uploaded to OSS through OssClient, and the resulting file id is
 * then reported with the second uploadFeedbackImage overload. The list and detail responses go
 * through BaseMaybeResponseFun via flatMap, while the other responses reach the caller as the
 * service returns them.
 */
package com.obnonex.feedback.api;

import android.content.Context;
import android.util.Log;

import com.rm.lib.util.GsonUtils;
import com.obnonex.bean.remoteresponse.mine.FeedbackDetailResponseBean;
import com.obnonex.bean.remoteresponse.mine.FeedbackResponseBean;
import com.obnonex.bean.remoteresponse.mine.SelectFeedbackTypesResponseBean;
import com.obnonex.bean.remoteresponse.mine.UploadSpitslotResponseBean;
import com.obnonex.bean.remoteresponse.mine.UserFeedbackListResponseBean;
import com.obnonex.common.model.BaseDataManager;
import com.obnonex.common.model.DataManager;
import com.obnonex.common.model.http.BaseMaybeResponseFun;
import com.obnonex.common.util.SystemUtils;
import com.obnonex.lib.picker.bean.ImageItem;
import com.obnonex.ossv2.OssClient;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssStatus;
import com.obnonex.ossv2.request.Request;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FeedbackDataManager extends BaseDataManager {

    private ApiFeedbackService mApiFeedbackService;

    public FeedbackDataManager(DataManager dataManager) {
        super(dataManager);
        // The service is bound to HOST_URL once here and shared by every request method.
        mApiFeedbackService = getServiceByURL(ApiFeedbackService.class, ApiConstant.HOST_URL);
    }

    /**
     * 获取反馈列表
     */
    public Maybe<UserFeedbackListResponseBean> fetchFeedbackList(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("brandCode", "2");
        // The timestamp is read at call time, so each call builds a new payload.
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // Each list response passes through BaseMaybeResponseFun before the caller receives it.
        return mApiFeedbackService.fetchFeedbackList(GsonUtils.map2Json(map)).flatMap(new BaseMaybeResponseFun<>());
    }

    /**
     * 上传需要反馈图片到OSS
     */
    public Observable<OssStatus> uploadFeedbackImage(Context context, ImageItem item, String token) {
        File file = new File(item.getPath());
        // The key joins a fixed prefix, the token, a random UUID and ".png", so repeated uploads
        // by the same token get distinct keys. The extension is ".png" whatever the source file
        // is.
        String key = "MG/userFeedback/" + token + UUID.randomUUID() + ".png";
        Log.i("FeedbackDataManager", "key =" + key);
        // The upload builder gets upload credentials from Api's getToken call, and the transform
        // parses the response's data string into an OssParameter with Gson.
        return OssClient.upload(Request.newUploadBuilder(context,
                getServiceByURL(Api.class, ApiConstant.HOST_URL).getToken())
                .transformat(res -> com.blankj.utilcode.util.GsonUtils.fromJson((String) res.data, OssParameter.class))
                .cookieName("feedback")
                .file(file)
                .build());
    }

    /**
     * 上传OSS中用于反馈图片的fileid发送到服务器
     */
    public Observable<UploadSpitslotResponseBean> uploadFeedbackImage(String fileid, String token) {
        // This is the second step of the image flow: fileid is the identifier produced by the OSS
        // upload.
        Map<String, String> map = new HashMap<>();
        map.put("file_name", "photo");
        map.put("token", token);
        map.put("appKey", "1008");
        map.put("brandCode", "2");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("fileid", fileid);
        return mApiFeedbackService.uploadFeedbackImage(GsonUtils.map2Json(map));
    }


    /**
     * 获取反馈类型
     */
    public Observable<SelectFeedbackTypesResponseBean> selectFeedbackTypesByCode(String token) {
        // The map is sized for the four entries it holds.
        Map<String, String> map = new HashMap<>(4);
        map.put("token", token);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("brandCode", "2");
        map.put("code", "");
        return mApiFeedbackService.selectFeedbackTypesByCode(GsonUtils.map2Json(map));
    }

    /**
     * 提交反馈内容
     */
    public Observable<FeedbackResponseBean> submitFeedback(String content, String phone, String type, String fileIds,
                                                           String token, String userID, String vin) {

        // Every argument is stored as given. The payload also carries a fixed app_version "1.0"
        // and the device name and OS version from SystemUtils.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("app_version", "1.0");
        map.put("userId", userID);
        map.put("content", content);
        map.put("contact", phone);
        map.put("fb_type", type);
        map.put("file_ids", fileIds);
        map.put("vin", vin);
        map.put("mobile_type", SystemUtils.getDeviceName());
        map.put("os_version", SystemUtils.getSystemVersion());
        map.put("brandCode", "2");

        return mApiFeedbackService.submitFeedback(GsonUtils.map2Json(map));
    }

    /**
     * 获取意见反馈详情
     */
    public Maybe<FeedbackDetailResponseBean> fetchFeedbackDetail(String feedbackId) {
        // The id goes through unchanged, with no token or timestamp, and the response passes
        // through BaseMaybeResponseFun.
        return mApiFeedbackService.fetchFeedbackDetail(feedbackId).flatMap(new BaseMaybeResponseFun<>());
    }
}
