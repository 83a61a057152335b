/*
 * Drives the feedback form: it loads feedback types, uploads the images selected in the shared
 * ImagePicker singleton, and submits the form. Images are uploaded in two stages. First, OssClient
 * uploads each new file to object storage and reports a status per file. Then each successful
 * object key is registered through uploadFeedbackImage, which returns a file id that is stored on
 * the ImageItem as its upload id. A failed stage marks the picker's item with upload id "-1".
 * checkStatus enables submit once every selected image has a non-empty upload id. submit then
 * sends, comma-joined, the ids of selected images that finished registration.
 */
package com.obnonex.feedback.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mg.feedback.R;
import com.obnonex.bean.remoteresponse.mine.FeedbackResponseBean;
import com.obnonex.bean.remoteresponse.mine.SelectFeedbackTypesResponseBean;
import com.obnonex.bean.remoteresponse.mine.UploadSpitslotResponseBean;
import com.obnonex.feedback.api.Api;
import com.obnonex.feedback.api.ApiConstant;
import com.obnonex.feedback.api.FeedbackDataManager;
import com.obnonex.feedback.mvp.contract.FeedbackMainActivityContract;
import com.obnonex.lib.picker.ImagePicker;
import com.obnonex.lib.picker.bean.ImageItem;
import com.obnonex.ossv2.OssClient;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssResponseBean;
import com.obnonex.ossv2.bean.OssStatus;
import com.obnonex.ossv2.request.Request;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class FeedbackMainPresenter implements FeedbackMainActivityContract.Presenter {
    private static final String TAG = "FeedbackMainPresenter";
    private FeedbackDataManager mDataManager;
    private FeedbackMainActivityContract.View mView;

    private RxAppCompatActivity mActivity;
    private final LoginService mLoginService;
    /**
     * Selection as of the last uploadImageFileList or removeItem call. It is compared by path so
     * that only newly added pictures are uploaded.
     */
    private ArrayList<ImageItem> mLastUploadImages;
    /**
     * Items whose backend registration succeeded. submit only sends ids for selected items found
     * here, so items that failed or are still pending are left out.
     */
    private ArrayList<ImageItem> uploadImages;
    /**
     * Filled by onFeedbackTypesLoaded and passed on to the list page by gotoFeedbackList. It stays
     * empty until the types have loaded.
     */
    private ArrayList<SelectFeedbackTypesResponseBean.DataBean> mTypeList;
    /**
     * Keyed by image path; removeItem disposes the entry for the removed item if there is one.
     */
    private Map<String, Disposable> mUploadsTask;

    public FeedbackMainPresenter(FeedbackDataManager dataManager,
                                 FeedbackMainActivityContract.View view,
                                 RxAppCompatActivity activity,
                                 LoginService loginService){
        this.mDataManager = dataManager;
        this.mView = view;
        this.mActivity = activity;
        this.mLoginService = loginService;
        mLastUploadImages = new ArrayList<>();
        uploadImages = new ArrayList<>();
        mTypeList = new ArrayList<>();
        mUploadsTask = new HashMap<>(10);
    }


    @Override
    public void destroy() {
        this.mView = null;
    }

    @Override
    public void submit(String feedbackType, String feedbackInfo, String contactInfo) {
        Log.i(TAG, "upload image size=" + uploadImages.size());
        ArrayList<ImageItem> imageList = ImagePicker.getInstance().getSelectedImages();
        // With a null selection, no request is sent at all.
        if (imageList == null) {
            return;
        }
        List<String> imageIds = new ArrayList<>();
        for (ImageItem imageFile : imageList) {
            // Matching uses ImageItem.equals, and every match adds the id again. Duplicates in
            // uploadImages therefore produce repeated ids, which distinct removes below.
            for (int k = 0; k < uploadImages.size(); k++) {
                if (imageFile.equals(uploadImages.get(k))) {
                    imageIds.add(imageFile.getUploadId());
                }
            }
        }

        // Because distinct goes through a HashSet, the order is not the selection order. For
        // example, ids ["12","7","12"] become two ids, joined as either "12,7" or "7,12".
        imageIds = distinct(imageIds);
        StringBuilder imageBuilder = new StringBuilder();
        for (int j = 0; j < imageIds.size(); j++) {
            // Only the last id gets no trailing comma. With no ids the string is "", and the
            // feedback is still submitted.
            if (j != imageIds.size() - 1) {
                imageBuilder.append(imageIds.get(j)).append(",");
            } else {
                imageBuilder.append(imageIds.get(j));
            }
        }
        Log.i(TAG, "imageFiles=" + imageBuilder.toString());

        mDataManager
                .submitFeedback(feedbackType,
                        feedbackInfo,
                        contactInfo,
                        imageBuilder.toString(),
                        mLoginService.getUserToken(),
                        mLoginService.getUserId(),
                        mLoginService.getVin()
                )
                .compose(RxUtils.applySchedulers(mView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubmitResponse, this::onSubmitError);
    }


    public void onSubmitResponse(FeedbackResponseBean bean) throws Throwable {
        if (mView == null) return;
        // A response can carry both err_resp and data; then the view gets the error code followed
        // by submitSuccess. A null bean shows a local error string with an empty code.
        if (bean != null) {
            if (bean.getErr_resp() != null) {
                mView.showSubmitMsg(bean.getErr_resp().getCode(), "");
            }

            if (bean.getData() != null) {
                mView.submitSuccess(bean);
            }
        } else {
            mView.showSubmitMsg("", StringUtils.getString(R.string.feedback_response_error));
        }
    }

    public void onSubmitError(Throwable throwable) throws Throwable {
        if (mView == null) return;
        mView.onError(throwable.getMessage());
    }


    /**
     * 上传图片的文件列表
     */
    @Override
    public void uploadImageFileList() {
        // Both lists are copies, so removing entries from uploadPictures never changes the
        // picker's selection.
        ArrayList<ImageItem> newSelectPictures = new ArrayList<>(ImagePicker.getInstance().getSelectedImages());
        ArrayList<ImageItem> uploadPictures = new ArrayList<>(newSelectPictures);
        for (int i = 0; i < newSelectPictures.size(); i++) {
            Log.e(TAG, "imageList path=" + newSelectPictures.get(i).getPath());
            for (ImageItem imageItem : mLastUploadImages) {
                // The path decides the match. The removal itself uses ImageItem.equals against the
                // old snapshot entry. Example: the snapshot is [a.jpg, b.jpg] and the selection
                // becomes [a.jpg, b.jpg, c.jpg]; only c.jpg is left to upload.
                if (newSelectPictures.get(i).getPath().equals(imageItem.getPath())) { // 去除上传过
                    uploadPictures.remove(imageItem);
                    break;
                }
            }
        }


        // The snapshot is replaced before the upload starts. A repeat call during the upload
        // therefore does not upload the same paths again.
        mLastUploadImages.clear();
        mLastUploadImages.addAll(ImagePicker.getInstance().getSelectedImages());

        // With nothing new to upload, for example after a removal, only the submit state is
        // checked again.
        if(uploadPictures.size() == 0) {
            // 没有新图片需要上传
            checkStatus();
            return;
        }

        List<File> files = new ArrayList<>();

        for (ImageItem item: uploadPictures) {
            files.add(new File(item.getPath()));
        }

        // The request takes the activity, a token call from the Api service at HOST_URL, the
        // "feedback" cookie name and the files. toOssParameter turns the token response into
        // upload parameters.
        OssClient.upload(Request.newUploadBuilder(mActivity, mDataManager.getServiceByURL(Api.class, ApiConstant.HOST_URL).getToken())
                    .transformat(FeedbackMainPresenter::toOssParameter)
                    .cookieName("feedback")
                    .files(files)
                    .build())
                .subscribe(ossStatus -> onOssStatus(uploadPictures, ossStatus),
                        throwable -> mView.onError(throwable.getMessage()));
    }

    static OssParameter toOssParameter(OssResponseBean bean) throws Throwable {
        // data is cast to String, so the token response must carry its parameters as a JSON
        // string.
        return GsonUtils.fromJson((String) bean.data, OssParameter.class);
    }

    public void onOssStatus(ArrayList<ImageItem> uploadPictures, OssStatus ossStatus) throws Throwable {
        // Each event is matched to an item by comparing the event's raw file path with the item's
        // path. The first item that matches is used.
        switch (ossStatus.status) {
            case onStart:
                Log.i(TAG, "onStart:");
                break;
            case onError:
                for (ImageItem imageItem : uploadPictures) {
                    if (!TextUtils.equals(imageItem.getPath(), ossStatus.getRawFilePath())) {
                        continue;
                    }

                    // The picker's own equal instance is marked "-1" because checkStatus reads the
                    // picker's list. The non-empty id then counts toward enabling submit.
                    if (ImagePicker.getInstance().getSelectedImages().contains(imageItem)) {
                        ImageItem selectImage = ImagePicker.getInstance().getSelectedImages().get(ImagePicker.getInstance().getSelectedImages().indexOf(imageItem));
                        selectImage.setUploadId("-1");
                    }
                    mView.notifyImageItemUpload(imageItem);
                    checkStatus();
                    break;
                }

                Log.i(TAG, "onError:" + ossStatus.objectKey);
                break;
            case onSuccess:
                Log.i(TAG, "onSuccess:" + ossStatus.objectKey);
                Log.i(TAG, "onSuccess:" + ossStatus.getRemoteUrl());
                for (ImageItem item : uploadPictures) {
                    if (TextUtils.equals(item.getPath(), ossStatus.getRawFilePath())) {
                        // A finished object upload is only the first stage. The object key still
                        // has to be registered to get the file id.
                        uploadImageFile(item, ossStatus.objectKey);
                        break;
                    }
                }
                break;
        }

    }

    /**
     * 查询所有反馈类型
     */
    @Override
    public void fetchSelectFeedbackTypes() {

        mDataManager.selectFeedbackTypesByCode(mLoginService.getUserToken())
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFeedbackTypesLoaded, this::onFeedbackTypesError);
    }

    public void onFeedbackTypesLoaded(SelectFeedbackTypesResponseBean bean) throws Throwable {
        // The new list replaces the previous cache completely before the view receives it.
        List<SelectFeedbackTypesResponseBean.DataBean> list = bean.getData();
        mTypeList.clear();
        mTypeList.addAll(list);
        mView.loadFeedbackTypes(list);
    }

    public void onFeedbackTypesError(Throwable throwable) throws Throwable {
        mView.onError(throwable.getMessage());
    }

    /**
     * 上传反馈图片
     */
    private void uploadImageFile(ImageItem imageFile, String objectKey) {
        // The third subscribe argument runs checkStatus on completion, so a successful
        // registration re-checks submit through that path rather than inside onImageUploaded.
        mDataManager.uploadFeedbackImage(objectKey, mLoginService.getUserToken())
                .compose(RxUtils.applySchedulers(mView, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(bean -> onImageUploaded(imageFile, bean),
                        throwable -> onImageUploadError(imageFile, throwable),
                        this::checkStatus);
    }

    public void onImageUploaded(ImageItem imageFile, UploadSpitslotResponseBean bean) throws Throwable {
        // A null body or null data leaves the item without an id, so it is not added to
        // uploadImages.
        if(bean == null || bean.getData() == null) return;
        Log.i(TAG, "upload fileId=" + bean.getData().getFile_id());
        imageFile.setUploadId(String.valueOf(bean.getData().getFile_id()));
        uploadImages.add(imageFile);
        // The picker may hold a different instance that is equal to this one. Writing the id there
        // as well is what lets checkStatus count it.
        if (ImagePicker.getInstance().getSelectedImages().contains(imageFile)) {
            ImageItem selectImage = ImagePicker.getInstance().getSelectedImages().get(ImagePicker.getInstance().getSelectedImages().indexOf(imageFile));
            selectImage.setUploadId(String.valueOf(bean.getData().getFile_id()));
        }
        mView.notifyImageItemUpload(imageFile);
    }

    public void onImageUploadError(ImageItem imageFile, Throwable throwable) throws Throwable {
        // The id is set to "-1" only in the picker's copy; imageFile itself is not added to
        // uploadImages, so submit never sends it.
        Log.e(TAG, "uploadFeedbackImage throwable=" + throwable.getMessage() + ", image=" + imageFile.getPath());
        if (ImagePicker.getInstance().getSelectedImages().contains(imageFile)) {
            ImageItem selectImage = ImagePicker.getInstance().getSelectedImages().get(ImagePicker.getInstance().getSelectedImages().indexOf(imageFile));
            selectImage.setUploadId("-1");
        }
        mView.notifyImageItemUpload(imageFile);
        checkStatus();
    }

    @Override
    public void gotoFeedbackList() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("feedback_key_label_types", mTypeList);
        RouterManager.navigation("/mgFeedback/feedbackListPage", bundle);
    }

    @Override
    public void removeItem(ImageItem item, int position) {
        // The path is used as the key, matching how mUploadsTask is keyed.
        if (mUploadsTask.get(item.getPath()) != null) {
            Log.i(TAG, "remove task id=" + item.getPath());

            if (!mUploadsTask.get(item.getPath()).isDisposed()) {
                mUploadsTask.get(item.getPath()).dispose();
            }
        }

        // The item currently at position is passed with false to addSelectedImageItem. The
        // snapshot is then rebuilt from whatever selection the picker now reports.
        ImagePicker.getInstance().addSelectedImageItem(position, ImagePicker.getInstance().getSelectedImages().get(position), false);
        mLastUploadImages.clear();
        mLastUploadImages.addAll(ImagePicker.getInstance().getSelectedImages());
        checkStatus();
    }


    /**
     * Counts selected items with a non-empty upload id, and "-1" counts too. Example: ids "5",
     * "-1" and "" give 2 of 3, so nothing is sent. An empty selection gives 0 == 0, so submit is
     * enabled. Only true is ever sent from here.
     */
    private void checkStatus(){
        int uploadSize = 0;
        for (ImageItem imageFile: ImagePicker.getInstance().getSelectedImages()) {
            if (!TextUtils.isEmpty(imageFile.getUploadId())) {
                uploadSize++;
            }
        }

        if (uploadSize == ImagePicker.getInstance().getSelectedImages().size()) {
            mView.notifySubmitStatus(true);
        }
    }

    private List<String> distinct(List<String> list) {
        // Duplicates are dropped, and the resulting order comes from the HashSet, not from the
        // input list.
        HashSet<String> hashSet = new HashSet<>(list);
        return new ArrayList<>(hashSet);
    }
}
