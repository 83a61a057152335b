/*
 * Runs the screen for writing a text post with up to nine pictures, a background colour and an
 * optional group, and then submitting it. The picture grid is backed by imageListPath. While there
 * are fewer than nine pictures, its last cell is a plus placeholder (lastDefaultImg), and picking,
 * deleting and dragging all keep that placeholder at the end. Tapping publish collects the
 * non-placeholder paths. onCommitPicture then uploads them one at a time, calling itself after
 * each success and gathering the returned URLs in imageOssPathList. When the queue is empty,
 * onSendPost builds the request map, and the insertTopicResult subscription handles the reply by
 * re-enabling publishing and, on success, finishing the screen.
 */
package com.obnonex.community.ui.topic;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.util.StringUtils;
import com.obnonex.community.R;
import com.obnonex.community.base.BaseMVVMActivity;
import com.obnonex.community.databinding.CommunityActivityPublishTopicBinding;
import com.obnonex.community.manager.api.Resource;
import com.obnonex.community.manager.api.Status;
import com.obnonex.community.manager.data.bo.PublishImageCellData;
import com.obnonex.community.manager.data.bo.TopicContentData;
import com.obnonex.community.manager.data.vo.SocialCarFriendCycleViewData;
import com.obnonex.community.ui.social.SocialImagePreview;
import com.obnonex.community.ui.topic.adapter.PublishTopicImageAdapter;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * 发布帖子
 */
@Route(path = "/community/AddTopicPage")
public class PublishTopicActivity extends BaseMVVMActivity<CommunityActivityPublishTopicBinding, PublishTopicViewModel> implements PermissionListener {

    /**
     * Result code set just before finish after an accepted submit, so the caller can tell a
     * completed post from a plain back press.
     */
    public static final int PUBLISH_SUCCESS = 74561;

    public NBSTraceUnit _nbs_trace;

    /**
     * Cells shown in the picture grid. The adapter is built on this same list, so any change here
     * must be followed by notifyDataSetChanged. The list is created in initRecyclerView and is
     * null until then.
     */
    List<PublishImageCellData> imageListPath = null;
    PublishTopicImageAdapter publishAdapter;
    /**
     * Marker path for the plus placeholder, formed from the drawable's resource id as a string.
     * Cells whose path equals or contains it are treated as the add button rather than as a
     * picture.
     */
    String lastDefaultImg = String.valueOf(R.drawable.community_activity_topic_add_icon);
    /**
     * Queue of local paths still to upload. It is refilled on each publish tap and consumed from
     * the front by onCommitPicture.
     */
    ArrayList<String> imagePathList = new ArrayList<>();
    /**
     * Index into imageListPath of the cell whose upload spinner is toggled. It advances after each
     * successful upload and is reset to 0 on each publish tap.
     */
    int uploadCount = 0;
    /**
     * False while uploads run, which makes the publish handler reject taps. It is set back to true
     * by an upload failure, by onSendPost, or by the insert result.
     */
    boolean publishState = true; //发布状态
    ArrayList<String> imageOssPathList = new ArrayList<>(); //上传后的图片path
    private String mContent; //帖子内容

    String cycleId; //车友圈id
    String cycleName; //车友圈名称

    BaseQuickAdapter<SocialCarFriendCycleViewData, BaseViewHolder> mCarCycleAdapter;

    private String[] permissions; //图片权限

    private String mBusinessId;
    /**
     * Palette for the content background. mCurrentIndex is the colour shown and sent with the
     * post; mColorsIndex is the colour the next tap on the colour button will apply.
     */
    private String[] mColors = {
            "#EEFAFA",
            "#EAF0F0",
            "#EFEFF5",
            "#FFF8E6",
            "#FFF2E6",
            "#F6EEEE",
            "#FFE9E8",
            "#E1E7F0",
            "#F1FAFF",
            "#EDF2F8"};
    private int mColorsIndex = 0;
    private int mCurrentIndex = 0;

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();

        // Camera and storage permissions are requested together before the picture picker opens.
        // The outcome arrives in permissionGranted or permissionDenied.
        permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Subscribes once to the insert result. Every submit made through onSendPost is answered
        // through this subscription.
        insertContentResult();
        showGuideDialog();
        // onSendPost refuses to submit when StringUtils.isNull reports this extra as empty.
        mBusinessId = getIntent().getStringExtra("businessId");
        onPage(getIntent().getStringExtra("articleTitle"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused, so it does not stay open after
        // leaving.
        KeyboardUtils.hideSoftInput(PublishTopicActivity.this);
    }

    /**
     * 展示发布帖子引导弹框
     */
    protected void showGuideDialog() {
        // The guide key joins a fixed prefix with the current user id, so each user gets a
        // separate key.
        GuideFragment.show(this, R.layout.community_dialog_publish_topic_guide, "community_publish_topic"+loginService.getUserId());
    }

    private void insertContentResult() {
        getViewModel().insertTopicResult()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(resource -> {
                    // Only SUCCESS and ERROR are handled. Any other status leaves publishState and
                    // the view state unchanged.
                    switch (resource.status) {
                        case SUCCESS:
                            Boolean isSuccess = resource.data.isSuccess();
                            // A null isSuccess shows no toast, but publishing is still re-enabled
                            // below.
                            if (isSuccess != null) {
                                if (isSuccess) {
                                    ToastUtils.showLong("您的评论已提交审核，审核通过后将显示");
                                    onEventComment(getIntent().getStringExtra("articleTitle"), resource.data.getId());
                                    // setResult has to run before finish so that the caller
                                    // receives PUBLISH_SUCCESS.
                                    setResult(PUBLISH_SUCCESS);
                                    finish();
                                } else {
                                    ToastUtils.showLong("评论失败");
                                }
                            }
                            // Re-enables publishing after every SUCCESS response, whether the post
                            // was accepted or rejected, so the user can try again.
                            publishState = true;
                            getViewDataBinding().setState(1);
                            break;
                        case ERROR:
                            publishState = true;
                            getViewDataBinding().setState(1);
                            break;
                    }
                });
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        initRecyclerView();
        getViewDataBinding().setState(1);

        // Picks a random starting colour. If it lands on index 0, mColorsIndex moves to 1 so the
        // first colour tap really changes the background. For any other start index, such as 4,
        // the first tap applies colour 0.
        int index = new Random().nextInt(mColors.length);
        getViewDataBinding().llContent.setBackgroundColor(Color.parseColor(mColors[index]));
        if (index == mColorsIndex) {
            mColorsIndex += 1;
        }
        mCurrentIndex = index;

        // Taps are throttled to one per second. The handler checks the upload state and the text,
        // then builds the upload queue.
        RxUtils.clicks(getViewDataBinding().tvPublish, 1000, v -> {
            if (!publishState) {
                ToastUtils.showShort("正在上传中...");
                return;
            }
            // The trimmed text is stored in mContent because onSendPost reads it later, after the
            // asynchronous uploads have finished.
            mContent = getViewDataBinding().etTopicContent.getText().toString().trim();
            if (StringUtils.isNull(mContent)) {
                ToastUtils.showShort("请输入您要讨论的内容！！");
                return;
            }
            // Clearing both lists and the counter makes a retry after a failed upload start from
            // scratch, without URLs left over from the earlier attempt.
            imageOssPathList.clear();
            imagePathList.clear();
            uploadCount = 0;

            for (int i = 0; i < imageListPath.size(); i++) {
                // The placeholder is skipped by substring match, so only picked pictures are
                // queued. With no pictures the queue stays empty, and onCommitPicture goes
                // straight to onSendPost.
                if (!imageListPath.get(i).getPath().contains(lastDefaultImg)) {
                    imagePathList.add(imageListPath.get(i).getPath());
                }
            }
            onCommitPicture();
        });

        RxUtils.clicks(getViewDataBinding().ivBack, 1000, v -> finish());
        // Applies mColorsIndex, remembers it as mCurrentIndex, and then advances it, wrapping to 0
        // after the last entry. With ten colours, the tap after index 9 applies index 0 again.
        RxUtils.clicks(getViewDataBinding().ivChooseColor, 100, v -> {
            getViewDataBinding().llContent.setBackgroundColor(Color.parseColor(mColors[mColorsIndex]));
            mCurrentIndex = mColorsIndex;
            mColorsIndex += 1;
            if (mColorsIndex >= mColors.length) {
                mColorsIndex = 0;
            }
            // The one-argument overload logs the palette tap, with no comment id.
            onEventComment(getIntent().getStringExtra("articleTitle"));
        });
    }

    private void initRecyclerView() {
        // Starts with only the placeholder cell, so the grid first shows just the add button.
        imageListPath = new ArrayList<>();
        imageListPath.add(new PublishImageCellData(lastDefaultImg));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        getViewDataBinding().rvShow.setLayoutManager(gridLayoutManager);
        publishAdapter = new PublishTopicImageAdapter(PublishTopicActivity.this, R.layout.community_item_acivity_publish, imageListPath);
        publishAdapter.addChildClickViewIds(R.id.community_img_publish, R.id.community_img_publish_delete);
        publishAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.community_img_publish_delete) {
                // After a picture is removed, the placeholder is re-added at the end if fewer than
                // nine cells remain and the last cell is not already the placeholder. Example: a
                // full grid of nine pictures has no placeholder; deleting one leaves eight, so the
                // add button comes back.
                imageListPath.remove(position);
                if (imageListPath.size() < 9) {
                    if (!imageListPath.get(imageListPath.size() - 1).path.equals(lastDefaultImg)) {
                        imageListPath.add(new PublishImageCellData(lastDefaultImg));
                    }
                }
                publishAdapter.notifyDataSetChanged();

            } else if (view.getId() == R.id.community_img_publish) {
                // Only the placeholder in the last cell opens the picker, and it does so through
                // the permission request. Taps on pictures open the preview instead.
                if (position == imageListPath.size() - 1 && imageListPath.get(position).path.equals(lastDefaultImg)) {
                    PermissionsUtil.requestPermission(PublishTopicActivity.this, this, permissions);
                } else {
                    //加上加号数据;剔除加号
                    ArrayList<Media> mediaList = null;
                    if (imageListPath.size() > 0) {
                        mediaList = new ArrayList<>();
                        for (int i = 0; i < imageListPath.size(); i++) {
                            PublishImageCellData imageCellData = imageListPath.get(i);
                            if (!(i == imageListPath.size() - 1 && imageCellData.getPath().equals(lastDefaultImg))) {
                                Media media = new Media();
                                media.setPath(imageCellData.getPath());
                                media.setName(imageCellData.getName());
                                media.setId(imageCellData.getId());
                                media.setTime(imageCellData.getTime());
                                media.setSize(imageCellData.getSize());
                                media.setExtension(imageCellData.getExtension());
                                media.setMediaType(imageCellData.getMediaType());
                                mediaList.add(media);
                            }
                        }
                    }
                    if (mediaList != null) {
                        //跳转到预览图界面
                        Intent intent = new Intent(mContext, SocialImagePreview.class);
                        intent.putExtra("ISLOCAL", true);
                        intent.putExtra("PREVIEW_IAMGE_POSITION", position);
                        intent.putParcelableArrayListExtra("PREVIEW_IMAGE_MEDIA_SOURCE", mediaList);
                        startActivity(intent);
                    }
                }
            }
        });
        // The callback drives the ItemTouchHelper, and the draggable module is given both the
        // helper and the callback so it can start and track drags.
        DragAndSwipeCallback dragAndSwipeCallback = new DragAndSwipeCallback(publishAdapter.getDraggableModule());
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(getViewDataBinding().rvShow);
        // 开启拖动
        publishAdapter.getDraggableModule().setDragEnabled(true);
        publishAdapter.getDraggableModule().setItemTouchHelper(itemTouchHelper);
        publishAdapter.getDraggableModule().setItemTouchHelperCallback(dragAndSwipeCallback);
        // 设置点击view不能拖动
        publishAdapter.getDraggableModule().setToggleViewId(R.id.community_img_publish);
        publishAdapter.getDraggableModule().setOnItemDragListener(onItemDragListener);

        getViewDataBinding().rvShow.setAdapter(publishAdapter);

        initCarCycleList();
    }

    /**
     * Records where a drag started and where it last moved to. When the drag ends, it applies one
     * swap in imageListPath to keep the backing list in step with the grid.
     */
    OnItemDragListener onItemDragListener = new OnItemDragListener() {

        // Both values are reset to the start position on each drag start, so an earlier drag never
        // leaks into the next.
        int dragFrom, dragTo;

        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            dragFrom = pos;
            dragTo = pos;
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
            // Swaps the cells at the drag start and the recorded target in imageListPath. dragTo
            // starts at the drag start position and is updated in onItemDragMoving, so a drag with
            // no move swaps nothing.
            if (dragFrom != dragTo) {
                //重新赋值
                PublishImageCellData cellData = imageListPath.get(dragFrom);
                imageListPath.set(dragFrom, imageListPath.get(dragTo));
                imageListPath.set(dragTo, cellData);
            }
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            //拖动过程中 固定最后的+号不让其滑动
            if (
                    from == imageListPath.size() - 1 || to == imageListPath.size() - 1
            ) {
                // A move onto or from the last index is recorded as that last index rather than as
                // the reported target, which keeps the placeholder position fixed as the target.
                dragTo = imageListPath.size() - 1;
            } else {
                dragTo = to;
            }

        }
    };

    private void initCarCycleList() {

        // Both the prompt and the selected chip open the same group list with request code 19998,
        // and onActivityResult handles that result.
        RxUtils.clicks(getViewDataBinding().tvSelect, 1000, v -> RouterManager.navigationForResult(this, "/mgCommunityCarCircle/circleListPage", 19998));

        RxUtils.clicks(getViewDataBinding().selectedGroup, 1000, v -> RouterManager.navigationForResult(this, "/mgCommunityCarCircle/circleListPage", 19998));

        // Clearing passes no group, which hides the chip, shows the prompt and empties cycleId.
        RxUtils.clicks(getViewDataBinding().clearSelectedCarCycle, 200, v -> showSelectedGroup(false, null));

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Starts with no data; rows are appended when the carCycleList result arrives.
        mCarCycleAdapter = new BaseQuickAdapter<SocialCarFriendCycleViewData, BaseViewHolder>(R.layout.community_widget_car_friends_cycle_topic, null) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, SocialCarFriendCycleViewData socialCarFriendCycleViewData) {
                baseViewHolder.setText(R.id.tv_car_cycle_name, socialCarFriendCycleViewData.getCycleName());
            }
        };
        // Tapping a suggested group selects it, just as a group returned from the list page does.
        mCarCycleAdapter.setOnItemClickListener((adapter, view, position) -> showSelectedGroup(true, mCarCycleAdapter.getData().get(position)));

        getViewDataBinding().rlvCarCycle.setLayoutManager(layoutManager);
        getViewDataBinding().rlvCarCycle.setAdapter(mCarCycleAdapter);

        getViewModel().carCycleList.getResult()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Resource<List<SocialCarFriendCycleViewData>>>() {
                    @Override
                    public void accept(Resource<List<SocialCarFriendCycleViewData>> listResource) throws Throwable {
                        switch (listResource.status) {
                            case SUCCESS:
                                // Only a non-empty list is added. addData appends, so repeated
                                // results accumulate instead of replacing the rows.
                                if (listResource.data.size() > 0){
                                    mCarCycleAdapter.addData(listResource.data);
                                }
                                break;
                        }
                    }
                });

        // Shows a preselected group when both cycleId and cycleName are non-empty.
        if (!TextUtils.isEmpty(cycleName) && !TextUtils.isEmpty(cycleId)) {
            SocialCarFriendCycleViewData data = new SocialCarFriendCycleViewData();
            data.setCycleId(cycleId);
            data.setCycleName(cycleName);
            showSelectedGroup(true, data);
        }

        // Starts the load whose result feeds the subscription above.
        getViewModel().loadCarCycleList(1, "1", 12);
    }

    /**
     * Switches between the unselected prompt and the selected chip, and reports each visibility
     * change to the analytics agent. It also stores the chosen cycleId. A null group sets the id
     * and label to empty strings, and onSendPost then sends that empty id as circleId.
     */
    private void showSelectedGroup(final boolean hasSelected, SocialCarFriendCycleViewData selectedGroup) {
        LinearLayout unSelectedGroupView = getViewDataBinding().unSelectedGroup;
        int unSelectedVisibility = hasSelected ? View.GONE : View.VISIBLE;
        unSelectedGroupView.setVisibility(unSelectedVisibility);
        VdsAgent.onSetViewVisibility(unSelectedGroupView, unSelectedVisibility);
        LinearLayout selectedGroupView = getViewDataBinding().selectedGroup;
        int selectedVisibility = hasSelected ? View.VISIBLE : View.GONE;
        selectedGroupView.setVisibility(selectedVisibility);
        VdsAgent.onSetViewVisibility(selectedGroupView, selectedVisibility);
        cycleId = selectedGroup != null ? selectedGroup.getCycleId() : "";
        getViewDataBinding().selectedCarCycle.setText(selectedGroup != null ? selectedGroup.getCycleName() : "");
    }

    @Override
    public void permissionGranted(@NonNull String[] permission) {
        // Caps the picker so the grid never holds more than nine pictures. With the placeholder
        // present, size minus one counts the pictures: three pictures plus the placeholder gives 9
        // - 3 = 6.
        int count = 9;//最大数量
        for (int i = 0; i < imageListPath.size(); i++) {
            if (imageListPath.get(i).path.contains(lastDefaultImg)) {
                count = 9 - (imageListPath.size() - 1);//一开始不减一.会提示最大数量，
                break;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("FROM_KEY", 1028);
        bundle.putInt("select_mode", 100);
        bundle.putInt("FROM_KEY_PICK_MAX", count);
        RouterManager.navigationForResult(this, "/rm_widget_media/album/pick", 100, bundle);
    }

    @Override
    public void permissionDenied(@NonNull String[] permission) {
        showShortToast("请去设置界面添加相应权限");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the picker opened in permissionGranted. The placeholder is removed
        // first so new pictures are appended after the existing ones, then put back if the total
        // is still under nine. Example: six pictures plus three picked gives nine, so no
        // placeholder is added.
        if (requestCode == 100) {
            if (null != data) {
                List<Media> selectList = data.getParcelableArrayListExtra("select_result");
                //删除加号
                for (int i = 0; i < imageListPath.size(); i++) {
                    if (imageListPath.get(i).path.contains(lastDefaultImg)) {
                        imageListPath.remove(i);
                        break;
                    }
                }
                for (Media localMedia : selectList) {
                    String path = localMedia.getPath();
                    imageListPath.add(new PublishImageCellData(path));
                }
                if (imageListPath.size() < 9) {
                    if (!imageListPath.get(imageListPath.size() - 1).path.equals(lastDefaultImg)) {
                        imageListPath.add(new PublishImageCellData(lastDefaultImg));
                    }
                }
                publishAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 19998) {
            if (data != null) {
                // A missing DATA extra is treated as clearing the selection.
                SocialCarFriendCycleViewData selectedGroup = data.getParcelableExtra("DATA");
                showSelectedGroup(selectedGroup != null, selectedGroup);
            }
        }
    }

    /**
     * 提交帖子内容前，先提交图片
     *
     */
    final void onCommitPicture() {
        // Set before any upload starts, so publish taps are rejected until the chain ends.
        publishState = false; //上传图片中...
        if (imagePathList != null && imagePathList.size() > 0) {
            // Shows the spinner on the cell at uploadCount, which moves forward by one after each
            // success.
            imageListPath.get(uploadCount).setUploadProgress(true);
            publishAdapter.notifyDataSetChanged();
            if (imageListPath.size() > 0) {
                //去重后上传
                LinkedHashSet<String> set = new LinkedHashSet<>(imagePathList.size());
                set.addAll(imagePathList);
                imagePathList.clear();
                imagePathList.addAll(set);

                // Uploads only the head of the queue. The success handler removes that entry and
                // calls this method again, so pictures are uploaded strictly one after another.
                getViewModel().upLoadPictures(mContext, imagePathList.get(0), true)
                        // A failed upload ends without a URL; it goes to the error handler too.
                        .switchIfEmpty(Observable.error(new IllegalStateException("upload failed")))
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(photoUrl -> {
                            // URLs are appended in upload order, which is the grid order minus
                            // duplicates, and onSendPost joins them in that same order.
                            imageOssPathList.add(photoUrl);
                            imageListPath.get(uploadCount).setUploadProgress(false);
                            uploadCount++;
                            if (imagePathList.size() >= 1) {//单张图片
                                imagePathList.remove(0);
                            }
                            // The queue is empty, so the screen switches to state 0 and the post
                            // is submitted with the collected URLs.
                            if (imagePathList == null || imagePathList.size() <= 0) {
                                getViewDataBinding().setState(0);
                                publishAdapter.notifyDataSetChanged();
                                onSendPost();
                            } else {
                                onCommitPicture();
                            }
                        }, throwable -> {
                            // A failure stops the chain, clears the current cell's spinner and
                            // re-enables publishing. URLs uploaded before the failure are dropped
                            // on the next tap, which clears imageOssPathList.
                            imageListPath.get(uploadCount).setUploadProgress(false);
                            publishAdapter.notifyDataSetChanged();
                            publishState = true;
                            getViewDataBinding().setState(1);
                            ToastUtils.showShort("图片上传失败，请重试");
                        });
            } else {
                // No picture is sent in this branch; the post is submitted as text only.
                onSendPost();
            }
        } else {
            // Also reached on a text-only post, when the queue built by the publish handler is
            // empty.
            onSendPost();
        }
    }

    final void onSendPost() {
        // publishState is reset here, before the request is sent. The insert result later restores
        // view state 1.
        getViewDataBinding().setState(0);
        publishState = true;
        // Without a businessId nothing is sent. Because publishState was already reset above, the
        // user can tap again.
        if (StringUtils.isNull(mBusinessId)) {
            ToastUtils.showLong("系统异常稍后再试！！");
            return;
        }
        // Joins the URLs with commas and drops the trailing comma, so [a, b] becomes "a,b". With
        // no URLs the builder is empty and imagesUrl is left out of the request.
        StringBuilder builder = new StringBuilder();
        for (String s : imageOssPathList) {
            builder.append(s).append(",");
        }
        Map<String, Object> insertContents = new HashMap<>();
        insertContents.put("content", mContent);
        if (builder.length() > 1) {
            insertContents.put("imagesUrl", builder.toString().substring(0, builder.toString().length() - 1));
        }
        insertContents.put("businessId", mBusinessId);
        insertContents.put("businessType", 1019);
        insertContents.put("circleId", cycleId);
        // The colour sent is the one currently shown, not the one the next colour tap would apply.
        insertContents.put("color", mColors[mCurrentIndex]);
        getViewModel().requestInsertContent(insertContents);
    }

    private void onEventComment(String faceTitle, String commentId) {
        // Logs the article title together with the id the server returned for the new post.
        GIOTrackUtils.onEvent("comment_talk", event -> {
            event.put("connectionTitle", faceTitle);
            event.put("commentId", commentId);
        });
    }

    private void onEventComment(String faceTitle) {
        GIOTrackUtils.onEvent("talkpalette_click", event -> {
            event.put("connectionTitle", faceTitle);
        });
    }

    private void onPage(String faceTitle) {
        // Logs the page view with the article title taken from the intent.
        GIOTrackUtils.onPage(this, event -> {
            event.put("connectionTitle", faceTitle);
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the whole creation step is covered. The
        // lifecycle overrides below only wrap their super call in the same instrumentation hooks.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Start and stop are reported by class name to the instrumentation's state monitor, around
        // the super call.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
