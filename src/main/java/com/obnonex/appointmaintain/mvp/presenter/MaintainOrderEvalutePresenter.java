/*
 * Backs a screen for rating a maintenance order: it loads rating labels, uploads the images chosen
 * in the shared ImagePicker singleton with one task per image, and submits the comment with the
 * uploaded images' URLs. The picker's selected list is the shared state: upload callbacks write
 * each image's upload id into it, checkStatus reads it to decide when submitting may resume, and
 * removeItem edits it. mLastUploadImages remembers the previous selection so that a new upload
 * round sends only images not already handled. uploadImages collects successful uploads for
 * maintainEvaluteOrder. Call initImagePicker before picking, uploadImageFileList after each pick,
 * and destroy when the screen closes.
 */
package com.obnonex.appointmaintain.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.mvp.contract.MaintainOrderEvaluteContract;
import com.obnonex.appointmaintain.utils.Utils;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoterequest.service.MaintainOrderEvaRequestBean;
import com.obnonex.bean.remoteresponse.service.MaintainEvaluteLabelResponBean;
import com.obnonex.common.model.http.BaseResponseException;
import com.obnonex.common.model.http.BaseResponseFun;
import com.obnonex.common.model.http.HttpRxObserverAbstract;
import com.obnonex.lib.picker.GlideImageLoader;
import com.obnonex.lib.picker.ImagePicker;
import com.obnonex.lib.picker.bean.ImageItem;
import com.obnonex.lib.picker.view.CropImageView;
import com.obnonex.ossv2.bean.OssStatus;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MaintainOrderEvalutePresenter implements MaintainOrderEvaluteContract.Presenter {
    private static final String TAG="MaintainOsenter";
    private RxAppCompatActivity mActivity;
    private MaintainDataManager mDataManager;
    MaintainOrderEvaluteContract.View mView;
    private LoginService mLoginService;
    /**
     * Live upload subscriptions keyed by image path. A second upload of the same path replaces the
     * earlier entry, and removeItem disposes the entry for a removed image.
     */
    private Map<String, Disposable> mUploadsTask;
    private ImagePicker mImagePicker;
    /**
     * Snapshot of the picker selection taken after the last upload round or removal, used to skip
     * images already sent.
     */
    private ArrayList<ImageItem> mLastUploadImages;
    //上传到OSS成功的图片
    private ArrayList<ImageItem> uploadImages;

    @Inject
    public MaintainOrderEvalutePresenter(MaintainDataManager dataManager,
                                         MaintainOrderEvaluteContract.View view,
                                         RxAppCompatActivity activity, LoginService loginService) {
        mView=view;
        mLoginService=loginService;
        mDataManager=dataManager;
        mActivity=activity;
        mUploadsTask = new HashMap<>(10);
        mLastUploadImages = new ArrayList<>();
        uploadImages = new ArrayList<>();
    }

    @Override
    public void getMaintainEvaluteLabel(String labelType,String entityType) {
        // Label request sent with the user's token. The result goes to
        // onMaintainEvaluteLabelResult, or on a stream error to onMaintainEvaluteLabelError, both
        // on the main thread.
        mDataManager.getMaintainEvaluteLabel(mLoginService.getUserToken(),labelType,entityType)
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onMaintainEvaluteLabelResult,this::onMaintainEvaluteLabelError);
    }

    public void onMaintainEvaluteLabelResult(MaintainEvaluteLabelResponBean t) {
        // A response without data is treated as a server-side failure, and its error message is
        // passed to the view.
        if(t.getData()!=null){
            mView.loadEvaluteLabelSucess(t.getData());
        }else{
            mView.loadEvaluteLabelFail(t.getErr_resp().getMsg());
        }
    }

    public void onMaintainEvaluteLabelError(Throwable throwable) {
        mView.loadEvaluteLabelFail(throwable.getMessage());
    }

    @Override
    public void maintainEvaluteOrder(MaintainOrderEvaRequestBean.CommentInfo commentInfo) {
        MaintainOrderEvaRequestBean maintainOrderEvaRequestBean=new MaintainOrderEvaRequestBean();
        // Image URLs come only from uploadImages, so images that failed or are still uploading are
        // left out. photoUrl values are joined with commas, e.g. two uploads with URLs u1 and u2
        // give "u1,u2".
        commentInfo.imgUrl= Utils.listToStr(uploadImages,item -> item.photoUrl,",");
        // The comment info is sent as one JSON string inside the request bean, not as nested
        // fields.
        maintainOrderEvaRequestBean.setCommentInfo(GsonUtils.toJson(commentInfo));
        mDataManager.maintainEvaluteOrder(maintainOrderEvaRequestBean)
                .compose(RxUtils.applySchedulers(mView))
                .flatMap(new BaseResponseFun<>())
                .subscribe(new HttpRxObserverAbstract<BaseResponseBean>(mView) {
                    @Override
                    public void onResponse(BaseResponseBean baseResponseBean) {
                        mView.createEvaluteSucess();
                    }
                    @Override
                    public void onFailure(int httpCode, int bizCode, String bizMsg) {
                        // Business failures are wrapped with the business code turned into a
                        // string, so the view gets the code and the message together.
                        mView.createEvaluteFail(new BaseResponseException(String.valueOf(bizCode), bizMsg));
                    }
                });
    }

    @Override
    public void imagePicker(android.app.Activity activity) {
        // Opens the photo screen for a result; uploadImageFileList later reads the choice from the
        // ImagePicker singleton's selected images.
        activity.startActivityForResult(new android.content.Intent(activity, com.obnonex.lib.picker.ui.ImagePhotoActivity.class), 1001);
    }

    @Override
    public ImagePicker initImagePicker() {
        mImagePicker = ImagePicker.getInstance();
        // Clears state left on the singleton by earlier use before applying this screen's
        // settings: rectangular crop with a camera button, an 800x800 crop box, 1000x1000 output
        // and no GIFs.
        mImagePicker.dropStash();
        mImagePicker.clear();
        mImagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        mImagePicker.setShowCamera(true);  //显示拍照按钮
        mImagePicker.setCrop(true);        //允许裁剪
        mImagePicker.setSaveRectangle(true); //是否按矩形区域保存
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        mImagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        mImagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        mImagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        mImagePicker.setOutPutY(1000);//保存文件的高度。单位像素
        mImagePicker.setBlGif(false);
        return mImagePicker;
    }

    @Override
    public void uploadImageFileList() {
        // Works on copies, so later changes to the picker's list don't shift these loops.
        ArrayList<ImageItem> imageList = new ArrayList<>(ImagePicker.getInstance().getSelectedImages());
        ArrayList<ImageItem> newUploadList = new ArrayList<>(imageList);
        // Each selected image whose path matches one in the previous snapshot is removed from
        // newUploadList by passing that snapshot entry to remove. With selection A, B, C and
        // snapshot A, B, only C is left, provided ImageItem equality matches those entries.
        for (int i=0; i<imageList.size(); i++) {
            Log.e(TAG, "imageList path=" + imageList.get(i).getPath());
            for (ImageItem item : mLastUploadImages) {
                if ( imageList.get(i).getPath().equals(item.getPath())) {
                    newUploadList.remove(item);
                    break;
                }
            }
        }

        // The snapshot is refreshed before uploads start, so the next call skips this round's
        // images even if some of them fail.
        mLastUploadImages.clear();
        mLastUploadImages.addAll(ImagePicker.getInstance().getSelectedImages());

        // Nothing new to send, e.g. after the same images are picked again, so the method only
        // rechecks whether submit can be enabled.
        if (newUploadList.size() == 0) {
            checkStatus();
            return;
        }

        for (int i=0; i<newUploadList.size(); i++) {
            // Submit stays off while uploads run; checkStatus turns it back on once every selected
            // image has an upload id.
            mView.notifySubmitStatus(false);
            ImageItem imageItem = newUploadList.get(i);
            // Each image gets its own task. The upload runs on the io scheduler and ends when the
            // activity is destroyed, and its statuses and errors come back on the main thread.
            mUploadsTask.put(newUploadList.get(i).getPath(),
                    Observable.just(newUploadList.get(i))
                            .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .flatMap(this::uploadEvaluteImage)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(osStatus -> {
                                onUploadStatus(imageItem,(OssStatus) osStatus);
                            },throwable -> {
                                onUploadError(imageItem,(Throwable) throwable);
                            }));
        }
    }

    public ObservableSource uploadEvaluteImage(ImageItem imageItem) {
        // The view is cast to Context, so the view passed in must be one. The upload is tagged
        // with the logged-in user's id.
        return mDataManager.uploadEvaluteImage((Context)mView,imageItem,mLoginService.getUserId());
    }

    public void onUploadStatus(ImageItem imageItem,OssStatus osStatus) {
        switch (osStatus.status) {
            case onError: {
                //失败
                Log.i(TAG, "onError:"+ osStatus.objectKey);
                // A failed upload marks the picker's entry with "-1", which checkStatus counts as
                // settled, so a failure doesn't keep submit disabled. The image is not added to
                // uploadImages.
                if (ImagePicker.getInstance().getSelectedImages().contains(imageItem)) {
                    ImagePicker.getInstance().getSelectedImages().get(ImagePicker.getInstance().getSelectedImages().indexOf(imageItem)).setUploadId("-1");
                }
                mView.notifyImageItemUpload(imageItem);

                break;
            }
            case onStart: {
                Log.i(TAG, "onStart:");

                break;
            }
            case onSuccess: {
                //成功
                Log.i(TAG, "onSuccess:" + osStatus.objectKey);
                Log.i(TAG, "onSuccess:" + osStatus.getRemoteUrl());

                // The item instance from the task gets the object key and remote URL that
                // maintainEvaluteOrder later reads.
                imageItem.setUploadId(osStatus.objectKey);
                imageItem.photoUrl=osStatus.getRemoteUrl();
                // once per image: the upload task re-emits one mutated status, so a progress event seen
                // after the upload ended reads as a second success
                if (!uploadImages.contains(imageItem)) uploadImages.add(imageItem);
                // The picker's equal entry, found with indexOf, gets the key too, because
                // checkStatus reads the picker's list rather than imageItem.
                if (ImagePicker.getInstance().getSelectedImages().contains(imageItem)) {
                    ImagePicker.getInstance().getSelectedImages().get(ImagePicker.getInstance().getSelectedImages().indexOf(imageItem)).setUploadId(osStatus.objectKey);
                }

                mView.notifyImageItemUpload(imageItem);
                checkStatus();
                break;
            }
            default:
                break;
        }
    }

    public void onUploadError(ImageItem imageItem,Throwable throwable) {
            // Stream errors are handled like an onError status, and then the submit state is
            // rechecked.
            Log.e(TAG, "mUploadsTask throwable=" + throwable.getMessage() + ", image=" + imageItem.getPath());
            if (ImagePicker.getInstance().getSelectedImages().contains(imageItem)) {
                ImagePicker.getInstance().getSelectedImages().get(ImagePicker.getInstance().getSelectedImages().indexOf(imageItem)).setUploadId("-1");
            }
            mView.notifyImageItemUpload(imageItem);
            checkStatus();
    }

    private void checkStatus() {
        // Counts selected images that have any non-empty upload id, whether a real key or "-1".
        // For example, three selected images with two keys and one "-1" give 3 of 3, and submit is
        // enabled. An empty selection gives 0 of 0 and also enables it. This method never turns
        // submit off.
        int count = 0;
        for (ImageItem item : ImagePicker.getInstance().getSelectedImages()) {
            if (!TextUtils.isEmpty(item.getUploadId())) {
                count++;
            }
        }
        if (count == ImagePicker.getInstance().getSelectedImages().size()) {
            mView.notifySubmitStatus(true);
        }
    }

    @Override
    public void removeItem(ImageItem imageItem, int position) {
        // Stops a running upload for the removed path, so its result can't mark or add the image
        // after removal.
        if (mUploadsTask.get(imageItem.getPath()) != null) {
            Log.i(TAG, "remove task id=" + imageItem.getPath());
            if (!mUploadsTask.get(imageItem.getPath()).isDisposed()) {
                mUploadsTask.get(imageItem.getPath()).dispose();
            }
        }
        // The item at position is passed back to the picker with false. The snapshot is then taken
        // from the picker's resulting selection, so a removed path is not treated as already sent
        // if it is picked again.
        ImagePicker.getInstance().addSelectedImageItem(position, ImagePicker.getInstance().getSelectedImages().get(position), false);
        mLastUploadImages.clear();
        mLastUploadImages.addAll(ImagePicker.getInstance().getSelectedImages());

        // uploadImages is kept in upload-completion order, so the removed image is matched by item,
        // not by position.
        uploadImages.remove(imageItem);
        checkStatus();
    }

    @Override
    public void destroy() {
        // Drops the picker's selection so the singleton doesn't carry it to the next screen, then
        // releases the view.
        if (mImagePicker != null) {
            mImagePicker.dropSelected();
        }
        mView=null;
    }
}
