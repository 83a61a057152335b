/*
 * Lets the user pick images up to a maximum count and shows them in a list with an add tile as the
 * footer. Each new image is uploaded to OSS in the background. Tapping the footer asks for storage
 * permission and opens the media picker. The hosting activity must hand the picker's and the
 * preview's results back through getSelectedMediaData and getPreviewMediaData. Items are set to
 * state 2 when queued for upload, 3 after a failure, and 4 after success with the remote URL
 * stored. Deletions, preview returns and upload results each report the whole mediaItems list to
 * the optional change listener.
 */
package com.obnonex.appointrepair.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.rm.kit.lib_carchat_media.picker.MediaPickerUtil;
import com.rm.kit.lib_carchat_media.picker.PickerConfig;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.obnonex.appointrepair.R;
import com.obnonex.appointrepair.adapter.RepairMediaAdapter;
import com.obnonex.appointrepair.api.Api;
import com.obnonex.appointrepair.api.ApiConstant;
import com.obnonex.appointrepair.entiy.MediaItem;
import com.obnonex.common.base.BaseActivity;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.ossv2.OssClient;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssStatus;
import com.obnonex.ossv2.request.Request;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The context must be a BaseActivity whose application is a BaseApplication, because both upload
 * paths reach the token API through those casts.
 */
public class RepairMediaPickerView extends RelativeLayout {

    private Context mContext;
    private RecyclerView rvUploadImage;
    private RepairMediaAdapter mAdapter;
    private View mFootView;
    private OnMediaSelectChangeListener onMediaSelectChangeListener;
    private TextView mCount;

    //选择结束后的结果集
    ArrayList<MediaItem> mediaItems;
    /**
     * The default limit is 10. The footer counter, the picker quota and the footer removal all
     * read this value.
     */
    int maxPhotoCount = 10;

    public RepairMediaPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.repair_media_picker_upload, this);
        rvUploadImage = findViewById(R.id.rv_upload_image);
        // The adapter is built over this list, and the upload and diff code update this same list
        // object.
        mediaItems = new ArrayList<>();
        mAdapter = new RepairMediaAdapter(mediaItems);
        mFootView = LayoutInflater.from(context).inflate(R.layout.maintain_item_media_footer, rvUploadImage, false);
        mCount = mFootView.findViewById(R.id.tv_count);
        // Gives the footer an 8dp top margin only when its layout sets none, keeping any margin
        // the layout already defines.
        if (mFootView.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) mFootView.getLayoutParams();
            if (marginLayoutParams.topMargin == 0) {
                marginLayoutParams.topMargin = SizeUtils.dp2px(8.f);
            }
            mFootView.setLayoutParams(marginLayoutParams);
        }
        mAdapter.addFooterView(mFootView);
        mAdapter.setFooterViewAsFlow(true);
        rvUploadImage.setAdapter(mAdapter);
        initListener(context);
    }

    private void initListener(Context context) {

        mFootView.setOnClickListener(v -> onFootClick(context, v));

        mAdapter.addChildClickViewIds(R.id.iv_delete, R.id.iv_img);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                // Removes the row, reports the list, and then recomputes the footer so the add
                // tile returns once the count drops below the maximum.
                mAdapter.remove(position);
                if (onMediaSelectChangeListener!=null){
                    onMediaSelectChangeListener.onMediaSelectChanged(mediaItems);
                }
                calculateAdapterFooter();
            } else if (view.getId() == R.id.iv_img) {
                MediaItem item = mAdapter.getItem(position);
                if (item != null) {
                    //如果资源是 上传失败  点击执行重新上传
                    if (item.state == 3){
                        uploadMediaDataToOss(item);
                    }else {//否则预览
                        // For preview, only items with mediaType 1 are passed on, and the tapped
                        // item's local URI is sent as the path.
                        ArrayList<Media> preViewMediaData = new ArrayList<>();
                        List<MediaItem> data = mAdapter.getData();
                        for (Media media : data) {
                            if (media.mediaType == 1) {
                                preViewMediaData.add(media);
                            }
                        }
                        ARouter.getInstance()
                                .build("/rm_widget_media/album/preview")
                                .withParcelableArrayList("allPhotos", preViewMediaData)
                                .withString("selectedMedias", GsonUtils.toJson((preViewMediaData)))
                                .withString("path", mediaItems.get(position).localUri)
                                .withInt("From", 3)
                                .navigation((Activity) mContext, 6);
                    }
                }
            }
        });
        // The adapter pushes its count changes to onViewCountChanged, which updates the footer
        // label.
        mAdapter.setOnViewClickListener(this::onViewCountChanged);
    }

    public void onViewCountChanged(int count) {
        if (mCount != null) {
            // With no images the label shows the add prompt. Otherwise, for example, 3 items with
            // a limit of 10 reads 3/10.
            mCount.setText(count == 0 ? "添加图片" : count + "/" + maxPhotoCount);
        }
    }

    public void onFootClick(Context context, View v) {
        //选择图片
        // utilcodex 1.30 names the storage group "STORAGE" (PermissionConstants.STORAGE); the
        // group's old name "android.permission-group.STORAGE" is no group there and never granted
        PermissionUtils
                .permission(PermissionConstants.STORAGE)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        if (context instanceof Activity) {
                            // The picker quota is the room left: maxPhotoCount 10 with 4 items
                            // already picked allows 6 more. Nothing opens if the context is not an
                            // Activity.
                            MediaPickerUtil.openMediaPickerByPermission((Activity) context, PermissionUtils.isGranted(PermissionConstants.getPermissions(PermissionConstants.STORAGE)), true, maxPhotoCount - mediaItems.size(), PickerConfig.MEDIA_TYPE_IMAGE, PickerConfig.VIDEO_TYPE_NONE);
                        }
                    }

                    // A denied permission leaves the view unchanged.
                    @Override
                    public void onDenied() {

                    }
                }).request();
    }

    private void calculateAdapterFooter() {
        List<?> data = mAdapter.getData();
        // The footer is hidden only at exactly maxPhotoCount items. Below that it is re-added if
        // missing, so deleting one of 10 items brings it back.
        if (data.size() == maxPhotoCount) {
            mAdapter.removeFooterView(mFootView);
        } else if (mAdapter.getFooterLayoutCount() == 0) {
            mAdapter.addFooterView(mFootView);
        }
    }

    /**
     * 在onActivityResult 中调用
     *
     * @param data onActivityResult 的intent
     */
    public void getSelectedMediaData(Intent data) {
        // A null intent changes nothing. An intent without media still refreshes the list and the
        // footer.
        if (data == null) return;
        ArrayList<Media> media = data.getParcelableArrayListExtra("select_result");
        if (media != null && !media.isEmpty()) {
            for (Media media1 : media) {
                MediaItem item = new MediaItem(media1);
                mediaItems.add(item);
            }
            // The newly appended items, plus any earlier ones still without a remote URL, are
            // passed on to the upload step.
            forEachMeadiaData(mediaItems);
        }
        mAdapter.notifyDataSetChanged();
        calculateAdapterFooter();
    }

    /**
     * 从预览 回来的数据
     *
     * @param data onActivityResult 的intent
     */
    public void getPreviewMediaData(Intent data) {
        if (data == null) return;
        ArrayList<Media> preViewMedia = data.getParcelableArrayListExtra("allPhotos");

        // Drops the items the user removed in the preview, then reports and refreshes.
        diffMediasData(mediaItems, preViewMedia);
        if (onMediaSelectChangeListener != null) {
            onMediaSelectChangeListener.onMediaSelectChanged(mediaItems);
        }
        mAdapter.notifyDataSetChanged();
        calculateAdapterFooter();
    }


    private void forEachMeadiaData(ArrayList<MediaItem> dataSets) {
        List<MediaItem> willUploadItems = new ArrayList<>();
        if (dataSets != null && !dataSets.isEmpty()) {
            for (MediaItem item : dataSets) {
                // Items without a remote URL that are not already at state 2 are queued. Setting
                // state 2 before uploading keeps a later pick from sending them twice, while
                // failed items at state 3 are queued again.
                if (TextUtils.isEmpty(item.remoteUrl) && item.state != 2) {//判断资源是否已经上传到服务器了
                    willUploadItems.add(item);
                    item.state = 2;
                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(item));
                }
            }
            // The batch upload starts only when at least one item was queued.
            if (willUploadItems.size() > 0) {
                uploadMediaDataToOss(willUploadItems);
            }
        }
    }

    /**
     * 从 target 中移除不在 origin 里的非视频资源
     *
     * @param target 当前集合
     * @param origin 预览时集合
     */
    public void diffMediasData(ArrayList<MediaItem> target, ArrayList<Media> origin) {
        // Iterator.remove lets the loop drop entries without a ConcurrentModificationException.
        // Items of mediaType 3 are always kept, and the others stay only if their localUri equals
        // the path of some preview entry.
        Iterator<MediaItem> iterator = target.iterator();
        while (iterator.hasNext()){
            MediaItem mediaItem = iterator.next();
            if (mediaItem.mediaType==3){
                continue;
            }
            boolean isNotEquals = true;
            for (Media media : origin) {
                if (mediaItem.localUri.equals(media.path)){
                    isNotEquals = false;
                    break;
                }
            }
            if (isNotEquals)iterator.remove();
        }

    }

    //上传单个 图片资源
    private void uploadMediaDataToOss(MediaItem item) {
        // This single-file upload is used to retry a failed item when the user taps it.
        File file = new File(item.getPath());
        OssClient.upload(Request.newUploadBuilder(mContext,
                ((BaseApplication) ((BaseActivity) mContext).getApplication())
                        .getAppComponent()
                        .getDataManager()
                        .createApi(Api.class, ApiConstant.HOST_URL)
                        .getToken())
                .transformat(
                        ossResponseBean -> {
                            OssParameter parameter = new OssParameter();
                            parameter.setSecurityToken(((OssParameter) ossResponseBean.getData()).getSecurityToken());
                            parameter.setAccessKeyId(((OssParameter) ossResponseBean.getData()).getAccessKeyId());
                            parameter.setAccessKeySecret(((OssParameter) ossResponseBean.getData()).getAccessKeySecret());
                            parameter.setBucketName(((OssParameter) ossResponseBean.getData()).getBucketName());
                            parameter.setStatusCode(((OssParameter) ossResponseBean.getData()).getStatusCode());
                            parameter.setDomainName("http://" + ((OssParameter) ossResponseBean.getData()).getBucketName() + "." + ((OssParameter) ossResponseBean.getData()).getEndpoint());
                            parameter.setExpiration(((OssParameter) ossResponseBean.getData()).getExpiration());
                            parameter.setEndpoint(((OssParameter) ossResponseBean.getData()).getEndpoint());
                            return parameter;
                        }
                )
                .cookieName("sso_token_cookie_name_repair")
                .file(file)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ossStatus -> {
                    onUploadResult(item, ossStatus);
                }, err -> {
                    onUploadError(item, err);
                });
    }

    public void onUploadResult(MediaItem mediaItem, OssStatus ossStatus) throws Throwable {
        // Success stores the remote URL and sets state 4, and an error sets state 3. Any other
        // status leaves the item as it was but still notifies the listener and refreshes the list.
        if (ossStatus.status == OssStatus.Status.onSuccess) {//success
            mediaItem.remoteUrl = ossStatus.getRemoteUrl();
            mediaItem.state = 4;
        } else if (ossStatus.status == OssStatus.Status.onError) {//failed
            mediaItem.state = 3;
        }
        if (onMediaSelectChangeListener != null) {
            onMediaSelectChangeListener.onMediaSelectChanged(mediaItems);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void onUploadError(MediaItem mediaItem, Throwable throwable) throws Throwable {
        // A thrown error marks the item as failed, so tapping it later starts a retry.
        mediaItem.state = 3;
        if (onMediaSelectChangeListener != null) {
            onMediaSelectChangeListener.onMediaSelectChanged(mediaItems);
        }
        mAdapter.notifyDataSetChanged();
    }

    //批量上传图片资源
    private void uploadMediaDataToOss(List<MediaItem> willUploadItems) {
        // All queued files go in one request. Its stream emits a status per file, and each status
        // is matched back by path in onUploadListResult.
        List<File> fileList = new ArrayList<>();
        for (MediaItem item : willUploadItems) {
            File file = new File(item.getPath());
            fileList.add(file);
        }
        OssClient.upload(
                Request.newUploadBuilder(mContext,
                        ((BaseApplication) ((BaseActivity) mContext).getApplication())
                                .getAppComponent()
                                .getDataManager()
                                .createApi(Api.class, ApiConstant.HOST_URL)
                                .getToken())
                        .transformat(
                                ossResponseBean -> {
                                    OssParameter parameter = new OssParameter();
                                    parameter.setSecurityToken(((OssParameter) ossResponseBean.getData()).getSecurityToken());
                                    parameter.setAccessKeyId(((OssParameter) ossResponseBean.getData()).getAccessKeyId());
                                    parameter.setAccessKeySecret(((OssParameter) ossResponseBean.getData()).getAccessKeySecret());
                                    parameter.setBucketName(((OssParameter) ossResponseBean.getData()).getBucketName());
                                    parameter.setStatusCode(((OssParameter) ossResponseBean.getData()).getStatusCode());
                                    parameter.setDomainName("http://" + ((OssParameter) ossResponseBean.getData()).getBucketName() + "." + ((OssParameter) ossResponseBean.getData()).getEndpoint());
                                    parameter.setExpiration(((OssParameter) ossResponseBean.getData()).getExpiration());
                                    parameter.setEndpoint(((OssParameter) ossResponseBean.getData()).getEndpoint());
                                    return parameter;
                                }
                        )
                        .cookieName("sso_token_cookie_name_repair")
                        .files(fileList)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ossStatus -> {
                    onUploadListResult(willUploadItems, ossStatus);
                }, err -> {
                    // On a stream error only the items still at state 2 are marked failed, so
                    // files that already finished keep their state 4 or 3.
                    for (MediaItem item : willUploadItems) {
                        if (item.state == 2) {
                            onUploadError(item, err);
                        }
                    }
                });
    }

    public void onUploadListResult(List<MediaItem> willUploadItems, OssStatus ossStatus) throws Throwable {
        MediaItem mediaItem = null;
        for (MediaItem willUploadItem : willUploadItems) {
            // The first item whose path equals the status's raw file path is updated. A status
            // that matches no item is ignored, with no notification.
            if (TextUtils.equals(willUploadItem.getPath(), ossStatus.getRawFilePath())) {
                mediaItem = willUploadItem;
                break;
            }
        }
        if (mediaItem != null) {
            if (ossStatus.status == OssStatus.Status.onSuccess) {//success
                mediaItem.remoteUrl = ossStatus.getRemoteUrl();
                mediaItem.state = 4;
            } else if (ossStatus.status == OssStatus.Status.onError) {//failed
                mediaItem.state = 3;
            }
            if (onMediaSelectChangeListener != null) {
                onMediaSelectChangeListener.onMediaSelectChanged(mediaItems);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fluent setter. It affects later picks and footer checks, not items already in the list.
     */
    public RepairMediaPickerView setMaxCount(int count) {
        maxPhotoCount = count;
        return this;
    }

    /**
     * Fluent setter for the listener that receives the full mediaItems list on each change.
     */
    public RepairMediaPickerView setSelectMediaListener(OnMediaSelectChangeListener mediaListener) {
        onMediaSelectChangeListener = mediaListener;
        return this;
    }

    public interface OnMediaSelectChangeListener {
        void onMediaSelectChanged(ArrayList<MediaItem> mediaItems);
    }

}
