/*
 * Collects a service review for one maintenance order and submits it. Setup injects the presenter
 * through Dagger, reads the order id and dealer name from ARouter extras, and asks the presenter
 * for label groups. The returned groups fill the label adapter and set the photo limit. Star
 * ratings, label toggles, the anonymous switch and picked photos change dataBeans and the image
 * picker's selection. The commit click turns these into a request for the presenter, whose
 * callbacks then open the detail page or show an error. Some failures also mark the screen to
 * close on its next onStop.
 */
package com.obnonex.appointmaintain.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.R2;
import com.obnonex.appointmaintain.adapter.MaintainAddEvaluteLabelAdapter;
import com.obnonex.appointmaintain.adapter.MaintainPhotoAdapter;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.di.component.DaggerAppointMaintainComponent;
import com.obnonex.appointmaintain.di.moudle.AppointMaintainModule;
import com.obnonex.appointmaintain.mvp.contract.MaintainOrderEvaluteContract;
import com.obnonex.appointmaintain.utils.Utils;
import com.obnonex.bean.remoterequest.service.MaintainOrderEvaRequestBean;
import com.obnonex.bean.remoteresponse.service.MaintainEvaluteLabelResponBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.model.http.BaseResponseException;
import com.obnonex.lib.picker.ImagePicker;
import com.obnonex.lib.picker.bean.ImageItem;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.util.RouterManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe :评价(评论)
 */
@Route(path = "/mgMaintainn/maintainevaluteorderpage")
public class MaintainOrderEvaluteActivity extends ToolbarNewActivity implements MaintainOrderEvaluteContract.View {
    /**
     * Set only by createEvaluteFail for three specific server error codes. onStop reads it and
     * finishes the screen once it leaves the foreground.
     */
    private boolean isFinshView = false;
    @Inject
    MaintainOrderEvaluteContract.Presenter mPresenter;
    @BindView(R2.id.rv_upload_image)
    RecyclerView rvUploadImage;
    @BindView(R2.id.ll_root)
    LinearLayout llRoot;
    @BindView(R2.id.rl_commit)
    RelativeLayout rlCommit;
    @BindView(R2.id.iv_anonymous)
    ImageView ivAnonymous;
    @BindView(R2.id.rv_evalute_label)
    RecyclerView rvEvaluteLabel;
    @BindView(R2.id.et_evaluation)
    EditText etEvaluation;
    //剩余文字数量
    @BindView(R2.id.tv_left_num_cal)
    TextView tvLeftNumCal;
    /**
     * Shows the picker's selected images. setUpListener uses this adapter and mImagePicker, so it
     * relies on setUpData having created both first.
     */
    MaintainPhotoAdapter maintainPhotoAdapter;
    ImagePicker mImagePicker;
    @BindView(R2.id.tv_dealer_name)
    TextView tvDealerName;
    @BindView(R2.id.tv_commit_evaluate)
    TextView tvCommitEvaluate;
    /**
     * Caps the comment text. The afterTextChange handler trims longer input, and the counter shows
     * length/300.
     */
    private static final int MAX_TEXT = 300;
    /**
     * 经销商名称
     */
    @Autowired(name = "key_dealer_name")
    String mDealerName;
    /**
     * The order id is used in the label query, the retry, the request body and the detail-page
     * bundle.
     */
    @Autowired(name = "orderuoid")
    String mUoId;
    private MaintainAddEvaluteLabelAdapter maintainLabelAdapter;
    /**
     * loadEvaluteLabelSucess replaces this with the server list. The label and rating callbacks
     * index it by adapter position, so it must stay the same list the label adapter shows.
     */
    private List<MaintainEvaluteLabelResponBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Reused across submissions: each commit click clears and refills it, and the same instance is
     * attached to the request.
     */
    private List<MaintainOrderEvaRequestBean.CommentInfo.CommentLabelDtos> commentLabelDtos = new ArrayList<>();
    /**
     * Stays 5 until the label response supplies imageMax from the first group.
     */
    int maxPhotoCount = 5;

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//键盘弹出时平移布局
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_order_evalute;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.ll_content;
    }

    @Override
    protected void setStatusBar() {
        this.setTransparentStatusBar();
    }

    @Override
    protected void injectComponent() {
        // The module wraps the shared mDataManager and receives this activity as the contract
        // view, so the presenter's callbacks land on the view methods below.
        DaggerAppointMaintainComponent.builder()
                .activityComponent(getActivityComponent())
                .appointMaintainModule(new AppointMaintainModule(new MaintainDataManager(mDataManager), this))
                .build().inject(this);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolBarTitle.setText(R.string.maintain_create_evalute);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        // setStatusBar makes the status bar transparent, so the root is padded by the bar height
        // to keep the content below it.
        llRoot.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Must run before mDealerName and mUoId are read, because they are filled only by this
        // injection.
        ARouter.getInstance().inject(this);//跳转参数注入
        tvDealerName.setText(mDealerName);
        mImagePicker = mPresenter.initImagePicker();
        maintainLabelAdapter = new MaintainAddEvaluteLabelAdapter();
        rvEvaluteLabel.setAdapter(maintainLabelAdapter);
        // The adapter starts from the picker's selection. Later setData calls refresh it after the
        // selection changes.
        maintainPhotoAdapter = new MaintainPhotoAdapter(this, mImagePicker.getSelectedImages());
        rvUploadImage.setAdapter(maintainPhotoAdapter);
        //服务评价
        mPresenter.getMaintainEvaluteLabel(mUoId, "0");
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // The anonymous choice lives only in the icon's selected flag. onClick reads it as "1" or
        // "0".
        ivAnonymous.setOnClickListener(clickView -> clickView.setSelected(!clickView.isSelected()));
        // When picking exceeds the select limit, a toast shows that limit.
        mImagePicker.addOnImageOverLimitListener((activity, limit) -> MGToast.showShortToast(this, getResources().getString(R.string.picker_select_limit, limit)));
        maintainPhotoAdapter.setOnPhotoClickListener(new MaintainPhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onAddItemClick() {
                mPresenter.imagePicker(MaintainOrderEvaluteActivity.this);
            }

            @Override
            public void onImageItemClick(View v, ImageItem imageItem, int i) {
            }
        });
        //标签回调
        maintainLabelAdapter.setOnLabelClickListener((position, view, label) -> {
            // The group's label list is created on first use. A label is added when the clicked
            // view is selected and removed otherwise.
            if (null == dataBeans.get(position).getSelectedLabel()) {
                dataBeans.get(position).setSelectedLabel(new ArrayList<>());
            }
            if (view.isSelected()) {
                dataBeans.get(position).getSelectedLabel().add(label);
            } else {
                dataBeans.get(position).getSelectedLabel().remove(label);
            }
        });
        //评分数据回调
        maintainLabelAdapter.setOnRatingBarClickListener(((position, rating, list) -> {
            // A new rating discards the group's chosen labels, then stores the star count cast to
            // int, so 3.5 is stored as 3.
            if (null == dataBeans.get(position).getSelectedLabel()) {
                dataBeans.get(position).setSelectedLabel(new ArrayList<>());
            }
            dataBeans.get(position).getSelectedLabel().clear();
            dataBeans.get(position).setIndexCount((int) rating);
        }));
        RxTextView.afterTextChangeEvents(etEvaluation)
                .subscribe(textViewAfterTextChangeEvent -> {
                    Editable editable = textViewAfterTextChangeEvent.getEditable();
                    // Input beyond 300 characters, typed or pasted, is cut back in place. The
                    // deletion raises another event, which sees length 300 and only refreshes the
                    // counter.
                    if (editable.length() > MAX_TEXT) {
                        editable.delete(MAX_TEXT, editable.length());
                    }
                    tvLeftNumCal.setText(editable.length() + "/" + MAX_TEXT);
                });
    }

    /**
     * Reloads the whole selection from the picker, not only the uploaded item.
     */
    @Override
    public void notifyImageItemUpload(ImageItem imageItem) {
        //通知ImageItem上传完成
        maintainPhotoAdapter.setData(mImagePicker.getSelectedImages());
    }

    @Override
    public void loadEvaluteLabelSucess(List<MaintainEvaluteLabelResponBean.DataBean> list) {
        // The commit bar is shown whenever the request succeeds, even when the list is empty and
        // the empty state is displayed.
        showContent();
        rlCommit.setVisibility(View.VISIBLE);
        if (Utils.nonEmptyList(list)) {
            dataBeans = list;
            // Only the first group's imageMax is used. For example, imageMax 3 caps both the photo
            // adapter and the picker at 3.
            maxPhotoCount = dataBeans.get(0).getModuleDto().getImageMax();
            maintainPhotoAdapter.setMaxPhotoCount(maxPhotoCount);
            mImagePicker.setSelectLimit(maxPhotoCount);
            maintainLabelAdapter.setList(dataBeans);
        } else {
            showEmptyDefault();
        }


    }

    @Override
    public void loadEvaluteLabelFail(String e) {
        rlCommit.setVisibility(View.GONE);
        // The retry message depends on connectivity. Tapping retry reissues the same label query
        // through statusRetryListener.
        if (!NetworkUtils.isConnected()) {
            showRetry(getResources().getString(R.string.base_network_broken), R.drawable.base_network_broken);
        } else {
            showRetry(getResources().getString(R.string.base_system_busy), R.drawable.base_network_anomaly);
        }
    }

    @Override
    public void createEvaluteSucess() {
        // The event's fixed code lets subscribers elsewhere react. This screen then finishes and
        // opens the detail page with the same order id, dealer name and add-comment flag "1".
        MGToast.showShortToast(this, "评价成功！");
        EventBus.getDefault().post(new MessageEvent<>(1245185));
        this.finish();
        // 跳转 评价详情
        Bundle bundle = new Bundle();
        bundle.putString("orderuoid", mUoId);
        bundle.putString("key_dealer_name", mDealerName);
        bundle.putString("key_is_addcomment", "1");
        RouterManager.navigation("/mgMaintainn/maintainevalutedetailpage", bundle);
    }

    @Override
    public void createEvaluteFail(Throwable e) {
        // Hides the progress shown by onClick. Server errors show the server's message, and only
        // the three listed codes also flag the screen to close on its next onStop.
        hideProgress();
        if (e instanceof BaseResponseException) {
            BaseResponseException e1 = (BaseResponseException) e;
            //Http异常
            String errorCode = e1.getErrorCode();
            String errorMsg = e1.getErrorMessage();
            if (errorCode.equalsIgnoreCase(String.valueOf("14101")) || errorCode.equalsIgnoreCase(String.valueOf("14102"))
                    || errorCode.equalsIgnoreCase(String.valueOf("14108"))) {
                MGToast.showShortToast(this, errorMsg);
                isFinshView = true;
            } else {
                MGToast.showShortToast(this, errorMsg);
            }
        } else {
            // Errors that are not server responses get a generic no-network message.
            MGToast.showShortToast(this, getResources().getString(R.string.no_net_info));
        }
    }

    @Override
    public void notifySubmitStatus(boolean status) {
        // The presenter decides when committing is allowed, for example around image uploads.
        tvCommitEvaluate.setEnabled(status);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two listed result and request code pairs are handled. Each replaces the
        // picker's selection with the returned list, clears the stash, refreshes the photos and
        // starts an upload.
        if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == 1003) {
                ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (imageItems != null) {
                    // The selection is dropped first so the returned list replaces it rather than
                    // being appended.
                    mImagePicker.dropSelected();
                    mImagePicker.addSelectedImageList(imageItems);
                    mImagePicker.dropStash();
                    maintainPhotoAdapter.setData(mImagePicker.getSelectedImages());
                    mPresenter.uploadImageFileList();//进行上传
                }
            }
        } else if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == 1001) {
                ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (imageItems != null) {
                    mImagePicker.dropSelected();
                    mImagePicker.addSelectedImageList(imageItems);
                    mImagePicker.dropStash();
                    maintainPhotoAdapter.setData(mImagePicker.getSelectedImages());
                    mPresenter.uploadImageFileList();//进行上传
                }
            }
        }
    }


    @OnClick({R2.id.tv_commit_evaluate})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit_evaluate) {
            // The progress shown here is hidden in createEvaluteFail.
            showProgress();
            commentLabelDtos.clear();
            MaintainOrderEvaRequestBean.CommentInfo commentInfo = new MaintainOrderEvaRequestBean.CommentInfo();
            commentInfo.orderId = mUoId;
            commentInfo.commentTxt = etEvaluation.getText().toString();
            commentInfo.useName = ivAnonymous.isSelected() ? "1" : "0";//是否匿名 false 0实名 true 1匿名

            // The list is attached before it is filled. Because the request holds this same
            // instance, the entries added below are still sent.
            commentInfo.setCommentLabelDtos(commentLabelDtos);
            for (MaintainEvaluteLabelResponBean.DataBean dataBean : dataBeans) {
                MaintainOrderEvaRequestBean.CommentInfo.CommentLabelDtos commentLabelDto = new MaintainOrderEvaRequestBean.CommentInfo.CommentLabelDtos();
                // The group's selected labels are joined with "|", so ["A","B"] becomes "A|B".
                commentLabelDto.labelName = Utils.listToStr(dataBean.getSelectedLabel(), o -> o, "|");
                commentLabelDto.labelType = dataBean.getLabelTypeName();
                commentLabelDto.labelTypeId = dataBean.getId();
                // A group left unrated (indexCount 0) is sent as level 5, while a rating of 3
                // stays 3.
                commentLabelDto.level = dataBean.getIndexCount() == 0 ? 5 : dataBean.getIndexCount();
                commentLabelDto.isQuestion = dataBean.getIsQuestion();
                commentLabelDtos.add(commentLabelDto);
            }
            mPresenter.maintainEvaluteOrder(commentInfo);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishes only after a failure flagged by createEvaluteFail.
        if (isFinshView) {
            this.finish();
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Repeats the same query setUpData makes, with type "0".
        return v -> mPresenter.getMaintainEvaluteLabel(mUoId, "0");
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears down the activity.
        mPresenter.destroy();
        super.onDestroy();
    }
}
