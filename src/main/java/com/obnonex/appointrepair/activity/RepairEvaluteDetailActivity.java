/*
 * Shows the evaluation a user left on a repair order, plus any follow-up evaluation, for the order
 * id passed in through routing. setUpData fills the routed fields, creates the adapters and asks
 * the presenter for the detail. The presenter answers through loadEvaluteDetailSucess or
 * loadEvaluteDetailFail. On success the first result fills the original section and, when present,
 * the follow-up section. Photo taps open a full-screen preview, and an event-bus message or the
 * retry view fetches the detail again.
 */
package com.obnonex.appointrepair.activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.rm.kit.lib_carchat_media.picker.preview.photo.ChatPhotoPreviewActivity;
import com.obnonex.appointrepair.R;
import com.obnonex.appointrepair.R2;
import com.obnonex.appointrepair.adapter.RepairDetailEvaluteLabelAdapter;
import com.obnonex.appointrepair.adapter.RepairDetailPhotoAdapter;
import com.obnonex.appointrepair.api.RepairDataManager;
import com.obnonex.appointrepair.di.component.DaggerRepairComponent;
import com.obnonex.appointrepair.di.moudle.RepairModule;
import com.obnonex.appointrepair.entiy.ImageModel;
import com.obnonex.appointrepair.mvp.contract.RepairEvaluteDetailContract;
import com.obnonex.appointrepair.utils.Utils;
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
 * description：评价查看页面
 */
@Route(path = "/mgRepair/RepairEvaluteDetailPage")
public class RepairEvaluteDetailActivity extends ToolbarNewActivity implements RepairEvaluteDetailContract.View {
    /**
     * Routed fields stay null until ARouter.getInstance().inject runs in setUpData. Three of these
     * keys are sent again when navigating to the add page.
     */
    @Autowired(name = "uoId")
    String mOrderId;
    @Autowired(name = "from_activity")
    String mFromActivity;
    @Autowired(name = "key_is_addcomment")
    String mIsAddcomment;
    @Autowired(name = "key_dealer_name")
    String mDealerName;

    /**
     * Assigned in injectComponent from the Dagger component, which builds the presenter with this
     * activity as its view.
     */
    @Inject
    RepairEvaluteDetailContract.Presenter mPresenter;


    @BindView(R2.id.rv_add_evalute_label)
    RecyclerView rvAddEvaluteLabel;
    @BindView(R2.id.rv_add_image)
    RecyclerView rvAddImage;
    @BindView(R2.id.rv_upload_image)
    RecyclerView rvUploadImage;
    @BindView(R2.id.rv_evalute_label)
    RecyclerView rvEvaluteLabel;

    @BindView(R2.id.ll_add_comment)
    LinearLayout llAddComment;
    @BindView(R2.id.add_comment_content)
    TextView addCommentContent;
    @BindView(R2.id.comment_content)
    TextView commentContent;
    @BindView(R2.id.fl_evalute_label)
    FlowLayout flEvaluteLabel;
    @BindView(R2.id.tv_dealer_name)
    TextView tvDealerName;

    @BindView(R2.id.ll_root)
    LinearLayout llRoot;

    @BindView(R2.id.tv_add_evalute)
    TextView tvAddEvalute;

    /**
     * Each pair is split the same way: suffix 1 serves the original evaluation and suffix 2 serves
     * the follow-up.
     */
    private RepairDetailPhotoAdapter maintainPhotoAdapter1;
    private RepairDetailPhotoAdapter maintainPhotoAdapter2;
    private RepairDetailEvaluteLabelAdapter maintainLabelAdapter1;
    private RepairDetailEvaluteLabelAdapter maintainLabelAdapter2;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.repair_activity_evalute_detail;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.ll_content;
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void injectComponent() {
        DaggerRepairComponent.builder().activityComponent(getActivityComponent())
                .repairModule(new RepairModule(new RepairDataManager(mDataManager), this))
                .build().inject(this);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolBarTitle.setText(R.string.repair_evalute_detail);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // The status bar is made transparent in setStatusBar, so the root is padded by the bar's
        // height to keep content below it.
        llRoot.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
    }


    @Override
    protected void setUpData() {
        super.setUpData();
        // This must come before the routed fields are read below, or the dealer name and order id
        // would still be null.
        ARouter.getInstance().inject(this);
        maintainPhotoAdapter1 = new RepairDetailPhotoAdapter(this, null);
        maintainPhotoAdapter2 = new RepairDetailPhotoAdapter(this, null);
        maintainLabelAdapter1 = new RepairDetailEvaluteLabelAdapter();
        maintainLabelAdapter2 = new RepairDetailEvaluteLabelAdapter();

        rvEvaluteLabel.setAdapter(maintainLabelAdapter1);
        rvAddEvaluteLabel.setAdapter(maintainLabelAdapter2);

        tvDealerName.setText(mDealerName);
        showProgress();
        // The progress view stays up until one of the presenter callbacks hides it.
        mPresenter.repairEvaluteDetail(mOrderId, mFromActivity);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();

        // adapter.getData() is passed whole, so previewPic can map the tapped position into the
        // converted list.
        maintainPhotoAdapter1.setOnItemClickListener((adapter, view, position) -> previewPic(position, adapter.getData()));
        maintainPhotoAdapter2.setOnItemClickListener((adapter, view, position) -> previewPic(position, adapter.getData()));

        // The add page gets the order id, dealer name and source, but not the add-comment flag.
        RxUtils.clicks(tvAddEvalute, 2000L, o -> {
            Bundle bundle = new Bundle();
            bundle.putString("uoId", mOrderId);
            bundle.putString("key_dealer_name", mDealerName);
            bundle.putString("from_activity", mFromActivity);
            RouterManager.navigation("/mgRepair/repairevalutAddPage", bundle);
        });

    }


    @Override
    public void loadEvaluteDetailSucess(MaintianEvaluteDetailResponseBean.DataBean bean) {
        showContent();
        hideProgress();
        // the addition is offered only while the caller's flag says "1" (set to "0" once added), as on the maintenance twin
        tvAddEvalute.setVisibility("1".equals(mIsAddcomment) ? View.VISIBLE : View.GONE);
        if (Utils.nonEmptyList(bean.getResult())) {
            // Only the first result is displayed. Any further entries in the list are ignored.
            MaintianEvaluteDetailResponseBean.DataBean.ResultBean resultBean = bean.getResult().get(0);
            showEvalDetail(resultBean);
        } else {
            showEmptyDefault();
        }
    }


    private void showEvalDetail(MaintianEvaluteDetailResponseBean.DataBean.ResultBean resultBean) {
        // The follow-up section starts hidden so a reload without a follow-up does not keep the
        // previous one visible.
        llAddComment.setVisibility(View.GONE);
        String commentLabel = resultBean.getCommentLabel();
        loadLabelsView(commentLabel, resultBean.getSatisfactionDto(), true);
        commentContent.setVisibility(TextUtils.isEmpty(resultBean.getCommentContent()) ? View.GONE : View.VISIBLE);
        commentContent.setText(resultBean.getCommentContent());
        maintainPhotoAdapter1.setList(resultBean.getFileDto());
        rvUploadImage.setAdapter(maintainPhotoAdapter1);
        if (resultBean.getCommentDto() != null) {
            llAddComment.setVisibility(View.VISIBLE);
            MaintianEvaluteDetailResponseBean.DataBean.ResultBean commentDto = resultBean.getCommentDto();
            // The original's label string is passed again, so the flow layout is rebuilt with the
            // same labels. What differs from the first call is the adapter that receives the
            // follow-up's satisfaction list.
            loadLabelsView(commentLabel, commentDto.getSatisfactionDto(), false);
            addCommentContent.setText(commentDto.getCommentContent());
            addCommentContent.setVisibility(TextUtils.isEmpty(commentDto.getCommentContent()) ? View.GONE : View.VISIBLE);
            maintainPhotoAdapter2.setList(commentDto.getFileDto());
            rvAddImage.setAdapter(maintainPhotoAdapter2);
            // A follow-up object with empty text, no files and no satisfaction entries leaves the
            // section hidden again. For example, a blank follow-up with an empty file list shows
            // nothing.
            if (TextUtils.isEmpty(commentDto.getCommentContent())
                    && !Utils.nonEmptyList(commentDto.getFileDto()) && !Utils.nonEmptyList(commentDto.getSatisfactionDto())) {
                llAddComment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the shared label flow layout from the label string, then hands the satisfaction
     * list to the adapter chosen by isFirst.
     */
    private void loadLabelsView(String commentLabel, List<MaintianEvaluteDetailResponseBean.DataBean.ResultBean.SatisfactionDtoBean> list, boolean isFirst) {
        if (!TextUtils.isEmpty(commentLabel)) {
            List<String> strings = Utils.strToList(commentLabel);
            // The layout is cleared first so repeated loads, such as the reload after an event, do
            // not stack duplicate labels.
            if (flEvaluteLabel != null && flEvaluteLabel.getChildCount() > 0) {
                flEvaluteLabel.removeAllViews();
            }
            for (int i = 0; i < strings.size(); i++) {
                // Inflated without attaching so that blank entries can be skipped and only filled
                // labels are added.
                TextView labelTxt = (TextView) LayoutInflater.from(mContext).inflate(R.layout.repair_item_evalute_label_textview, flEvaluteLabel, false);
                if (!TextUtils.isEmpty(strings.get(i))) {
                    labelTxt.setText(strings.get(i));
                    labelTxt.setSelected(true);
                    flEvaluteLabel.addView(labelTxt);
                }
            }
        } else {
            if (flEvaluteLabel != null && flEvaluteLabel.getChildCount() > 0) {
                flEvaluteLabel.removeAllViews();
            }
        }
        if (isFirst) {
            maintainLabelAdapter1.setList(list);
        } else {
            maintainLabelAdapter2.setList(list);
        }
    }


    @Override
    public void loadEvaluteDetailFail(String errorMsg) {
        hideProgress();
        // The retry message and image depend on connectivity: no connection gives the
        // network-broken pair, otherwise the system-busy pair.
        if (!NetworkUtils.isConnected()) {
            showRetry(getResources().getString(R.string.base_network_broken), R.drawable.base_network_broken);
        } else {
            showRetry(getResources().getString(R.string.base_system_busy), R.drawable.base_network_anomaly);
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return v -> {
            // Retries with the same order id and source as the first request.
            mPresenter.repairEvaluteDetail(mOrderId, mFromActivity);
        };
    }

    /**
     * Builds one preview model per file, keeping list positions aligned with the adapter's data. A
     * null list yields an empty list.
     */
    private ArrayList<ImageModel> convertImagePath(List<MaintianEvaluteDetailResponseBean.DataBean.ResultBean.FileDtoBean> fileDtoBeans) {
        ArrayList<ImageModel> sources = new ArrayList<>();
        if (fileDtoBeans != null) {
            for (MaintianEvaluteDetailResponseBean.DataBean.ResultBean.FileDtoBean bean : fileDtoBeans) {
                ImageModel imageModel = new ImageModel();
                // The file id is the only source here, so it fills the remote, local and path
                // fields alike.
                imageModel.remoteUrl = bean.getFileId();
                imageModel.localUri = bean.getFileId();
                imageModel.path = bean.getFileId();
                imageModel.mediaType = 1;
                sources.add(imageModel);
            }
        }
        return sources;
    }

    /**
     * photos is the adapter's raw list and is treated as file beans by convertImagePath.
     */
    private void previewPic(int position, List photos) {
        ArrayList<ImageModel> list = convertImagePath(photos);
        // Nothing is launched when there are no photos, which also keeps list.get(position) from
        // running on an empty list.
        if (list.isEmpty()) {
            return;
        }
        startActivityForResult(new Intent(this, ChatPhotoPreviewActivity.class)
                .putParcelableArrayListExtra("allPhotos", list)
                .putExtra("selectedMedias", GsonUtils.toJson(list))
                .putExtra("path", list.get(position).remoteUrl)
                .putExtra("From", 4), 1003);
    }


    @Override
    protected void onEventBusMessageEvent(MessageEvent message) {
        super.onEventBusMessageEvent(message);
        // Setting the flag to "0" before the request means the reload's success callback hides the
        // add entry.
        if (message.getCode() == 1245186) {
            mIsAddcomment = "0";
            mPresenter.repairEvaluteDetail(mOrderId, mFromActivity);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts into the base class's event-bus delivery, which onEventBusMessageEvent depends on.
        return true;
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base activity tears down.
        mPresenter.destroy();
        super.onDestroy();
    }
}
