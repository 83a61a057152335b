/*
 * Presenter that turns view requests for car-friend circles into SocialDataManager calls and
 * reports the results back to the view. It covers recommendations and paged circle lists, circle
 * detail, joining or leaving, the user's comments, edits to a circle's name, synopsis, location,
 * audit flag and logo or background, and publishing a post with images. Each public method that
 * sends a request first checks that the data manager and view are present, and binds the call to
 * the view through RxUtils.applyLifeCycle. Publishing and image edits take two steps: local images
 * are uploaded through OssClient using credentials fetched from the data manager, then the
 * returned URLs go out in a second request. onSubscribe must run before any request,
 * registerCarCycleStatus subscribes to EventBus change events, and destroy undoes both.
 */
package com.obnonex.community.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.base.BaseObserver;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.community.contract.SocialCarFriendCycleContract;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.bo.CarCycleImageEntity;
import com.obnonex.community.manager.data.bo.PublishImageCellData;
import com.obnonex.community.manager.data.deprecated.transformer.CommentItemEntity;
import com.obnonex.community.manager.data.deprecated.transformer.CommentItemListDto;
import com.obnonex.community.manager.data.deprecated.transformer.SocialCarFriendCycleEntity;
import com.obnonex.community.manager.data.deprecated.transformer.SocialCarFriendTrendsEntity;
import com.obnonex.community.manager.data.dto.response.ServerCityInfoEntity;
import com.obnonex.community.manager.data.dto.response.ServerOssConfigResponse;
import com.obnonex.community.manager.data.dto.response.SocialCarFriendCycleDTO;
import com.obnonex.community.manager.data.dto.reuqest.SocialPublishContentRequest;
import com.obnonex.community.manager.data.vo.IMultiItemViewData;
import com.obnonex.community.manager.data.vo.SocialCarFriendCycleViewData;
import com.obnonex.community.manager.data.vo.SocialCarFriendRecommendViewData;
import com.obnonex.community.manager.data.vo.SocialCarFriendTrendsViewData;
import com.obnonex.ossv2.OssClient;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssStatus;
import com.obnonex.ossv2.request.Request;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocialCarFriendCyclePresenterImpl implements SocialCarFriendCycleContract.SocialCarFriendCyclePresenter {

    private LoginService mLoginService;
    /**
     * Set by onSubscribe and cleared by destroy. Every request method returns without doing
     * anything while it is null, so onSubscribe must come before any request.
     */
    SocialCarFriendCycleContract.SocialCarFriendCycleView mView;
    private SocialDataManager mDataManager;
    /**
     * Filled, together with mCarCycleListData, by each successful getRecommendCarCycleList; only
     * the recommendation part is passed on to the view there.
     */
    SocialCarFriendRecommendViewData mRecommendData;
    List<SocialCarFriendCycleViewData> mCarCycleListData;
    /**
     * Replaced on every getMyCommentList success, so it holds only the most recently loaded page,
     * not an accumulated list.
     */
    List<CommentItemEntity> mMyCommentList;
    private List<SocialCarFriendTrendsViewData> mHomeListData;
    private IMultiItemViewData mTitleData;

    /**
     * Only the data manager and login service are kept; the view arrives later through
     * onSubscribe.
     */
    public SocialCarFriendCyclePresenterImpl(SocialDataManager dataManager, RxAppCompatActivity context, LoginService loginService) {
        mDataManager = dataManager;
        mLoginService = loginService;
    }

    @Override
    public void onSubscribe(SocialCarFriendCycleContract.SocialCarFriendCycleView view) {
        mView = view;
    }

    @Override
    public void destroy() {
        // The check lets destroy run whether or not registerCarCycleStatus was ever called.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // With the view cleared, later request calls return at their null checks and
        // onMessageEvent ignores events.
        mView = null;
    }

    @Override
    public void getRecommendCarCycleList() {
        if (null != mDataManager && null != mView) {
            mDataManager.getCarFriendIntentCircleList(mLoginService)
                    .compose(RxUtils.applyLifeCycle(mView))
                    .subscribe(new BaseObserver<SocialCarFriendCycleEntity>(mView) {
                        @Override
                        public void onSuccess(SocialCarFriendCycleEntity transformer) {
                            // Both parts of the result are stored on the presenter before the view
                            // is told, but only the recommendation data is handed to the view.
                            mRecommendData = transformer.getRecommendData();
                            mCarCycleListData = transformer.getCarCycleListData();
                            mView.showRecommendCarCycleListSuccess(mRecommendData);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    @Override
    public void getCarCycleDetail(String carCycleId) {
        if (null != mDataManager && null != mView) {
            mDataManager.getCarFriendCycleDetail(carCycleId)
                    .compose(RxUtils.applyLifeCycle(mView))
                    .subscribe(new BaseObserver<SocialCarFriendTrendsEntity>(mView) {
                        @Override
                        public void onSuccess(SocialCarFriendTrendsEntity transformer) {
                            // Only the cycle data of the result reaches the view. On failure the
                            // exception message is shown as a toast, and BaseObserver's own error
                            // handling is not called.
                            mView.getCarCycleDetailSuccess(transformer.getCycleData());
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    });
        }
    }

    @Override
    public void getCarCycleList(int page, String type, int limit) {
        // Passing null for the audit flag, province and city leaves those keys out of the query
        // entirely.
        getCarCycleList(page, type, limit, null, null, null);
    }

    @Override
    public void getCarCycleList(int page, String type, int limit, String needJoinAudit, String provinceId, String cityId) {
        if (null != mDataManager && null != mView) {
            // limit, page and type are always sent, and categoryId is fixed at 1. Each optional
            // filter is added only when it is non-null, so an empty string is still sent as a key.
            Map<String, Object> options = new HashMap<>();
            options.put("limit", limit);
            options.put("categoryId", 1);
            options.put("page", page);
            options.put("type", type);
            if (null != needJoinAudit) {
                options.put("needJoinAudit", needJoinAudit);
            }
            if (null != provinceId) {
                options.put("provinceId", provinceId);
            }
            if (null != cityId) {
                options.put("cityId", cityId);
            }
            mDataManager.getSocialCarCycleList(options)
                    .compose(RxUtils.applyLifeCycle(mView))
                    .subscribe(new BaseObserver<SocialCarFriendCycleDTO>(mView) {
                        @Override
                        public void onSuccess(SocialCarFriendCycleDTO transformer) {
                            // The second argument tells the view to replace the list (page 1) or
                            // append to it. The third marks the last page when fewer items came
                            // back than were asked for. With limit 20, 12 items give true; exactly
                            // 20 items give false even if nothing remains, so the end is then
                            // found only by the next, shorter page.
                            mView.showCarCycleList(transformer.getList(), page == 1, transformer.getList().size() < limit);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The page == 1 flag lets the view tell a failed first load from a
                            // failed load-more before the shared error handling runs.
                            mView.showCarCycleError(e, page == 1);
                            super.onError(e);
                        }
                    });
        }
    }

    @Override
    public void joinCarCycle(String carCycleId, boolean isFollow, Object object) {

        if (null != mDataManager && null != mView) {
            // The object argument is not read here. It goes to onJoinCarCycleStatus unchanged,
            // together with the id and the follow flag.
            mDataManager.joinOrCancelCarCircle(carCycleId, isFollow, object)
                    .compose(RxUtils.applyLifeCycle(mView))
                    .subscribe(new BaseObserver<BaseCommunityResponse>(mView) {
                        @Override
                        public void onSuccess(BaseCommunityResponse response) {
                            // A response that arrives but reports failure shows the server message
                            // and leaves the view's join state unchanged. Only a successful
                            // response reaches onJoinCarCycleStatus.
                            if (response.isSuccess()) {
                                mView.onJoinCarCycleStatus(carCycleId, isFollow, object);
                            } else {
                                ToastUtils.showShort(response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShort(e.getMessage());
                            super.onError(e);
                        }
                    });

        }
    }

    @Override
    public void registerCarCycleStatus() {
        // EventBus throws when the same subscriber is registered twice, so the check lets this be
        // called repeatedly. onMessageEvent receives nothing until this has run.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void publishSocialContent(Context context, String content
            , String businessId, String circleId
            , List<PublishImageCellData> list, boolean needZip, String title) {

        if (null != mDataManager && null != mView) {

            // newList collects only the images that still need uploading. The full list stays
            // intact and later receives the uploaded URLs.
            List<PublishImageCellData> newList = new ArrayList<>();

            if (null != list && list.size() > 0) {
                //过滤重复图片数据
                List<String> localUrls = new ArrayList<>();
                // An image is uploaded only if it has no OSS URL yet and its path has not been
                // seen earlier. The last entry is skipped unless its path contains '/', while
                // earlier entries are taken whatever their path. Example: paths a/1.jpg, a/1.jpg,
                // b/2.jpg and a last entry x give newList a/1.jpg and b/2.jpg.
                for (int i = 0; i < list.size(); i++) {
                    PublishImageCellData itemViewData = list.get(i);
                    if (TextUtils.isEmpty(itemViewData.getOssurl())) {
                        if (i != list.size() - 1 || itemViewData.getPath().contains("/")) {
                            if (!localUrls.contains(itemViewData.getPath())) {
                                localUrls.add(itemViewData.getPath());
                                newList.add(itemViewData);
                            }
                        }
                    }
                }
            }

            // With nothing to upload, including a null or empty list, the post is sent straight
            // away with whatever URLs the list already holds.
            if (newList.size() > 0) {
                final List<File> files = new ArrayList<>();
                for (PublishImageCellData itemViewData : newList) {
                    // Each remaining path becomes a File, and all of them are uploaded as one
                    // batch through upLoadPictures.
                    files.add(new File(itemViewData.getPath()));
                }
                //批量上传
                AtomicInteger temp = new AtomicInteger(files.size());
                // temp counts the uploads still outstanding. getAndDecrement returns the value
                // before decrementing, so publishing fires on the success that takes it from 1 to
                // 0. With three files the values seen are 3, 2 and 1, and only the third success
                // publishes.
                upLoadPictures(context, files, needZip).compose(RxUtils.applyLifeCycle(mView))
                        .subscribe(new BaseObserver<OssStatus>(mView) {
                            @Override
                            public void onSuccess(OssStatus ossStatus) {
                                // The upload stream delivers progress, per-file errors and
                                // per-file successes as OssStatus values through onSuccess;
                                // progress values are ignored.
                                switch (ossStatus.getStatus()) {
                                    case onProgress:
                                        break;
                                    // Shows a toast and tells the view. The counter is not
                                    // decremented, so the post for this batch is abandoned.
                                    case onError:
                                        ToastUtils.showShort("上传图片失败，请稍后重试");
                                        mView.onSocialContentPublishFailed();
                                        break;
                                    case onSuccess: {
                                        // Each success carries the uploaded file and its URL. The
                                        // URL is written into every entry of the full list whose
                                        // path string equals that file's path, so duplicates that
                                        // were filtered out of the upload still get the URL before
                                        // publishing.
                                        CarCycleImageEntity transformer = (CarCycleImageEntity) ossStatus.getObject();
                                        for (PublishImageCellData itemViewData : list) {
                                            if (transformer.getFile().getPath().equals(itemViewData.getPath())) {
                                                itemViewData.setOssurl(transformer.getUrl());
                                            }
                                        }
                                        if (temp.getAndDecrement() == 1) {
                                            // The full original list is passed on, so entries that
                                            // already had an OSS URL are published along with the
                                            // new uploads.
                                            publishSocialContent(content, businessId, circleId, list, title, context);
                                        }
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failure of the upload stream itself goes to the view, like a
                                // per-file onError status.
                                mView.onSocialContentPublishFailed();
                            }
                        });
            } else {
                //直接发布
                publishSocialContent(content, businessId, circleId, list, title, context);
            }
            // This runs in both branches, after the upload or the publish request has been
            // subscribed, to tell the view that a publish is under way.
            mView.onSocialContentPublishing();
        }
    }

    @Override
    public void getMyCommentList(int page) {
        if (null != mDataManager && null != mView) {
            // Pages hold a fixed 20 items. The view gets a replace flag for page 1 and an end flag
            // taken from the server's hasNext rather than from the item count. Errors go only to
            // BaseObserver's default handling.
            mDataManager.getMyCommentList(page, 20)
                    .compose(RxUtils.applyLifeCycle(mView))
                    .subscribe(new BaseObserver<CommentItemListDto>(mView) {
                        @Override
                        public void onSuccess(CommentItemListDto entity) {
                            mMyCommentList = entity.getCommentItemList();
                            mView.showMyCommentList(mMyCommentList, page == 1, !entity.isHasNext());
                        }
                    });
        }
    }

    @Override
    public void modifyCircleLocation(Context context, String circleId, ServerCityInfoEntity circleLocation) {
        // The view receives the location object that was sent, not data from the response. Success
        // shows a fixed toast through the passed context.
        if (mDataManager != null && null != mView) {
            mDataManager.modifyCircleLocation(circleId, circleLocation).compose(RxUtils.applyLifeCycle(mView))
                    .subscribe(new BaseObserver<BaseCommunityResponse<String>>(mView) {
                        @Override
                        public void onSuccess(BaseCommunityResponse<String> response) {
                            SocialCarFriendCyclePresenterImpl.this.mView.modifyLocationSuccess(circleLocation);
                            Toast.makeText(context, "更改成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShort(e.getMessage());
                            super.onError(e);
                        }
                    });
        }
    }

    @Override
    public void modifyCircleName(Context context, String circleId, String circleName) {
        // Same flow as modifyCircleLocation. On success the view gets back the name that was sent.
        if (mDataManager != null && null != mView) {
            mDataManager.modifyCircleName(circleId, circleName).compose(RxUtils.applyLifeCycle(mView))
                    .subscribe(new BaseObserver<BaseCommunityResponse<String>>(mView) {
                        @Override
                        public void onSuccess(BaseCommunityResponse<String> response) {
                            SocialCarFriendCyclePresenterImpl.this.mView.modifyNameSuccess(circleName);
                            Toast.makeText(context, "更改成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShort(e.getMessage());
                            super.onError(e);
                        }
                    });
        }
    }

    @Override
    public void modifyCircleSynopsis(Context context, String circleId, String circleSynopsis) {
        // Same flow as modifyCircleName, passing the sent synopsis back to the view.
        if (mDataManager != null && null != mView) {
            mDataManager.modifyCircleSynopsis(circleId, circleSynopsis).compose(RxUtils.applyLifeCycle(mView))
                    .subscribe(new BaseObserver<BaseCommunityResponse<String>>(mView) {
                        @Override
                        public void onSuccess(BaseCommunityResponse<String> response) {
                            SocialCarFriendCyclePresenterImpl.this.mView.modifySynopsisSuccess(circleSynopsis);
                            Toast.makeText(context, "更改成功", Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShort(e.getMessage());
                            super.onError(e);
                        }
                    });
        }
    }

    @Override
    public void modifyCircleLogoOrBackgroundImage(Context context, String circleId, String imagePath, boolean isModifyHead) {
        if (mDataManager != null && null != mView) {
            // An empty path returns before any upload, with no toast and no view callback.
            if (TextUtils.isEmpty(imagePath)) {
                return;
            }
            // A single image is uploaded and always compressed, because the zip flag is fixed at
            // true here. When publishing, the caller chooses this flag instead.
            upLoadPicture(context, new File(imagePath), true).compose(RxUtils.applyLifeCycle(mView))
                    .subscribe(new BaseObserver<OssStatus>(mView) {
                        @Override
                        public void onSuccess(OssStatus ossStatus) {
                            switch (ossStatus.getStatus()) {
                                case onProgress:
                                    break;
                                case onError:
                                    ToastUtils.showShort("上传图片失败，请稍后重试");
                                    break;
                                case onSuccess:
                                    // For the second step the uploaded image's URL, not the local
                                    // path, is sent to the server. Upload errors only show a toast
                                    // and never reach the view.
                                    requestModifyCircleLogoOrBackgroundImage(context, circleId, ((CarCycleImageEntity) ossStatus.getObject()).getUrl(), isModifyHead);
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShort("上传图片失败，请稍后重试");
                        }
                    });
        }
    }

    @Override
    public void modifyCircleAudit(Context context, String circleId, boolean needAudit) {
        if (mDataManager != null && null != mView) {
            mDataManager.modifyCircleAudit(circleId, needAudit).compose(RxUtils.applyLifeCycle(mView))
                    .subscribe(new BaseObserver<BaseCommunityResponse<String>>(mView) {
                        @Override
                        public void onSuccess(BaseCommunityResponse<String> response) {
                            SocialCarFriendCyclePresenterImpl.this.mView.modifyCircleAudiSuccess(needAudit);
                            // Unlike the other edits, the toast shows the server's message instead
                            // of a fixed text.
                            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShort(e.getMessage());
                            super.onError(e);
                        }
                    });
        }
    }


    /**
     * Second step of modifyCircleLogoOrBackgroundImage. It is called from that method's upload
     * callback after the caller's null checks and makes none of its own. The imagePath parameter
     * holds the uploaded URL, and that URL is also what the view receives.
     */
    final void requestModifyCircleLogoOrBackgroundImage(Context context, String circleId, String imagePath, boolean isModifyHead) {
        mDataManager.modifyCircleLogoOrBackgroundImage(circleId, imagePath, isModifyHead).compose(RxUtils.applyLifeCycle(mView))
                .subscribe(new BaseObserver<BaseCommunityResponse<String>>(mView) {
                    @Override
                    public void onSuccess(BaseCommunityResponse<String> response) {
                        SocialCarFriendCyclePresenterImpl.this.mView.modifyCircleLogoOrBackgroundImageSuccess(imagePath, isModifyHead);
                        Toast.makeText(context, "更改成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                        super.onError(e);
                    }
                });
    }

    private Observable<OssStatus> upLoadPicture(Context context, File file, boolean isZip) {
        // The OSS configuration request is subscribed on the io scheduler and given to the upload
        // builder. Its transformat step maps the response into OssParameter credentials. The
        // request also carries the cookie name, the zip flag and the single file, and it emits
        // OssStatus values for that file.
        return OssClient.upload(Request.newUploadBuilder(context, mDataManager.getOssConfigResponse().subscribeOn(Schedulers.io()))
                .transformat((BaseCommunityResponse input) -> {
                    OssParameter response = new OssParameter();
                    // Without data the mapper returns an OssParameter with no fields set instead
                    // of failing at this point.
                    if (input.getData() != null) {
                        response.setBucketName(((ServerOssConfigResponse) input.getData()).getBucketName());
                        response.setAccessKeyId(((ServerOssConfigResponse) input.getData()).getAccessKeyId());
                        response.setAccessKeySecret(((ServerOssConfigResponse) input.getData()).getAccessKeySecret());
                        response.setEndpoint(((ServerOssConfigResponse) input.getData()).getEndpoint());
                        response.setExpiration(((ServerOssConfigResponse) input.getData()).getExpiration());
                        response.setSecurityToken(((ServerOssConfigResponse) input.getData()).getSecurityToken());
                        response.setStatusCode(((ServerOssConfigResponse) input.getData()).getStatusCode());
                        response.setDomainName(((ServerOssConfigResponse) input.getData()).getDomainName());
                    }
                    return response;
                }).cookieName("sso_token_cookie_name").zip(isZip).file(file).build());
    }

    private Observable<OssStatus> upLoadPictures(Context context, List<File> files, boolean isZip) {
        // Same as upLoadPicture, but it takes a list through files(...), so one stream reports the
        // status of every file in the batch. The counter in publishSocialContent depends on
        // receiving one success per file from this stream.
        return OssClient.upload(Request.newUploadBuilder(context, mDataManager.getOssConfigResponse().subscribeOn(Schedulers.io()))
                .transformat((BaseCommunityResponse input) -> {
                    OssParameter response = new OssParameter();
                    if (input.getData() != null) {
                        response.setBucketName(((ServerOssConfigResponse) input.getData()).getBucketName());
                        response.setAccessKeyId(((ServerOssConfigResponse) input.getData()).getAccessKeyId());
                        response.setAccessKeySecret(((ServerOssConfigResponse) input.getData()).getAccessKeySecret());
                        response.setEndpoint(((ServerOssConfigResponse) input.getData()).getEndpoint());
                        response.setExpiration(((ServerOssConfigResponse) input.getData()).getExpiration());
                        response.setSecurityToken(((ServerOssConfigResponse) input.getData()).getSecurityToken());
                        response.setStatusCode(((ServerOssConfigResponse) input.getData()).getStatusCode());
                        response.setDomainName(((ServerOssConfigResponse) input.getData()).getDomainName());
                    }
                    return response;
                }).cookieName("sso_token_cookie_name").zip(isZip).files(files).build());
    }

    /**
     * Second step of posting, reached either directly or from the last image upload's callback, so
     * the view and data manager are checked again here.
     */
    final void publishSocialContent(String content, String businessId, String circleId, List<PublishImageCellData> list, String title, Context context) {

        if (null != mDataManager && null != mView) {

            SocialPublishContentRequest socialPublishContentRequest = new SocialPublishContentRequest();
            socialPublishContentRequest.setContent(content);

            if (null != list && list.size() > 0) {
                // Joins the OSS URLs with commas and skips entries that have none; a comma is
                // added only once the builder already holds text. Example: URLs u1, empty, u2 give
                // "u1,u2". A list whose entries all lack URLs sends an empty string.
                StringBuilder stringBuilder = new StringBuilder();
                for (PublishImageCellData itemViewData : list) {
                    if (TextUtils.isEmpty(itemViewData.getOssurl())) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(stringBuilder)) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(itemViewData.getOssurl());
                }
                socialPublishContentRequest.setImagesUrl(stringBuilder.toString());
            }

            // Every post from this presenter carries the same fixed business type.
            socialPublishContentRequest.setBusinessType(1019);

            if (!TextUtils.isEmpty(title)) {
                socialPublishContentRequest.setTitle(title);
            }

            // Empty values fall back to defaults: "0" for businessId and "1" for circleId. The
            // title is set only when it is non-empty.
            socialPublishContentRequest.setBusinessId(TextUtils.isEmpty(businessId) ? "0" : businessId);
            socialPublishContentRequest.setCircleId(TextUtils.isEmpty(circleId) ? "1" : circleId);

            mDataManager.publishSocialContent(socialPublishContentRequest)
                    .compose(RxUtils.applyLifeCycle(mView))
                    .subscribe(new BaseObserver<BaseCommunityResponse>(mView) {
                        @Override
                        public void onSuccess(BaseCommunityResponse entity) {
                            // On success a Handler waits 500 ms before telling the view, showing a
                            // toast and closing the screen. The view is checked again because
                            // destroy may clear it during the delay. The context must be an
                            // Activity, since it is cast in order to set RESULT_OK and finish.
                            new Handler().postDelayed(() -> {
                                if (null != mView) {
                                    mView.onSocialContentPublishSuccess(null);
                                }
                                ToastUtils.showShort("发表成功，等待审核");
                                Activity activity = (Activity) context;
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }, 500);
                        }

                        @Override
                        public void onError(Throwable e) {

                            // A failure of the publish request itself reaches the same view
                            // callback as a failed upload.
                            mView.onSocialContentPublishFailed();

                        }
                    });
        }

    }

    /**
     * Delivered on the main thread, and only after registerCarCycleStatus has registered this
     * presenter. Events are ignored once destroy has cleared the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent onMessageEvent) {
        if (null != mView) {
            // For code 65568 the event data must be a SocialCarFriendCycleViewData. The change is
            // forwarded unless its filter hash equals this presenter's hashCode written as a
            // decimal string, so an event tagged with this presenter's hash is skipped.
            if (onMessageEvent.getCode() == 65568) {
                SocialCarFriendCycleViewData socialCarFriendCycleViewData = (SocialCarFriendCycleViewData) onMessageEvent.getData();
                if (!String.valueOf(hashCode()).equals(socialCarFriendCycleViewData.getFilterHashCode()))
                    mView.onReceiveCarCycleChanged(socialCarFriendCycleViewData.getCycleId(), socialCarFriendCycleViewData.isFollow());
            } else if (onMessageEvent.getCode() == 65569) {
                // For code 65569 no event data is read; the view is only told that the published
                // content changed.
                mView.onReceivePublishChanged();
            }
        }
    }

}
