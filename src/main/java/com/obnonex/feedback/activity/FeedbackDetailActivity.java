/*
 * Shows the details of one submitted feedback entry. setUpData reads the feedback id and the list
 * of feedback types from the intent extras, injectComponent builds the presenter, and setUpView
 * wires the image grid and the online service button before asking the presenter to load the
 * detail. The presenter answers through loadDetailSuccess, which fills the views and the image
 * adapter, or through loadDetailFail, which shows the empty default view. loadDetail reads
 * mFeedbackId, so it relies on setUpData having stored the id first.
 */
package com.obnonex.feedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.blankj.utilcode.util.BarUtils;
import com.mg.feedback.R;
import com.mg.feedback.R2;
import com.obnonex.bean.remoteresponse.mine.FeedbackDetailResponseBean;
import com.obnonex.bean.remoteresponse.mine.SelectFeedbackTypesResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.util.DateFormatUtils;
import com.obnonex.feedback.adapter.SimpleImageAdapter;
import com.obnonex.feedback.api.FeedbackDataManager;
import com.obnonex.feedback.di.component.DaggerFeedbackComponent;
import com.obnonex.feedback.di.module.FeedbackModule;
import com.obnonex.feedback.mvp.contract.FeedbackDetailContract;
import com.obnonex.lib.picker.GlideUrlImageLoader;
import com.obnonex.lib.picker.ImagePicker;
import com.obnonex.lib.picker.ui.ImagePreviewDelActivity;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * des:详情页面
 */
@Route(path = "/mgFeedback/feedbackDetailPage")
public class FeedbackDetailActivity extends ToolbarNewActivity implements FeedbackDetailContract.View {
    @BindView(R2.id.feedback_id)
    TextView feedbackId;
    @BindView(R2.id.feedback_date)
    TextView feedbackDate;
    @BindView(R2.id.feedback_problem_content)
    TextView feedbackProblemContent;
    @BindView(R2.id.feedback_problem_images)
    RecyclerView feedbackProblemImages;
    @BindView(R2.id.feedback_type)
    TextView feedbackType;
    @BindView(R2.id.feedback_answer)
    TextView feedbackAnswer;
    @BindView(R2.id.feedback_answer_content)
    TextView feedbackAnswerContent;
    @BindView(R2.id.feedback_online_service)
    Button feedbackOnlineService;
    @Inject
    FeedbackDetailContract.Presenter mPresenter;
    /**
     * Supplied by the caller; when the intent has no extras it stays null and every type label
     * becomes an empty string.
     */
    private ArrayList<SelectFeedbackTypesResponseBean.DataBean> types;
    private SimpleImageAdapter imageAdapter;
    /**
     * Stays 0 when the intent has no extras, and that 0 is then passed to loadDetail.
     */
    private long mFeedbackId;

    @Override
    protected int setLayoutContentID() {
        return R.id.scrollView;
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.feedback_detail_activity;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        final Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // getLong gives 0 when the key is missing, so a bundle without the id still reaches
            // loadDetail with 0.
            mFeedbackId = bundle.getLong("feedbackId");
            types = bundle.getParcelableArrayList("feedback_key_label_types");
        }
    }

    @Override
    protected void injectComponent() {
        // The module holds this activity as the view and a FeedbackDataManager wrapping the
        // inherited data manager; inject then fills mPresenter.
        DaggerFeedbackComponent.builder()
                .activityComponent(getActivityComponent())
                .feedbackModule(new FeedbackModule(new FeedbackDataManager(mDataManager), this))
                .build()
                .inject(this);
    }

    @Override
    protected void setUpView() {
        // Feedback attachments are laid out four per row.
        feedbackProblemImages.setLayoutManager(new GridLayoutManager(this, 4));
        feedbackProblemImages.setAdapter(imageAdapter = new SimpleImageAdapter());
        ImagePicker.getInstance().setImageLoader(new GlideUrlImageLoader());

        // Tapping an image opens the previewer on the full list at the tapped position, with
        // deletion turned off so the images are read-only here.
        imageAdapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", imageAdapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            intent.putExtra("extra_delete",false);
            startActivityForResult(intent, 1003);
        });

        RxUtils.clicks(feedbackOnlineService, v -> {
            mPresenter.goToOnlineService();
        });
        // Called after imageAdapter is created, because loadDetailSuccess writes the attachment
        // list into it.
        mPresenter.loadDetail(mFeedbackId);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(this.getResources().getString(R.string.feedback_my_detail));
        // setStatusBar makes the status bar transparent, so the root is pushed down by the status
        // bar height to keep the toolbar from sitting under it.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.fl_root));
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolbar.setBackgroundColor(this.getResources().getColor(R.color.white));
    }

    @Override
    public void loadDetailSuccess(FeedbackDetailResponseBean.DataBean data) {
        feedbackId.setText(data.getFeedback_no());
        feedbackDate.setText(DateFormatUtils.formatDataAsFeedBack(data.getCreate_date()));
        feedbackProblemContent.setText(data.getContent());
        feedbackType.setText(getType(data.getFb_type()));
        // Only the first reply is shown; the waiting message is used when the reply list is null
        // or empty, its first entry is null, or that entry has empty content.
        if (data.getFeedback_replys() == null || data.getFeedback_replys().isEmpty() ||
                data.getFeedback_replys().get(0) == null || TextUtils.isEmpty(data.getFeedback_replys().get(0).getContent())) {
            feedbackAnswerContent.setText("目前暂未反馈，请耐心等待！");
        } else {
            feedbackAnswerContent.setText(data.getFeedback_replys().get(0).getContent());
        }
        // The grid is hidden when there are no attachments, but setList is still called so the
        // adapter holds the same null or empty list.
        feedbackProblemImages.setVisibility((data.getFeedback_files() == null || data.getFeedback_files().isEmpty()) ? View.GONE : View.VISIBLE);
        imageAdapter.setList(data.getFeedback_files());
    }

    /**
     * Matches the numeric type against each entry's code as text, so fb_type 3 matches code "3";
     * the first match's description wins, and no match gives an empty string.
     */
    private String getType(int fb_type) {
        if (types == null) {
            return "";
        }
        for (SelectFeedbackTypesResponseBean.DataBean bean : types) {
            if (bean.getCode().equals(String.valueOf(fb_type))) {
                return bean.getApp_desc();
            }
        }
        return "";
    }

    @Override
    public void loadDetailFail(Throwable throwable) {
        // A failed load shows the empty default view without any error text.
        showEmptyDefault();
    }

}
