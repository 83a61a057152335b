/*
 * Shows the evaluation left on a maintenance order: label chips, satisfaction ratings, text,
 * photos and an optional follow-up comment. setUpData reads the route extras, builds the two photo
 * adapters and asks the presenter for the detail by order id. The presenter answers through
 * loadEvaluteDetailSucess or loadEvaluteDetailFail. Tapping a photo turns that adapter's list into
 * ImageModel items and opens a preview screen. The add-evaluation button routes to an add page,
 * and an event-bus message with a matching code hides the button and fetches the detail again.
 */
package com.obnonex.appointmaintain.activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.rm.kit.lib_carchat_media.picker.preview.photo.ChatPhotoPreviewActivity;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.R2;
import com.obnonex.appointmaintain.adapter.MaintainDetailEvaluteLabelAdapter;
import com.obnonex.appointmaintain.adapter.MaintainDetailPhotoAdapter;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.di.component.DaggerAppointMaintainComponent;
import com.obnonex.appointmaintain.di.moudle.AppointMaintainModule;
import com.obnonex.appointmaintain.entiy.ImageModel;
import com.obnonex.appointmaintain.mvp.contract.MaintainEvaluteDetailContract;
import com.obnonex.appointmaintain.utils.Utils;
import com.obnonex.bean.remoteresponse.service.MaintianEvaluteDetailResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.widget.FlowLayout;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @title ：保养评价详情
 */
@Route(path = "/mgMaintainn/maintainevalutedetailpage")
public class MaintainEvaluteDetailActivity extends ToolbarNewActivity implements MaintainEvaluteDetailContract.View {

    /**
     * Set by injectComponent; setUpData, retry, the event handler and onDestroy all call it, so it
     * must be injected before any of them runs.
     */
    @Inject
    MaintainEvaluteDetailContract.Presenter mPresenter;
    @BindView(R2.id.ll_root)
    LinearLayout llRoot;
    @BindView(R2.id.rv_add_image)
    RecyclerView rvAddImage;
    @BindView(R2.id.rv_upload_image)
    RecyclerView rvUploadImage;
    @BindView(R2.id.fl_evalute_label)
    FlowLayout flEvaluteLabel;
    @BindView(R2.id.rv_evalute_label)
    RecyclerView rvEvaluteLabel;
    @BindView(R2.id.tv_dealer_name)
    TextView tvDealerName;
    @BindView(R2.id.comment_content)
    TextView commentContent;
    @BindView(R2.id.tv_add_evalute)
    TextView tvAddEvalute;
    @BindView(R2.id.add_comment_content)
    TextView addCommentContent;
    @BindView(R2.id.ll_add_comment)
    LinearLayout llAddComment;
    /**
     * Null until ARouter.getInstance().inject(this) runs in setUpData; the name strings must match
     * the keys the caller puts in the route.
     */
    @Autowired(name = "key_dealer_name")
    String mDealerName;
    @Autowired(name = "orderuoid")
    String mUoId;
    /**
     * Only the exact string "1" shows the add-evaluation button; null or any other value hides it.
     */
    @Autowired(name = "key_is_addcomment")
    String mIsAddcomment;
    /**
     * Rebuilt on each loadLabelsView call, so a reload replaces the rating list instead of
     * appending to it.
     */
    private MaintainDetailEvaluteLabelAdapter maintainLabelAdapter;
    /**
     * adapter1 holds the original evaluation photos for rvUploadImage, and adapter2 holds the
     * follow-up photos for rvAddImage.
     */
    private MaintainDetailPhotoAdapter maintainPhotoAdapter1;
    private MaintainDetailPhotoAdapter maintainPhotoAdapter2;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_evalute_detail;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.ll_content;
    }

    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void injectComponent() {
        DaggerAppointMaintainComponent.builder()
                .activityComponent(getActivityComponent())
                .appointMaintainModule(new AppointMaintainModule(new MaintainDataManager(mDataManager), this)).build().inject(this);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolBarTitle.setText(R.string.maintain_evalute_detail);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        // setStatusBar makes the status bar transparent, so the root is padded by the status bar
        // height to keep the toolbar out from under it.
        llRoot.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Must run before the next lines read mDealerName and mUoId, or they would still be null.
        ARouter.getInstance().inject(this);
        // Created with no data; setList fills them once the detail arrives.
        maintainPhotoAdapter1 = new MaintainDetailPhotoAdapter(this, null);
        maintainPhotoAdapter2 = new MaintainDetailPhotoAdapter(this, null);
        tvDealerName.setText(mDealerName);
        // Stays visible until the success or failure callback hides it.
        showProgress();
        mPresenter.maintainEvaluteDetail(mUoId);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // setUpListener dereferences both adapters, so setUpData must already have created them.
        // The lambdas pass the adapter's own data, so each preview covers only that section's
        // photos.
        maintainPhotoAdapter1.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            previewPic(i, baseQuickAdapter.getData());
        });
        maintainPhotoAdapter2.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            previewPic(i, baseQuickAdapter.getData());
        });

        RxUtils.clicks(tvAddEvalute, 2000, unused -> {
            // The add page gets the same order id and dealer name this page was opened with.
            Bundle bundle = new Bundle();
            // the add page reads the order under "uoId", as the order list sends it
            bundle.putString("uoId", mUoId);
            bundle.putString("key_dealer_name", mDealerName);
            // Tells the add page which flow it adds to: it reads "type_maintainmainactivity" for maintenance.
            bundle.putString("from_activity", "type_maintainmainactivity");
            RouterManager.navigation("/mgRepair/repairevalutAddPage", bundle);
        });
    }


    @Override
    public void loadEvaluteDetailSucess(MaintianEvaluteDetailResponseBean.DataBean data) {
        showContent();
        hideProgress();
        // This is decided on every load, so once the event handler sets mIsAddcomment to "0", the
        // reload hides the button.
        tvAddEvalute.setVisibility("1".equals(mIsAddcomment) ? View.VISIBLE : View.GONE);
        if (Utils.nonEmptyList(data.getResult())) {
            // Only the first result is shown, and any further entries are ignored.
            MaintianEvaluteDetailResponseBean.DataBean.ResultBean dataBean = data.getResult().get(0);
            // When a follow-up exists, labels and ratings come from the follow-up commentDto,
            // while the original text and photos still fill the upper section.
            if (dataBean.getCommentDto() != null) {
                llAddComment.setVisibility(View.VISIBLE);
                MaintianEvaluteDetailResponseBean.DataBean.ResultBean commentDtoBean = dataBean.getCommentDto();
                loadLabelsView(commentDtoBean.getCommentLabel(), commentDtoBean.getSatisfactionDto());

                commentContent.setText(dataBean.getCommentContent());
                addCommentContent.setText(commentDtoBean.getCommentContent());
                maintainPhotoAdapter1.setList(dataBean.getFileDto());
                rvUploadImage.setAdapter(maintainPhotoAdapter1);
                maintainPhotoAdapter2.setList(commentDtoBean.getFileDto());
                rvAddImage.setAdapter(maintainPhotoAdapter2);
                // This hides the follow-up block again when it has neither text nor photos. For
                // example, commentContent "" with an empty fileDto gives GONE, even though a
                // commentDto is present.
                if (TextUtils.isEmpty(commentDtoBean.getCommentContent()) && !Utils.nonEmptyList(commentDtoBean.getFileDto())) {
                    llAddComment.setVisibility(View.GONE);
                }
            } else {
                // Without a follow-up, labels and ratings come from the original result, and only
                // the first photo list is bound.
                llAddComment.setVisibility(View.GONE);
                loadLabelsView(dataBean.getCommentLabel(), dataBean.getSatisfactionDto());
                commentContent.setText(dataBean.getCommentContent());
                maintainPhotoAdapter1.setList(dataBean.getFileDto());
                rvUploadImage.setAdapter(maintainPhotoAdapter1);
            }
        } else {
            // Reached when Utils.nonEmptyList rejects the result list, so no section is filled.
            showEmptyDefault();
        }

    }

    private void loadLabelsView(String commentLabel, List<MaintianEvaluteDetailResponseBean.DataBean.ResultBean.SatisfactionDtoBean> satisfactionDtoList) {
        // Chips are rebuilt only when the label string is non-empty. Existing chips are removed
        // first so a reload does not duplicate them. Utils.strToList splits the string.
        if (!TextUtils.isEmpty(commentLabel) && flEvaluteLabel != null) {
            List<String> labels = Utils.strToList(commentLabel);
            if (flEvaluteLabel.getChildCount() > 0) {
                flEvaluteLabel.removeAllViews();
            }
            for (int i = 0; i < labels.size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.maintain_item_evalute_label_textview, flEvaluteLabel, false);
                // Blank entries are inflated but never added, so they leave no empty chip.
                if (!TextUtils.isEmpty(labels.get(i))) {
                    textView.setText(labels.get(i));
                    flEvaluteLabel.addView(textView);
                }
            }
        }
        // This runs even when commentLabel is empty, so the ratings are always rebound.
        maintainLabelAdapter = new MaintainDetailEvaluteLabelAdapter(satisfactionDtoList);
        rvEvaluteLabel.setAdapter(maintainLabelAdapter);
    }

    @Override
    public void loadEvaluteDetailFail(String info) {
        hideProgress();
        // The retry screen depends on connectivity: when disconnected it shows the network-broken
        // text and icon, otherwise the system-busy text with the anomaly icon.
        if (!NetworkUtils.isConnected()) {
            showRetry(getResources().getString(R.string.base_network_broken), R.drawable.base_network_broken);
        } else {
            showRetry(getResources().getString(R.string.base_system_busy), R.drawable.base_network_anomaly);
        }
        // The button is hidden on failure whatever mIsAddcomment says, and the next successful
        // load sets it again.
        tvAddEvalute.setVisibility(View.GONE);
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retries with the same mUoId. Unlike setUpData, this does not call showProgress first.
        return v -> {
            // 重试加载
            mPresenter.maintainEvaluteDetail(mUoId);
        };
    }

    /**
     * Copies each file id into remoteUrl, localUri and path alike. A null list yields an empty
     * list rather than null.
     */
    private ArrayList<ImageModel> convertImagePath(List<MaintianEvaluteDetailResponseBean.DataBean.ResultBean.FileDtoBean> fileDtoBeans) {
        ArrayList<ImageModel> imageModels = new ArrayList<>();
        if (fileDtoBeans != null) {
            for (MaintianEvaluteDetailResponseBean.DataBean.ResultBean.FileDtoBean fileDtoBean : fileDtoBeans) {
                ImageModel model = new ImageModel();
                model.remoteUrl = fileDtoBean.getFileId();
                model.localUri = fileDtoBean.getFileId();
                model.path = fileDtoBean.getFileId();
                model.mediaType = 1;
                imageModels.add(model);
            }
        }
        return imageModels;
    }

    /**
     * The raw list comes from a photo adapter's data and is treated as FileDtoBean items. Position
     * indexes that same list, so a tap on the third photo (i = 2) sends items.get(2).remoteUrl as
     * "path".
     */
    private void previewPic(int position, List list) {
        ArrayList<ImageModel> items = convertImagePath(list);
        // With no items there is nothing to preview, and this also keeps items.get(position) from
        // running on an empty list.
        if (items.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, ChatPhotoPreviewActivity.class);
        intent.putParcelableArrayListExtra("allPhotos", items);
        intent.putExtra("selectedMedias", GsonUtils.toJson(items));
        intent.putExtra("path", items.get(position).remoteUrl);
        intent.putExtra("From", 4);
        startActivityForResult(intent, 1003);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent messageEvent) {
        super.onEventBusMessageEvent(messageEvent);
        // On this code the button is turned off before the detail is fetched again, so the
        // reloaded page no longer offers another addition.
        if (messageEvent.getCode() == 1245186) {
            mIsAddcomment = "0";
            mPresenter.maintainEvaluteDetail(mUoId);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears the activity down.
        mPresenter.destroy();
        super.onDestroy();
    }
}
