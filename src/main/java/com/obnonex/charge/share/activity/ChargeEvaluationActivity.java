/*
 * Lets a user review a charging order with a star rating, free text counted against 200
 * characters, and up to maxImgCount photos. Each picked photo is uploaded through the presenter,
 * and every upload success writes the remote URL onto the matching ImageItem in selectedImageList.
 * That list is the same one the grid adapter renders. Publishing fetches comment labels, checks
 * the rating, builds an AddCommentReq from the first label and the uploaded photos, and submits
 * it. It then marks the order commented and opens the finish page, with each step started from the
 * previous presenter callback.
 */
package com.obnonex.charge.share.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.album.ImagePicker;
import com.rm.kit.album.bean.ImageItem;
import com.rm.kit.album.ui.ImageGridActivity;
import com.rm.kit.album.ui.ImagePreviewDelActivity;
import com.obnonex.bean.remoterequest.pile.comment.AddCommentReq;
import com.obnonex.bean.remoterequest.pile.comment.DimensionReq;
import com.obnonex.bean.remoterequest.pile.comment.UploadPhotoReq;
import com.obnonex.bean.remoteresponse.pile.PileCommentResp;
import com.obnonex.bean.remoteresponse.pile.comment.DimensionResp;
import com.obnonex.charge.R;
import com.obnonex.charge.R2;
import com.obnonex.charge.share.adapter.EvaluationPhotoAdapter;
import com.obnonex.charge.share.di.component.ChargeComponent;
import com.obnonex.charge.share.mvp.contract.ChargeEvaluateContract;
import com.obnonex.ossv2.bean.OssStatus;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/charge/ChargeEvaluationActivity")
public class ChargeEvaluationActivity extends ChargeEvaluateContract.View implements
        EvaluationPhotoAdapter.OnRecyclerViewItemClickListener {

    /**
     * 启动相册Activity请求码
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * 启动相册预览Activity请求码
     */
    public static final int REQUEST_CODE_PREVIEW = 101;

    public NBSTraceUnit _nbs_trace;
    private EvaluationPhotoAdapter adapter;
    private ImagePicker mImagePicker;
    /**
     * This is the list instance handed to the adapter. It holds the real images followed by one
     * isAdd placeholder whenever there are fewer than maxImgCount real images.
     */
    private final ArrayList<ImageItem> selectedImageList = new ArrayList<>();
    /**
     * The same limit sizes the ImagePicker, the adapter and the placeholder rule.
     */
    public int maxImgCount = 4;               //允许选择图片最大数
    /**
     * Set on any rating change. Submission also needs the truncated rating to be above zero.
     */
    private boolean isScore = false;

    @Inject
    public ChargeEvaluateContract.Presenter presenter;
    @BindView(R2.id.btn_publish)
    Button btnPublish;
    @BindView(R2.id.tv_fontcount)
    TextView tvFontcount;
    @BindView(R2.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.et_evaluation)
    EditText etEvaluation;
    @BindView(R2.id.tv_standName)
    TextView tvStationName;
    @BindView(R2.id.fl_root)
    FrameLayout flRoot;
    /**
     * ext1 to ext4 come from intent extras and are passed into ExtObj in this order.
     */
    private String ext1;
    private String ext2;
    private String ext3;
    private String ext4;
    private String orderId;
    private String chargingStationId;
    /**
     * Not used here except to be forwarded to the finish page.
     */
    private boolean isReturnOrder;
    private String chargingStationName;
    private String createTime;

    public ChargeEvaluationActivity() {
        super();
    }

    @Override
    public void injectComponent(ChargeComponent chargeComponent) {
        chargeComponent.inject(this);
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        // A missing string extra yields null, and a missing isReturnOrder yields false.
        ext1 = getIntent().getStringExtra("string_serviceName");
        ext2 = getIntent().getStringExtra("string_stationName");
        ext3 = getIntent().getStringExtra("string_stationAddress");
        ext4 = getIntent().getStringExtra("string_pileNo");
        orderId = getIntent().getStringExtra("string_orderId");
        chargingStationId = getIntent().getStringExtra("string_chargingStationId");
        isReturnOrder = getIntent().getBooleanExtra("boolean_isReturnOrder",false);
        chargingStationName = getIntent().getStringExtra("string_chargingStationName");
        createTime = getIntent().getStringExtra("string_orderCreateDate");
    }

    @Override
    protected void setStatusBar() {
        // When dark status bar icons are supported the bar is white. Otherwise a darker title
        // colour is used, with 0.2f passed alongside dark font.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.text_color_title3)
                    .statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    @Override
    protected void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.feedback_arrow_back_black);
        mToolbar.setBackgroundColor(Color.WHITE);
        mToolBarTitle.setText(R.string.charge_evaluation);
        mToolBarTitle.getPaint().setFakeBoldText(true);
    }

    @Override
    protected void setUpView() {
        if (!TextUtils.isEmpty(chargingStationName)) {
            tvStationName.setText(chargingStationName);
        }
        // The picker is set up with the image limit before the grid is built, so later selection
        // syncs have a picker to update.
        mImagePicker = presenter.initImagePicker(maxImgCount);
        // Seeds the placeholder, so an empty grid shows a single add cell.
        addItem();
        initRecy();

        setUpListener();
    }

    @Override
    protected void setUpListener() {
        etEvaluation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With 15 characters the text is "15/200". The span runs from index 2, the slash,
                // to 6, so only "/200" is recoloured and the count keeps the view's own colour.
                String textStr = s.length() + "/200";
                SpannableStringBuilder builder = new SpannableStringBuilder(textStr);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#222222"));
                int start = textStr.indexOf("/");
                int end = textStr.length();
                builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvFontcount.setText(builder);

            }
        });
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // Forwards the event to VdsAgent, then records that a rating was given. A programmatic
            // change also sets the flag.
            VdsAgent.lambdaOnRatingChanged(ratingBar, rating, fromUser);
            isScore = true;
        });
    }

    private void initRecy() {
        adapter = new EvaluationPhotoAdapter(selectedImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Four columns, which matches the default limit of 4.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Each publish click starts the submission chain, whose first step is fetching labels.
        RxUtils.clicks(btnPublish, 1, o -> {
            addComment();
        });
    }

    /**
     * 评价页面显示图片列设置添加按钮区分
     */
    private void addItem() {
        ImageItem imageItem = new ImageItem();
        imageItem.isAdd = true;
        selectedImageList.add(imageItem);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.charge_activity_evaluation;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 is accepted only with REQUEST_CODE_SELECT and 1005 only with REQUEST_CODE_PREVIEW,
        // and in both cases only when data is non-null.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    handleData(images);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    handlePreviewData(images);
                }
            }
        }
    }

    /**
     * Replaces the list with what preview returned, for example after deletions there. Unlike
     * handleData it starts no upload.
     */
    private void handlePreviewData(ArrayList<ImageItem> images) {
        selectedImageList.clear();
        selectedImageList.addAll(images);

        // Drops and re-adds the picker's selection, then drops its stash, so the picker's
        // selection matches the shown images.
        mImagePicker.dropSelected();
        mImagePicker.addSelectedImageList(images);
        mImagePicker.dropStash();
        // With 3 images and a limit of 4, the add cell is appended at the end. With 4 images no
        // add cell is appended.
        if (selectedImageList.size() < maxImgCount) {
            ImageItem imageItem = new ImageItem();
            imageItem.isAdd = true;
            //将添加按钮文件对象加入列表
            selectedImageList.add(selectedImageList.size(), imageItem);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * The returned list replaces the whole selection instead of being appended to it.
     */
    private void handleData(ArrayList<ImageItem> images) {
        selectedImageList.clear();
        selectedImageList.addAll(images);

        mImagePicker.dropSelected();
        mImagePicker.addSelectedImageList(images);
        mImagePicker.dropStash();
        if (selectedImageList.size() < maxImgCount) {
            ImageItem imageItem = new ImageItem();
            imageItem.isAdd = true;
            //将添加按钮文件对象加入列表
            selectedImageList.add(selectedImageList.size(), imageItem);
        }

        adapter.notifyDataSetChanged();

        //选中后调用上传接口
        uploadImageFile(selectedImageList);
    }

    private void uploadImageFile(ArrayList<ImageItem> imageItems) {
        //一次性上传多个图片，目前图片上传是单个接口，这里一张一张的调用接口
        if (imageItems != null && imageItems.size() != 0) {
            // Starts one upload per image. The loop stops, rather than skips, at the first item
            // with an empty path: with two images plus the placeholder, two uploads start and then
            // the placeholder ends the loop.
            for (int i = 0; i < imageItems.size(); i++) {
                //获取文件对象地址
                if (TextUtils.isEmpty(imageItems.get(i).getPath())) {
                    return;
                }
                presenter.upLoadPictures(new UploadPhotoReq(LoginUserUtil.getUserId(),
                        LoginUserUtil.getUserToken()), imageItems.get(i).getPath());
            }
        }
    }

    /**
     * An upload is matched back by local path, and only the first matching item gets the remote
     * URL as its uploadId. An empty remote URL leaves the item without an uploadId, so
     * getAddCommentReq leaves it out of the request.
     */
    @Override
    public void upLoadPicturesSuccess(String imagePath, OssStatus ossStatus) {
        if (!TextUtils.isEmpty(ossStatus.getRemoteUrl())) {
            Iterator<ImageItem> iterator = selectedImageList.iterator();
            while (iterator.hasNext()) {
                ImageItem imageItem = iterator.next();
                if (TextUtils.equals(imageItem.getPath(), imagePath)) {
                    imageItem.setUploadId(ossStatus.getRemoteUrl());
                    //局部更新 imageItem 状态
                    int position = selectedImageList.indexOf(imageItem);
                    adapter.notifyItemChanged(position);
                    break;
                }
            }

        }
    }


    @Override
    public void upLoadPicturesFail(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The placeholder opens the multi-image picker. A real image opens the preview at that
        // position with the adapter's images.
        if (selectedImageList.get(position).isAdd) {
            startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_SELECT);
        } else {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    @Override
    public void onDelClick(View view, int position) {
        // position indexes the shared list directly, since it is the list the adapter renders.
        selectedImageList.remove(position);
        //如果之前没有添加过按钮数据，现在添加按钮显示
        if (adapter.getImages().size() + 1 == maxImgCount) {
            ImageItem imageItem = new ImageItem();
            imageItem.isAdd = true;
            //将添加按钮文件对象加入列表
            selectedImageList.add(selectedImageList.size(), imageItem);
        }

        //更新ImagePicker中的选择列表
        mImagePicker.dropSelected();
        mImagePicker.addSelectedImageList(adapter.getImages());
        mImagePicker.dropStash();

        adapter.notifyDataSetChanged();
    }


    private void addComment() {
        // The code "10000141" is also sent in AddCommentReq. The label answer arrives in
        // commentLabelSuccessBack or commentLabelErrorMsg.
        presenter.getCommentLabel(new DimensionReq("10000141", LoginUserUtil.getUserToken()));
    }

    @Override
    public void commentLabelSuccessBack(List<DimensionResp.DataBean> data) {
        // The request is built from the first label's id before the rating check, so data must
        // hold at least one label.
        AddCommentReq addCommentReq = getAddCommentReq(String.valueOf(data.get(0).getId()));
        // The rating is truncated: 0.5 becomes 0 and blocks the submission just as no rating at
        // all does.
        if (!isScore || Float.valueOf(ratingBar.getRating()).intValue()==0){
            showToast("请打星评价后再提交，谢谢！");
            return;
        }
        presenter.submitCommit(addCommentReq);

    }

    @Override
    public void commentLabelErrorMsg(String errorMsg) {
        showToast("大家太热情了，请稍后重试");
    }

    @Override
    public void submitCommitSuccessBack(PileCommentResp.DataBean dataBean) {
        // Only a body code of 200 moves on to marking the order commented. Any other code shows
        // the server's message and stops.
        if (dataBean.getCode() == 200) {
            presenter.updateCommentStatus(orderId);
        } else {
            showToast(dataBean.getMessage());
        }
    }

    @Override
    public void submitCommitErrorMsg(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void updateCommentStatusSuccessBack() {
        // The finish page receives isReturnOrder, and this screen closes once navigation is
        // requested.
        Bundle bundle = new Bundle();
        bundle.putBoolean("boolean_isReturnOrder",isReturnOrder);
        RouterManager.navigation("/charge/EvaluationFinishActivity", bundle);
        finish();
    }

    @Override
    public void updateCommentStatusErrorMsg(String errorMsg) {
        showToast("大家太热情了，请稍后重试");
    }

    /**
     * Builds the submit request from the current list, the rating bar and the text field.
     */
    private AddCommentReq getAddCommentReq(String labelId) {
        List<AddCommentReq.FileDtoBean> fileList = new ArrayList<>();
        for (int i = 0; i < selectedImageList.size(); i++) {
            //添加按钮单独处理
            if (!TextUtils.isEmpty(selectedImageList.get(i).getUploadId())) {
                fileList.add(new AddCommentReq.FileDtoBean(selectedImageList.get(i).getUploadId(), "1"));
            }

        }
        List<AddCommentReq.SatisfactionDtoBean> list = new ArrayList<>();
        // The rating goes as a whole number in a string, for example 4.0 becomes "4".
        list.add(new AddCommentReq.SatisfactionDtoBean(labelId, "" + Float.valueOf(ratingBar.getRating()).intValue()));
        String commentContent = etEvaluation.getText().toString();
        AddCommentReq req = new AddCommentReq(commentContent, "10000141", orderId, chargingStationId, LoginUserUtil.getUserId(),
                LoginUserUtil.getUserToken());
        req.setFileDto(fileList);
        // ExtObj is an inner class of AddCommentReq, so it is created through this req instance.
        AddCommentReq.ExtObj extObj = req.new ExtObj(ext1, ext2, ext3, ext4);
        req.setCommentParamsDto(extObj);
        req.setSatisfactionDto(list);
        req.setOrderCreateDateString(createTime);
        return req;
    }


    @Override
    protected void onDestroy() {
        // The ImagePicker instance is shared, so its selection is cleared here to keep this
        // screen's photos from carrying over to the next use.
        ImagePicker.getInstance().dropSelected();
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lifecycle overrides below wrap each super call with NBS tracing begin and end calls
        // around it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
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
