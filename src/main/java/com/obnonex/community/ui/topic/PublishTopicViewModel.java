package com.obnonex.community.ui.topic;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.api.Resource;
import com.obnonex.community.manager.data.bo.TopicContentData;
import com.obnonex.community.manager.data.dto.response.ServerOssConfigResponse;
import com.obnonex.community.manager.data.vo.SocialCarFriendCycleViewData;
import com.obnonex.ossv2.OssClient;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssStatus;
import com.obnonex.ossv2.request.Request;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * 发表到话题：可选的车友圈（已加入的）、图片上传（OSS）、提交内容
 */
public class PublishTopicViewModel extends ViewModel {

    private final SocialDataManager mDataManager;
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private final PublishSubject<Resource<TopicContentData>> insertTopicResult = PublishSubject.create();

    /**
     * 已加入的车友圈
     */
    public final CarCycleList carCycleList = new CarCycleList();

    public PublishTopicViewModel(SocialDataManager dataManager) {
        mDataManager = dataManager;
    }

    public Observable<Resource<TopicContentData>> insertTopicResult() {
        return insertTopicResult;
    }

    public void requestInsertContent(Map<String, Object> params) {
        mDisposable.add(mDataManager.insertTopicContent(params).subscribe(
                data -> insertTopicResult.onNext(Resource.success(data)),
                e -> insertTopicResult.onNext(Resource.error(null, e.getMessage(), e))));
    }

    /**
     * @param type "1" 我加入的车友圈
     */
    public void loadCarCycleList(int page, String type, int limit) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("type", type);
        params.put("limit", limit);
        params.put("categoryId", 1);
        mDisposable.add(mDataManager.getSocialCarCycleList(params).subscribe(
                dto -> carCycleList.result.onNext(Resource.success(dto.getList())),
                e -> carCycleList.result.onNext(Resource.error(null, e.getMessage(), e))));
    }

    /**
     * 上传一张图片，成功时给出图片地址
     */
    public Observable<String> upLoadPictures(Context context, String path, boolean isZip) {
        return OssClient.upload(Request.newUploadBuilder(context, mDataManager.getOssConfigResponse().subscribeOn(Schedulers.io()))
                        .transformat((BaseCommunityResponse input) -> {
                            OssParameter parameter = new OssParameter();
                            ServerOssConfigResponse config = (ServerOssConfigResponse) input.getData();
                            if (config != null) {
                                parameter.setBucketName(config.getBucketName());
                                parameter.setAccessKeyId(config.getAccessKeyId());
                                parameter.setAccessKeySecret(config.getAccessKeySecret());
                                parameter.setEndpoint(config.getEndpoint());
                                parameter.setExpiration(config.getExpiration());
                                parameter.setSecurityToken(config.getSecurityToken());
                                parameter.setStatusCode(config.getStatusCode());
                                parameter.setDomainName(config.getDomainName());
                            }
                            return parameter;
                        }).cookieName("sso_token_cookie_name").zip(isZip).file(new File(path)).build())
                .filter(status -> status.getStatus() == OssStatus.Status.onSuccess)
                .map(OssStatus::getRemoteUrl)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected void onCleared() {
        mDisposable.clear();
    }

    public static class CarCycleList {
        private final PublishSubject<Resource<List<SocialCarFriendCycleViewData>>> result = PublishSubject.create();

        public Observable<Resource<List<SocialCarFriendCycleViewData>>> getResult() {
            return result;
        }
    }
}
