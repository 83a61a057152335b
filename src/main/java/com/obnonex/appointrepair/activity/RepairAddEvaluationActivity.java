/*
 * Lets the user add a follow-up evaluation to a maintenance or repair order. ARouter injects the
 * source screen, dealer name and order id. The injected presenter then loads label groups, which
 * are shown through RepairAddEvaluteLabelAdapter. Listeners change those same group beans in place
 * as the user rates, toggles labels and ticks the checkbox. On submit, mFromActivity decides which
 * request bean is built from the beans. The presenter reports back through the load and create
 * callbacks, which show results, post events, open the detail page or mark the screen to close.
 */
package com.obnonex.appointrepair.activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.obnonex.appointrepair.R;
import com.obnonex.appointrepair.R2;
import com.obnonex.appointrepair.adapter.RepairAddEvaluteLabelAdapter;
import com.obnonex.appointrepair.api.RepairDataManager;
import com.obnonex.appointrepair.di.component.DaggerRepairComponent;
import com.obnonex.appointrepair.di.moudle.RepairModule;
import com.obnonex.appointrepair.mvp.contract.RepairOrderEvaluteContract;
import com.obnonex.appointrepair.utils.Utils;
import com.obnonex.bean.remoterequest.repair.RepairOrderEvaRequestBean;
import com.obnonex.bean.remoterequest.service.MaintainOrderEvaRequestBean;
import com.obnonex.bean.remoteresponse.service.MaintainEvaluteLabelResponBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.model.http.BaseResponseException;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.util.RouterManager;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/mgRepair/repairevalutAddPage")
public class RepairAddEvaluationActivity extends ToolbarNewActivity implements RepairOrderEvaluteContract.View {
    /**
     * Chooses the request shape in onClick and is passed to the presenter on load. Only
     * "type_maintainmainactivity" and "type_appointmentrepairmainactivity" lead to a submission.
     */
    @Autowired(name = "from_activity")
    String mFromActivity;
    @Autowired(name = "key_dealer_name")
    String mDealerName;

    /**
     * 预约单号
     */
    @Autowired(name = "uoId")
    String mOrderId;

    /**
     * Built in injectComponent with a RepairModule that holds this view, and destroyed in
     * onDestroy.
     */
    @Inject
    RepairOrderEvaluteContract.Presenter mPresenter;

    @BindView(R2.id.ll_root)
    LinearLayout llRoot;

    @BindView(R2.id.tv_dealer_name)
    TextView tvDealerName;

    @BindView(R2.id.et_evaluation)
    EditText etEvaluation;

    @BindView(R2.id.iv_anonymous)
    ImageView ivAnonymous;

    @BindView(R2.id.rv_evalute_label)
    RecyclerView rvEvaluteLabel;

    @BindView(R2.id.rv_upload_image)
    RecyclerView rvUploadImage;

    @BindView(R2.id.tv_upload_image)
    TextView tvUploadImage;

    @BindView(R2.id.tv_left_num_cal)
    TextView tvLeftNumCal;

    @BindView(R2.id.tv_commit_evaluate)
    TextView tvCommitEvaluate;

    @BindView(R2.id.rl_commit)
    RelativeLayout rlCommit;

    /**
     * Set only by createEvaluteFail for error codes 14101, 14102 and 14108, so that onStop closes
     * the screen.
     */
    private boolean isFinshView = false;

    /**
     * Replaced by the loaded list. The adapter listeners index it by adapter position, so it must
     * stay the same list the adapter was given.
     */
    private List<MaintainEvaluteLabelResponBean.DataBean> dataBeans = new ArrayList();

    /**
     * Both lists are reused on every submit tap: they are cleared and then refilled from
     * dataBeans.
     */
    private List<RepairOrderEvaRequestBean.CommentInfo.CommentDetailDtos> commentDetailDtos = new ArrayList<>();
    private List<MaintainOrderEvaRequestBean.CommentInfo.CommentLabelDtos> commentLabelDtos = new ArrayList<>();
    private RepairAddEvaluteLabelAdapter repairLabelAdapter;

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        // 软键盘弹出时平移窗口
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
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void injectComponent() {
        DaggerRepairComponent.builder().activityComponent(getActivityComponent())
                .repairModule(new RepairModule(new RepairDataManager(mDataManager), this))
                .build()
                .inject(this);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolBarTitle.setText(R.string.repair_evalute_add);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        // The status bar is made transparent in setStatusBar, so padding the root by its height
        // keeps the toolbar from drawing under it.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        llRoot.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        tvCommitEvaluate.setText(R.string.repair_submit_evalute_add);
        etEvaluation.setHint(R.string.repair_submit_evalute_hint);
        tvUploadImage.setVisibility(View.GONE);
        rvUploadImage.setVisibility(View.GONE);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // The routed fields are null until this injection runs, so it must come before mDealerName
        // is read and before the request is made.
        ARouter.getInstance().inject(this);
        tvDealerName.setText(mDealerName);
        repairLabelAdapter = new RepairAddEvaluteLabelAdapter();
        rvEvaluteLabel.setAdapter(repairLabelAdapter);
        ((SimpleItemAnimator) rvEvaluteLabel.getItemAnimator()).setSupportsChangeAnimations(false);// 去除闪烁

        // Progress is hidden again in either load callback.
        showProgress();
        mPresenter.getAddEvaluationInfo(mFromActivity, mOrderId);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // Anonymity is kept only as the view's selected state, which onClick sends as "1" or "0".
        ivAnonymous.setOnClickListener(v -> v.setSelected(!v.isSelected()));
        repairLabelAdapter.setOnLabelClickListener((position, view, labelName) -> {
            // Flips every label in the tapped group whose name matches, so two labels with the
            // same name toggle together.
            List<MaintainEvaluteLabelResponBean.DataBean.LabelListBean> labelListBeans = dataBeans.get(position).getLabelList();
            for (int i = 0; i < labelListBeans.size(); i++) {
                if (labelName.equals(labelListBeans.get(i).getName())) {
                    labelListBeans.get(i).setBlS(!labelListBeans.get(i).isBlS());
                }
            }
            repairLabelAdapter.notifyItemChanged(position);
        });
        repairLabelAdapter.setOnRatingBarClickListener((position, rate) -> {
            MaintainEvaluteLabelResponBean.DataBean dataBean = dataBeans.get(position);
            int startCount = dataBean.getStartCount();
            // Clamps the rating to the group's minimum after truncating it. For example, with
            // startCount 1, a rate of 0.5 becomes 0 and is raised to 1, while 4.5 becomes 4.
            int rate1 = (int) rate < startCount ? startCount : (int) rate;
            dataBean.setCurrentCount(rate1);

            List<MaintainEvaluteLabelResponBean.DataBean.LabelListBean> labelListBeans = dataBean.getLabelList();
            for (int i = 0; i < labelListBeans.size(); i++) {
                //  2分以上清空问题回答
                if ((rate > 2)) {
                    if (labelListBeans.get(i).getType() == 0) { // 0是问题
                        labelListBeans.get(i).setBlS(false);
                    }
                }

                //  不满意情况下, 评价标签说出原因部分全部置空
                if (startCount < 3 && (rate < 3)) {
                    if (labelListBeans.get(i).getType() == 1) { // 1表示评价
                        labelListBeans.get(i).setBlS(false);
                    }
                }
            }
            // Redraws just this group; change animations were turned off in setUpData to avoid
            // flicker.
            repairLabelAdapter.notifyItemChanged(position);
        });

        // The stored status is later sent as the answer field of the request.
        repairLabelAdapter.setCheckboxlickListener((position, status) -> dataBeans.get(position).setCheckboxStatus(status));

        RxTextView.afterTextChangeEvents(etEvaluation).subscribe((Consumer<TextViewAfterTextChangeEvent>) event -> {
            Editable editable = event.getEditable();
            int length = editable.length();
            // Deleting inside the after-change event fires another event. That second event finds
            // 300 or fewer characters and only updates the counter. For example, pasting up to 320
            // characters trims them to 300 and shows "300/300".
            if (length > 300) {
                editable.delete(300, length);
            }
            tvLeftNumCal.setText(editable.length() + "/" + "300");
        });
    }

    @Override
    public void loadEvaluteLabelSucess(List<MaintainEvaluteLabelResponBean.DataBean> bean) {
        hideProgress();
        showContent();
        // The commit bar is shown before the list is checked, so it stays visible even when the
        // empty view is shown.
        rlCommit.setVisibility(View.VISIBLE);
        if (Utils.nonEmptyList(bean)) {
            dataBeans = bean;
            repairLabelAdapter.setList(bean);
        } else {
            showEmptyDefault();
        }
    }

    @Override
    public void loadSaveQuestionSucess(boolean flag) {
        
    }

    @Override
    public void loadEvaluteLabelFail(String fail) {
        hideProgress();
        rlCommit.setVisibility(View.GONE);
        // Picks the retry page text and image depending on whether the device has any connection.
        if (!NetworkUtils.isConnected()) {
            showRetry(getResources().getString(R.string.base_network_broken), R.drawable.base_network_broken);
        } else {
            showRetry(getResources().getString(R.string.base_system_busy), R.drawable.base_network_anomaly);
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return view -> {
            // 重试刷新
            mPresenter.getAddEvaluationInfo(mFromActivity, mOrderId);
        };
    }

    @Override
    public void createEvaluteSucess() {
        hideProgress();
        MGToast.showShortToast(RepairAddEvaluationActivity.this, "评价成功！");
        // Notifies EventBus subscribers with two event codes before the screen closes.
        EventBus.getDefault().post(new MessageEvent<>(1245185));
        EventBus.getDefault().post(new MessageEvent<>(1245186));
        // After finishing, opens the detail page with the same order id, dealer name and source,
        // plus key_is_addcomment set to "0".
        finish();
        Bundle bundle = new Bundle();
        bundle.putString("uoId", mOrderId);
        bundle.putString("key_dealer_name", mDealerName);
        bundle.putString("key_is_addcomment", "0");
        bundle.putString("from_activity", mFromActivity);
        RouterManager.navigation("/mgRepair/RepairEvaluteDetailPage", bundle);
    }

    @Override
    public void createEvaluteFail(Throwable fail) {
        hideProgress();
        // Server errors show the server's own message. The three listed codes also set
        // isFinshView, and any other throwable shows the no-network text.
        if (fail instanceof BaseResponseException) {
            final String errorCode = ((BaseResponseException) fail).getErrorCode();
            final String errorMessage = ((BaseResponseException) fail).getErrorMessage();
            if (errorCode.equalsIgnoreCase(String.valueOf(14101))
                    || errorCode.equalsIgnoreCase(String.valueOf(14102))
                    || errorCode.equalsIgnoreCase(String.valueOf(14108))) {
                MGToast.showShortToast(this, errorMessage);
                isFinshView = true;
            } else {
                MGToast.showShortToast(this, errorMessage);
            }
        } else {
            MGToast.showShortToast(RepairAddEvaluationActivity.this, getResources().getString(R.string.no_net_info));
        }
    }

    @OnClick({R2.id.tv_commit_evaluate})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_commit_evaluate) {
            if ("type_maintainmainactivity".equals(mFromActivity)) {
                MaintainOrderEvaRequestBean.CommentInfo commentInfo = new MaintainOrderEvaRequestBean.CommentInfo();
                commentInfo.orderId = mOrderId;
                commentInfo.commentTxt = etEvaluation.getText().toString();
                commentInfo.useName = (ivAnonymous.isSelected() ? "1" : "0");
                // The list is attached before it is cleared, but it is the same list object, so
                // the request carries the entries refilled below.
                commentInfo.setCommentLabelDtos(commentLabelDtos);
                commentLabelDtos.clear();
                for (MaintainEvaluteLabelResponBean.DataBean bean : dataBeans) {
                    MaintainOrderEvaRequestBean.CommentInfo.CommentLabelDtos c = new MaintainOrderEvaRequestBean.CommentInfo.CommentLabelDtos();
                    c.labelName = getLabelNanme(bean.getLabelList(), "|");
                    c.labelType = bean.getLabelTypeName();
                    c.labelTypeId = bean.getId();
                    c.isQuestion = bean.getIsQuestion();
                    c.answer = bean.getCheckboxStatus();
                    // A current count of 0 means the group was never rated, and it is sent as
                    // level 5.
                    c.level = bean.getCurrentCount() == 0 ? 5 : bean.getCurrentCount();
                    commentLabelDtos.add(c);
                }
                // Progress and the request happen only when the presenter's isSelectRadio accepts
                // the groups; otherwise nothing is sent from here.
                if (mPresenter.isSelectRadio(dataBeans)) {
                    showProgress();
                    mPresenter.maintainEvaluteOrder(commentInfo);
                }
            }

            // This check is separate from the maintenance one, but the two source strings differ,
            // so at most one branch runs per tap. This branch keys the order by orderNo and sends
            // detail entries instead of label entries.
            if ("type_appointmentrepairmainactivity".equals(mFromActivity)) {
                new ArrayList<>();
                RepairOrderEvaRequestBean.CommentInfo commentInfo = new RepairOrderEvaRequestBean.CommentInfo();
                commentInfo.orderNo = mOrderId;
                commentInfo.commentTxt = etEvaluation.getText().toString();
                commentInfo.useName = (ivAnonymous.isSelected() ? "1" : "0");
                commentDetailDtos.clear();
                for (MaintainEvaluteLabelResponBean.DataBean bean : dataBeans) {
                    RepairOrderEvaRequestBean.CommentInfo.CommentDetailDtos cd = new RepairOrderEvaRequestBean.CommentInfo.CommentDetailDtos();
                    cd.commentLabel = bean.getLabelTypeName();
                    cd.commentLabelId = bean.getId();
                    // Uses the same rule as the maintenance branch: an unrated group (0) is sent
                    // as 5.
                    cd.commentLevel = bean.getCurrentCount() == 0 ? 5 : bean.getCurrentCount();
                    cd.isQuestion = bean.getIsQuestion();
                    cd.answer = bean.getCheckboxStatus();
                    cd.taps = getLabelNanme(bean.getLabelList(), "|");
                    commentDetailDtos.add(cd);
                }
                commentInfo.setCommentDetailDtos(commentDetailDtos);
                if (mPresenter.isSelectRadio(dataBeans)) {
                    showProgress();
                    mPresenter.repairEvaluteOrder(commentInfo);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the screen once it leaves the foreground after a flagged submit failure, giving
        // the toast time to show first.
        if (isFinshView) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears the activity down.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showLoading(CharSequence message) {
        super.showLoading(message);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

    /**
     * 功能描述: 根据子标签的选择情况, 查找相应的中文名
     *
     * @param tmpList  返回子标签选择集合
     * @param flagChar 分隔符
     * @return 以分隔符拼接的已选标签名
     */
    private String getLabelNanme(List<MaintainEvaluteLabelResponBean.DataBean.LabelListBean> tmpList, String flagChar) {
        // Joins the names of the selected labels, in list order, with flagChar. For example, if A
        // and C are selected, the result is "A|C"; a null or empty list, or no selection, gives an
        // empty string.
        String returnName = "";

        if (Utils.nonEmptyList(tmpList)) {
            StringBuilder builderStr = new StringBuilder();
            for (MaintainEvaluteLabelResponBean.DataBean.LabelListBean listBean : tmpList) {
                if (listBean.isBlS()) {
                    builderStr.append(listBean.getName()).append(flagChar);
                }
            }

            if (!TextUtils.isEmpty(builderStr)) {
                // Drops the final character, which is the trailing separator because both callers
                // pass the one-character "|".
                returnName = builderStr.toString().substring(0, builderStr.toString().length() - 1);
            }
        }
        return returnName;
    }

    @Override
    public void onError(String message) {
        super.onError(message);
    }


}
