/*
 * Lets the user rate a finished repair order and submit the rating. The route extras give the
 * order id, the dealer name and an origin string. The presenter then loads the groups of rating
 * labels, and the adapter shows them. Stars, label taps and yes/no answers are written back into
 * the same list of label beans. On submit, the origin string picks one of two request shapes,
 * which is built from that list, the comment text, the anonymous flag and the uploaded media. The
 * presenter validates and sends it. Success closes the page and opens the detail page; three error
 * codes close the page on the next onStop.
 */
package com.obnonex.appointrepair.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.obnonex.appointrepair.R;
import com.obnonex.appointrepair.R2;
import com.obnonex.appointrepair.adapter.RepairEvaluteLabelAdapter;
import com.obnonex.appointrepair.api.RepairDataManager;
import com.obnonex.appointrepair.di.component.DaggerRepairComponent;
import com.obnonex.appointrepair.di.moudle.RepairModule;
import com.obnonex.appointrepair.entiy.MediaItem;
import com.obnonex.appointrepair.mvp.contract.RepairOrderEvaluteContract;
import com.obnonex.appointrepair.utils.Utils;
import com.obnonex.appointrepair.widget.RepairMediaPickerView;
import com.obnonex.bean.remoterequest.repair.RepairOrderEvaRequestBean;
import com.obnonex.bean.remoterequest.service.MaintainOrderEvaRequestBean;
import com.obnonex.bean.remoteresponse.service.MaintainEvaluteLabelResponBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.model.http.BaseResponseException;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.util.RouterManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单评价页
 */
@Route(path = "/mgRepair/repairevaluteorderPage")
public class RepairOrderEvaluteActivity extends ToolbarNewActivity implements RepairOrderEvaluteContract.View {

    /**
     * Filled by injectComponent. It is used for the label load, the answered-state query on each
     * resume, retry and submit, and it is destroyed in onDestroy.
     */
    @Inject
    RepairOrderEvaluteContract.Presenter mPresenter;
    @BindView(R2.id.rv_evaluate_lable)
    RecyclerView rvEvaluteLabel;
    @BindView(R2.id.tv_dealer_name)
    TextView tvDealerName;
    @BindView(R2.id.rl_commit)
    RelativeLayout rlCommit;
    @BindView(R2.id.iv_anonymous)
    ImageView ivAnonymous;//是否匿名
    @BindView(R2.id.media_picker_view)
    RepairMediaPickerView mMediaPickerView;//上传附件view
    @BindView(R2.id.et_evaluation)
    EditText etEvaluation;//其他
    @BindView(R2.id.tv_left_num_cal)
    TextView tvLeftNumCal;//字数剩余字数


    /**
     * Replaced wholesale by the media picker's listener. It stays null until the user picks media,
     * and then no image URL field is set on the request.
     */
    protected ArrayList<MediaItem> mediaItems;
    /**
     * The autowired fields are filled by ARouter.inject in setUpData from the route extras with
     * these keys. The same keys are passed on when navigating to the detail page.
     */
    @Autowired(name = "uoId")
    String mOrderId;
    @Autowired(name = "key_dealer_name")
    String mDealerName;
    @Autowired(name = "from_activity")
    String mFromActivity;
    /**
     * Photo limit for the picker. It drops to 5 after a successful label load from the maintain
     * origin.
     */
    private int maxPhotoCount = 10;
    private RepairEvaluteLabelAdapter repairLabelAdapter;
    /**
     * Set by createEvaluteFail for three specific error codes. onStop reads it to close the page.
     */
    private boolean isFinshView = false; // 是否关闭该界面

    /**
     * Starts empty and is replaced by the list given to loadEvaluteLabelSucess. Adapter positions
     * index this list, so the click listeners mutate the beans the adapter shows.
     */
    private List<MaintainEvaluteLabelResponBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Reused on every submit. Each branch clears it before refilling, so a second tap does not
     * duplicate entries.
     */
    private List<RepairOrderEvaRequestBean.CommentInfo.CommentDetailDtos> commentDetailDtos = new ArrayList<>();
    private List<MaintainOrderEvaRequestBean.CommentInfo.CommentLabelDtos> commentLabelDtos = new ArrayList<>();

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        // ADJUST_PAN pans the window to keep the focused EditText visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.repair_activity_order_evalute;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.ll_content;
    }

    @Override
    protected void injectComponent() {
        // Builds the component with a module that wraps the data manager and this view as the
        // contract view, then injects mPresenter.
        DaggerRepairComponent.builder()
                .activityComponent(getActivityComponent())
                .repairModule(new RepairModule(new RepairDataManager(mDataManager), this))
                .build()
                .inject(this);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolBarTitle.setText(R.string.repair_evalute_detail);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    @Override
    protected void setUpData() {
        super.setUpData();

        // Must run before the next lines, which read mDealerName, mOrderId and mFromActivity.
        ARouter.getInstance().inject(this);
        tvDealerName.setText(mDealerName);
        repairLabelAdapter = new RepairEvaluteLabelAdapter();
        rvEvaluteLabel.setAdapter(repairLabelAdapter);
        // The listener keeps only the latest selection list reference, which submit reads.
        mMediaPickerView.setMaxCount(maxPhotoCount)
                .setSelectMediaListener(mediaItems -> this.mediaItems = mediaItems);
        // Progress stays until loadEvaluteLabelSucess or loadEvaluteLabelFail hides it.
        showProgress();
        mPresenter.getRepairEvaluteLabel(mOrderId, mFromActivity);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // The toggled selected state is read at submit as "1" when selected, "0" otherwise.
        ivAnonymous.setOnClickListener(view -> view.setSelected(!view.isSelected()));
        // 标签点击事件
        repairLabelAdapter.setOnLabelClickListener((position, view, label) -> {
            // The selected-label list is created lazily on the first interaction with a group.
            if (dataBeans.get(position).getSelectedLabel() == null) {
                dataBeans.get(position).setSelectedLabel(new ArrayList<>());
            }
            // The view's selected state after the click decides between add and remove.
            // List.remove drops the first equal label.
            if (view.isSelected()) {
                dataBeans.get(position).getSelectedLabel().add(label);
            } else {
                dataBeans.get(position).getSelectedLabel().remove(label);
            }
        });
        // 星级点击事件
        repairLabelAdapter.setOnRatingBarClickListener((position, rating, starStr) -> {
            if (dataBeans.get(position).getSelectedLabel() == null) {
                dataBeans.get(position).setSelectedLabel(new ArrayList<>());
            }
            // Any star change discards the labels already picked for that group. The float rating
            // is truncated, so 3.5 is stored as 3.
            dataBeans.get(position).getSelectedLabel().clear();
            dataBeans.get(position).setIndexCount((int) rating);
        });
        // 是否点击事件
        repairLabelAdapter.setCheckboxlickListener((position, status) -> {
            // Stored per group and sent as the answer field of that group's entry.
            dataBeans.get(position).setCheckboxStatus(status);
        });

        // 监听评价edittext的输入框的内容
        RxTextView.afterTextChangeEvents(etEvaluation)
                 .subscribe(textViewAfterTextChangeEvent -> {
                     // Trims the text to 300 characters. Pasting up to 320 deletes characters
                     // 300–319; the delete raises another after-change event that finds 300 and
                     // only refreshes the counter, for example "300/300".
                     Editable etEvaluationStr = textViewAfterTextChangeEvent.getEditable();
                     int textNum = etEvaluationStr.length();
                     if (textNum > 300) {
                         etEvaluationStr.delete(300, textNum);
                     }
                     tvLeftNumCal.setText(etEvaluationStr.length() + "/300");
                 });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries the answered state on every resume. The result arrives in
        // loadSaveQuestionSucess.
        mPresenter.hasAnswerQuestion(mOrderId);
    }

    @Override
    public void loadEvaluteLabelSucess(List<MaintainEvaluteLabelResponBean.DataBean> beans) {
        hideProgress();
        showContent();
        rlCommit.setVisibility(View.VISIBLE);
        // Keeps the presenter's list reference rather than a copy, so the listener edits and
        // submit share one set of beans.
        dataBeans = beans;
        repairLabelAdapter.setList(beans);
        // The maintain origin caps media at 5; other origins keep 10.
        if ("type_maintainmainactivity".equals(mFromActivity)) {
            maxPhotoCount = 5;
            mMediaPickerView.setMaxCount(5);
        }
    }

    @Override
    public void loadEvaluteLabelFail(String msg) {
        hideProgress();
        rlCommit.setVisibility(View.GONE);
        // The retry message depends on connectivity: network broken versus system busy. The retry
        // view runs statusRetryListener.
        if (!NetworkUtils.isConnected()) {
            showRetry(getResources().getString(R.string.base_network_broken), R.drawable.base_network_broken);
            return;
        }
        showRetry(getResources().getString(R.string.base_system_busy), R.drawable.base_network_anomaly);
    }

    @Override
    public void createEvaluteSucess() {
        hideProgress();
        // 标记已评价
        MGToast.showShortToast(this, "评价成功！");
        // The event is posted before finish so other subscribers are notified while this page
        // closes.
        EventBus.getDefault().post(new MessageEvent<>(1245185));
        // After finishing, opens the detail page with the same extras plus key_is_addcomment "1".
        finish();
        Bundle bundle = new Bundle();
        bundle.putString("uoId", mOrderId);
        bundle.putString("key_dealer_name", mDealerName);
        bundle.putString("key_is_addcomment", "1");
        bundle.putString("from_activity", mFromActivity);
        RouterManager.navigation("/mgRepair/RepairEvaluteDetailPage", bundle);
    }

    @Override
    public void createEvaluteFail(Throwable throwable) {
        hideProgress();
        if (throwable instanceof BaseResponseException) {
            BaseResponseException e = (BaseResponseException) throwable;
            String errorCode = e.getErrorCode();
            String errorMessage = e.getErrorMessage();
            // The error code string is compared case-insensitively with three numeric codes. Those
            // codes also set isFinshView, so the page closes at its next onStop; other codes only
            // show the server message.
            if (errorCode.equalsIgnoreCase(String.valueOf(14101)) ||
                    errorCode.equalsIgnoreCase(String.valueOf(14102)) || errorCode.equalsIgnoreCase(String.valueOf(14108))) {
                MGToast.showShortToast(this, errorMessage);
                isFinshView = true;
            } else {
                MGToast.showShortToast(this, errorMessage);
            }
        } else {
            // A failure that is not a BaseResponseException shows the generic no-network text.
            MGToast.showShortToast(this, getResources().getString(R.string.no_net_info));
        }
    }

    @Override
    public void loadSaveQuestionSucess(boolean isSave) {
        // Skips the update if the adapter or the labels are not ready yet. Only the first group's
        // checkbox status is passed.
        if (repairLabelAdapter != null && Utils.nonEmptyList(dataBeans)) {
            repairLabelAdapter.hasAnswerQuestion(isSave, dataBeans.get(0).getCheckboxStatus());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 results go to the picker's selection handler and code 6 results go to its
        // preview handler; a null Intent is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == 5) {
            if (data != null) {
                mMediaPickerView.getSelectedMediaData(data);
            }
        } else if (requestCode == 6) {
            if (data != null) {
                mMediaPickerView.getPreviewMediaData(data);
            }
        }
    }

    @OnClick({R2.id.tv_commit_evaluate})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_commit_evaluate) {
            // 评价事件
            try {
                // 预约维修评价
                if ("type_appointmentrepairmainactivity".equals(mFromActivity)) {
                    // Built only for the appointment origin. An origin matching neither branch
                    // submits nothing.
                    final RepairOrderEvaRequestBean.CommentInfo commentInfos = new RepairOrderEvaRequestBean.CommentInfo();
                    commentInfos.orderNo = this.mOrderId;
                    commentInfos.commentTxt = etEvaluation.getText().toString();
                    commentInfos.useName = ivAnonymous.isSelected()?"1":"0";
                    commentDetailDtos.clear();
                    for (MaintainEvaluteLabelResponBean.DataBean commetsBean : dataBeans) {
                        RepairOrderEvaRequestBean.CommentInfo.CommentDetailDtos commentDetailDto = new RepairOrderEvaRequestBean.CommentInfo.CommentDetailDtos();
                        // Selected labels are joined with "|", so ["a","b"] becomes "a|b".
                        commentDetailDto.taps = Utils.listToStr(commetsBean.getSelectedLabel(), e -> e, "|");
                        commentDetailDto.commentLabel = commetsBean.getLabelTypeName();
                        commentDetailDto.commentLabelId = commetsBean.getId();
                        // A group left unrated (index 0) is sent as level 5.
                        commentDetailDto.commentLevel = commetsBean.getIndexCount() == 0 ? 5 : commetsBean.getIndexCount();
                        commentDetailDto.isQuestion = commetsBean.getIsQuestion();
                        commentDetailDto.answer = commetsBean.getCheckboxStatus();
                        this.commentDetailDtos.add(commentDetailDto);
                    }

                    if (this.mediaItems != null) {
                        // Remote URLs of the picked media are joined with commas.
                        commentInfos.commentImgUrl = Utils.listToStr(this.mediaItems, e -> e.remoteUrl, ",");
                    }

                    commentInfos.setCommentDetailDtos(commentDetailDtos);

                    // 选项校验通过后才提交
                    if (mPresenter.isSelectRadio(dataBeans)){
                        showProgress();
                        mPresenter.repairEvaluteOrder(commentInfos);
                    } else {
                        return;
                    }

                }

                // 维修订单模块评价
                if ("type_maintainmainactivity".equals(mFromActivity)) {
                    final MaintainOrderEvaRequestBean.CommentInfo commentInfo = new MaintainOrderEvaRequestBean.CommentInfo();
                    commentInfo.orderId = this.mOrderId;
                    commentInfo.commentTxt = etEvaluation.getText().toString();
                    commentInfo.useName = ivAnonymous.isSelected()?"1":"0";
                    // The list is attached before the clear and refill. Because it is the same
                    // reference, the request sees the final contents.
                    commentInfo.setCommentLabelDtos(commentLabelDtos);
                    commentLabelDtos.clear();
                    for (MaintainEvaluteLabelResponBean.DataBean commetsBean : dataBeans) {
                        MaintainOrderEvaRequestBean.CommentInfo.CommentLabelDtos commentLabelDto = new MaintainOrderEvaRequestBean.CommentInfo.CommentLabelDtos();
                        commentLabelDto.labelName = Utils.listToStr(commetsBean.getSelectedLabel(), e -> e, "|");
                        commentLabelDto.labelType = commetsBean.getLabelTypeName();
                        commentLabelDto.labelTypeId = commetsBean.getId();
                        // Same rule as the appointment branch: 0 stars is sent as 5.
                        commentLabelDto.level = commetsBean.getIndexCount() == 0 ? 5 : commetsBean.getIndexCount();
                        commentLabelDto.isQuestion = commetsBean.getIsQuestion();
                        commentLabelDto.answer = commetsBean.getCheckboxStatus();
                        commentLabelDtos.add(commentLabelDto);
                    }

                    if (this.mediaItems != null) {
                        commentInfo.imgUrl = Utils.listToStr(this.mediaItems, e -> e.remoteUrl, ",");
                    }
                    // 选项校验通过后才提交
                    if (mPresenter.isSelectRadio(dataBeans)){
                        showProgress();
                        mPresenter.maintainEvaluteOrder(commentInfo);
                    } else {
                        return;
                    }
                }

            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closing is deferred to onStop after the flagged error toast.
        if (isFinshView) {
            finish();
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retry repeats the initial label load with a progress view.
        return v -> {
            showProgress();
            mPresenter.getRepairEvaluteLabel(mOrderId, mFromActivity);
        };
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before super.onDestroy.
        mPresenter.destroy();
        super.onDestroy();
    }
}
