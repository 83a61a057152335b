/*
 * Runs a feedback form where the user picks a feedback type from a three-column grid, writes text
 * with a live character count, optionally attaches images, and submits through an injected
 * presenter. The presenter fetches the types, uploads the image list and submits, then calls back
 * into loadFeedbackTypes, notifyImageItemUpload, notifySubmitStatus, showSubmitMsg and
 * submitSuccess. The selected images live in the ImagePicker singleton, which this activity, the
 * photo adapter, the preview screen and the presenter all read. The view ids must be renumbered
 * before ButterKnife binds them, and the screenshot extra is injected in setUpData but read in
 * initImagePicker.
 */
package com.obnonex.feedback.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.mg.feedback.R;
import com.obnonex.bean.remoteresponse.mine.FeedbackResponseBean;
import com.obnonex.bean.remoteresponse.mine.SelectFeedbackTypesResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.util.ErrorCodeUtils;
import com.obnonex.feedback.adapter.FeedbackLabelAdapter;
import com.obnonex.feedback.adapter.FeedbackPhotoAdapter;
import com.obnonex.feedback.api.FeedbackDataManager;
import com.obnonex.feedback.di.component.DaggerFeedbackComponent;
import com.obnonex.feedback.di.module.FeedbackModule;
import com.obnonex.feedback.mvp.contract.FeedbackMainActivityContract;
import com.obnonex.lib.picker.GlideImageLoader;
import com.obnonex.lib.picker.ImagePicker;
import com.obnonex.lib.picker.bean.ImageItem;
import com.obnonex.lib.picker.ui.ImagePreviewActivity;
import com.obnonex.lib.picker.view.CropImageView;
import com.obnonex.widget.MGDialog;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.ViewHolder;
import com.obnonex.widget.loading.Loading;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 意见反馈
 */
@Route(path = "/mgFeedback/feedbackMainPage")
public class FeedbackMainActivity
        extends ToolbarNewActivity
        implements FeedbackMainActivityContract.View, ImagePicker.OnImageOverLimitListener {
    /**
     * Passed to ImagePicker as the select limit; onAddClick compares the selection size against
     * getSelectLimit, so this value caps how many images can be added.
     */
    private static final int MAX_PHOTO_COUNT = 10;

    /**
     * Filled by injectComponent; it stays null until then, which is why setUpView checks it before
     * the first upload.
     */
    @Inject
    FeedbackMainActivityContract.Presenter mPresenter;

    @BindView(3707)
    RelativeLayout mRlRoot;
    @BindView(3362)
    EditText feedbackEdtContent;
    @BindView(3949)
    TextView tvWordsAmount;
    @BindView(3350)
    EditText mEtPhone;
    @BindView(3896)
    TextView tvContactPhone;
    @BindView(3420)
    TextView imageCount;
    @BindView(3371)
    RecyclerView feedbackQuestionOptions;
    @BindView(3730)
    ScrollView scrollview;
    @BindView(3680)
    RecyclerView recyclerView;
    @BindView(3288)
    RelativeLayout contentLayout;
    /**
     * Holds the feedback types, starting with default options until loadFeedbackTypes replaces
     * them; its getType decides whether submit may proceed.
     */
    private FeedbackLabelAdapter mFeedbackLabelAdapter;
    /**
     * Built over the picker's own selected list, and given that list again through setData after
     * every change.
     */
    FeedbackPhotoAdapter mFeedbackPhotoAdapter;
    @BindView(3796)
    TextView submit;

    /**
     * Process-wide singleton, so initImagePicker clears it first to stop selections left over from
     * an earlier screen from appearing here.
     */
    ImagePicker mImagePicker;

    /**
     * Route extra set by ARouter.inject in setUpData; when it is non-empty, initImagePicker makes
     * this path the only selected image.
     */
    @Autowired(name = "screenshot_img_path")
    String screenShot;

    @Override
    protected int setLayoutResourceID () {
        return R.layout.feedback_main_activity;
    }

    /**
     * The numbered @BindView ids above are given to the layout's views before binding.
     */
    @Override
    protected void bindButterKnife () {
        // Each pair maps a layout id to the number used in the matching @BindView above.
        int[][] ids = {{R.id.feedback_rl_root, 3707}, {R.id.feedback_edt_content, 3362}, {R.id.feedback_tv_words_amount, 3949},
                {R.id.feedback_et_phone, 3350}, {R.id.feedback_tv_contact_phone, 3896}, {R.id.feedback_image_count, 3420},
                {R.id.feedback_question_options, 3371}, {R.id.feedback_scrollview, 3730}, {R.id.feedback_recycler_view, 3680},
                {R.id.feedback_content_layout, 3288}, {R.id.feedback_submit, 3796}};
        for (int[] id : ids) {
            // Every listed layout id must exist in the inflated layout, since a null from
            // findViewById would throw on setId.
            findViewById(id[0]).setId(id[1]);
        }
        // Binding runs only after the renumbering, because the @BindView lookups use the new
        // numbers.
        super.bindButterKnife();
    }

    @Override
    protected boolean isRegisterEventBus () {
        // Returning true makes the base class deliver events to onEventBusMessageEvent.
        return true;
    }

    @Override
    protected void injectComponent () {
        // The module receives this activity as the contract view, which is how presenter results
        // reach the methods below.
        DaggerFeedbackComponent.builder()
                .activityComponent(getActivityComponent())
                .feedbackModule(new FeedbackModule(new FeedbackDataManager(mDataManager), this))
                .build()
                .inject(this);
    }

    @Override
    protected void setUpData () {
        super.setUpData();
        // Fills screenShot from the route extras.
        ARouter.getInstance().inject(this);

        // Types are requested only when connected; offline, a toast is shown and the grid keeps
        // its default options.
        if (NetworkUtils.isConnected()) {
            mPresenter.fetchSelectFeedbackTypes();
        } else {
            MGToast.showLongToast(this, StringUtils.getString(R.string.no_net_info));
        }
    }

    @Override
    protected void setUpToolbar () {
        super.setUpToolbar();
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        mToolbar.setBackgroundColor(getResources().getColor(R.color.feedback_FFFFFF));

        mToolBarTitle.setText(getResources().getString(R.string.feedback_main_title));
        mToolBarTitle.setClickable(true);
        mToolBarRight.setText(R.string.feedback_my_feedback);
        mToolBarRight.setTextColor(Color.parseColor("#FF0D0D0D"));
        // The right-hand toolbar text opens the user's earlier feedback through the presenter.
        mToolBarRight.setOnClickListener(v -> mPresenter.gotoFeedbackList());
        // setStatusBar makes the status bar transparent, so the root is padded by its height to
        // keep content from drawing under it.
        mRlRoot.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    protected void setStatusBar () {
        setTransparentStatusBar();
    }

    @SuppressLint("AutoDispose")
    @Override
    protected void setUpView () {
        super.setUpView();
        // Runs first because the adapters and counters below read the picker's selected list.
        initImagePicker();
        mFeedbackLabelAdapter = new FeedbackLabelAdapter(null, v -> {

        });
        feedbackQuestionOptions.setLayoutManager(new GridLayoutManager(this, 3));
        feedbackQuestionOptions.setAdapter(mFeedbackLabelAdapter);

        // A non-empty selection here can only come from the screenshot seeded by initImagePicker,
        // so its upload starts at once.
        if (mPresenter != null) {
            if (mImagePicker.getSelectedImages().size() > 0) {
                mPresenter.uploadImageFileList();
            }
        }
        // Shows the default options until fetched types arrive through loadFeedbackTypes.
        mFeedbackLabelAdapter.setDefaultOptions();

        // The counter is refreshed on every edit: 399 characters keeps the normal colour, while
        // 400 or more switches to the limit colour.
        RxTextView.afterTextChangeEvents(feedbackEdtContent)
                .subscribe((TextViewAfterTextChangeEvent mTextViewAfterTextChangeEvent) -> {
                    if (mTextViewAfterTextChangeEvent.getEditable() != null) {
                        tvWordsAmount.setText(String.format(getString(R.string.feedback_count),
                                String.valueOf(mTextViewAfterTextChangeEvent.getEditable().length())));
                        if (mTextViewAfterTextChangeEvent.getEditable().length() >= 400) {
                            tvWordsAmount.setTextColor(getResources().getColor(R.color.feedback_letter_limit));
                        } else {
                            tvWordsAmount.setTextColor(getResources().getColor(R.color.feedback_letter_normal));
                        }
                    }
                });

        // Submit checks connectivity, then a selected type, then non-empty content, and only then
        // passes the text, an empty string and the type to the presenter.
        RxUtils.clicks(submit, 1500, o -> {

            if (!NetworkUtils.isConnected()) {
                MGToast.showLongToast(this, StringUtils.getString(R.string.no_net_info));
                return;
            }

            if (!TextUtils.isEmpty(mFeedbackLabelAdapter.getType())) {
                if (!TextUtils.isEmpty(feedbackEdtContent.getText().toString())) {
                    mPresenter.submit(
                            feedbackEdtContent.getText().toString(), "", mFeedbackLabelAdapter.getType());
                } else {
                    MGToast.showLongToast(this, getString(R.string.feedback_error_please_advise));
                }
            } else {
                MGToast.showLongToast(this, getString(R.string.feedback_error_content_not_empty));
            }
        });

        tvWordsAmount.setText(String.format(getString(R.string.feedback_count), "0"));
        // Shows 1 when a screenshot was seeded and 0 otherwise.
        imageCount.setText(String.format(getString(R.string.feedback_pictures_count),
                mImagePicker.getSelectedImages().size()));

        // Lets the type grid move with the outer ScrollView instead of scrolling on its own.
        feedbackQuestionOptions.setNestedScrollingEnabled(false);

        mFeedbackPhotoAdapter = new FeedbackPhotoAdapter(this, mImagePicker.getSelectedImages());
        mFeedbackPhotoAdapter.setOnPhotoClickListener(new FeedbackPhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onAddClick () {
                // At the limit, only a toast naming the limit is shown and no dialog opens.
                if (mImagePicker.getSelectedImages().size() >= mImagePicker.getSelectLimit()) {
                    MGToast.showLongToast(FeedbackMainActivity.this,
                            getString(R.string.feedback_img_upload_count_format, mImagePicker.getSelectLimit()));
                } else {
                    String[] items = new String[]{
                            getString(R.string.cancel),
                            getString(R.string.feedback_photograph),
                            getString(R.string.feedback_album)
                    };
                    // Bottom sheet 105dp tall and full width, with no dimming, which an outside
                    // tap does not dismiss.
                    MGDialog dialog = MGDialog.newInstance()
                            .setDialog(R.layout.feedback_upload_image_dialog)
                            .setConvertListener(new MGDialog.ViewConvertListener() {
                                @Override
                                public void convertView (ViewHolder holder, MGDialog dialog) {
                                    TextView tvCapture = holder.getView(R.id.tv_capture);
                                    tvCapture.setOnClickListener(v -> {

                                        // The connectivity check runs before dismiss, so the
                                        // dialog stays open while offline.
                                        if (!NetworkUtils.isConnected()) {
                                            MGToast.showLongToast(FeedbackMainActivity.this,
                                                    StringUtils.getString(R.string.no_net_info));
                                            return;
                                        }

                                        dialog.dismiss();
                                        // The captured and cropped image returns through
                                        // onActivityResult.
                                        Intent intent = new Intent(FeedbackMainActivity.this, CropCameraActivity.class);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            // The scale-up starts at the photo list's origin,
                                            // sized like the tapped option.
                                            Bundle bundle = ActivityOptionsCompat.makeScaleUpAnimation(recyclerView, 0, 0,
                                                    v.getMeasuredWidth(), v.getMeasuredHeight()).toBundle();
                                            startActivityForResult(intent, ImagePicker.REQUEST_CODE_TAKE_CROP, bundle);
                                        } else {
                                            startActivityForResult(intent, ImagePicker.REQUEST_CODE_TAKE_CROP);
                                        }
                                    });

                                    TextView tvGallery = holder.getView(R.id.tv_gallery);
                                    tvGallery.setOnClickListener(v -> {

                                        if (!NetworkUtils.isConnected()) {
                                            MGToast.showLongToast(FeedbackMainActivity.this,
                                                    StringUtils.getString(R.string.no_net_info));
                                            return;
                                        }

                                        dialog.dismiss();
                                        Intent gallery = new Intent(FeedbackMainActivity.this, GalleryActivity.class);
                                        // Passes the number of images still allowed; for example,
                                        // with 3 selected the gallery receives 6.
                                        gallery.putExtra(GalleryActivity.MAX_COUNT, 9 - mImagePicker.getSelectedImages().size());
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            Bundle bundle = ActivityOptionsCompat.makeScaleUpAnimation(recyclerView, 0, 0,
                                                    v.getMeasuredWidth(), v.getMeasuredHeight()).toBundle();
                                            startActivityForResult(gallery, ImagePicker.REQUEST_CODE_GALLERY, bundle);
                                        } else {
                                            startActivityForResult(gallery, ImagePicker.REQUEST_CODE_GALLERY);
                                        }
                                    });

                                    TextView tvCancel = holder.getView(R.id.tv_cancel);
                                    tvCancel.setOnClickListener(v -> dialog.dismiss());
                                }
                            })
                            .setHeight(ConvertUtils.dp2px(105f))
                            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setDimAmount(0)
                            .setShowBottom(true)
                            .setOutCancel(false);
                    dialog.show(getSupportFragmentManager());
                }
            }

            @Override
            public void onPhotoClick (int position) {
                // The cast holds only while the picker keeps its selection in an ArrayList;
                // otherwise it throws ClassCastException.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) mImagePicker.getSelectedImages();
                mImagePicker.setSelectedImages(images);

                Intent intent = new Intent(FeedbackMainActivity.this, ImagePreviewActivity.class);
                intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intent.putExtra("start_from", "preview");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    View view = null;
                    if (recyclerView != null) {
                        if (recyclerView.getLayoutManager() != null) {
                            // Animates from the tapped thumbnail, falling back to the whole list
                            // when that item has no laid-out view.
                            view = recyclerView.getLayoutManager().findViewByPosition(position);
                        }
                    }
                    if (view == null) {
                        view = recyclerView;
                    }

                    Bundle bundle = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0,
                            view.getMeasuredWidth(), view.getMeasuredHeight()).toBundle();
                    startActivityForResult(intent, ImagePicker.REQUEST_CODE_PREVIEW, bundle);
                } else {
                    startActivityForResult(intent, ImagePicker.REQUEST_CODE_PREVIEW);
                }
            }

            @Override
            public void onPhotoDeleteClick (int position) {
                // The position must be within the shared list; after removal, the adapter, the
                // counter and the upload all work from the shortened list.
                mImagePicker.getSelectedImages().remove(position);
                mFeedbackPhotoAdapter.setData(mImagePicker.getSelectedImages());
                imageCount.setText(String.format(getString(R.string.feedback_pictures_count),
                        mImagePicker.getSelectedImages().size()));
                // Re-uploads so the presenter's upload matches the current selection.
                mPresenter.uploadImageFileList();
            }
        });

        recyclerView.setAdapter(mFeedbackPhotoAdapter);

        // Runs on every layout pass, so both branches must be safe to repeat (a new margin only on a change). A keyboard shrinks
        // the visible window frame, so a gap between the root height and r.bottom marks the
        // keyboard as open.
        mRlRoot.getViewTreeObserver()
                .addOnGlobalLayoutListener(() -> {
                    Rect r = new Rect();
                    mRlRoot.getWindowVisibleDisplayFrame(r);
                    int screenHeight = mRlRoot.getHeight();
                    int heightDifference = screenHeight - r.bottom;
                    // Example: root height 2000 and r.bottom 1200 give 800, above the 200
                    // threshold, so the keyboard counts as open and submit is hidden.
                    if (heightDifference > 200) {
                        RelativeLayout.LayoutParams layoutParams =
                                (RelativeLayout.LayoutParams) scrollview.getLayoutParams();
                        // setLayoutParams asks for another layout pass: only on a change, or the passes never end
                        if (layoutParams.bottomMargin != 0) {
                            layoutParams.bottomMargin = 0;
                            scrollview.setLayoutParams(layoutParams);
                        }
                        submit.setVisibility(View.GONE);
                    } else {
                        RelativeLayout.LayoutParams layoutParams =
                                (RelativeLayout.LayoutParams) scrollview.getLayoutParams();
                        // With the keyboard closed, the scroll view's bottom margin is restored to
                        // dp_48 and submit is shown again.
                        int margin = getResources().getDimensionPixelSize(R.dimen.dp_48);
                        if (layoutParams.bottomMargin != margin) {
                            layoutParams.bottomMargin = margin;
                            scrollview.setLayoutParams(layoutParams);
                        }

                        // The null check runs inside the delayed task, since it executes 50 ms
                        // after this layout pass.
                        submit.postDelayed(() -> {
                            if (submit != null) {
                                submit.setVisibility(View.VISIBLE);
                            }
                        }, 50);
                    }
                });

        // 解决embed ScrollView中不能上下滚动问题
        feedbackEdtContent.setOnTouchListener((v, e) -> {
            // ACTION_MASK removes the pointer index bits, so multi-touch moves still compare equal
            // to ACTION_MOVE.
            int action = (e.getAction() & MotionEvent.ACTION_MASK);
            // When the text cannot scroll, a move is handed back to the parent and consumed here,
            // so the outer ScrollView scrolls the page.
            if (!canVerticalScroll(feedbackEdtContent) && action == MotionEvent.ACTION_MOVE) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }
            // Otherwise the parent is blocked from intercepting, so drags scroll the text; the
            // block is lifted on up or cancel.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if ((action == MotionEvent.ACTION_UP) ||
                    (action == MotionEvent.ACTION_CANCEL)) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
    }

    /**
     * Example: content 600 px tall in a 400 px visible area gives a difference of 200; scrollY 0
     * passes 0 < 199 and scrollY 200 passes 200 > 0, so both return true, while content shorter
     * than the view returns false at scrollY 0.
     */
    final boolean canVerticalScroll (EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -
                editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // A difference of zero means the content exactly fills the visible area, so there is
        // nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        // Two result and request pairs are handled the same way, reading the list from a different
        // extra key in each case.
        if (resultCode == 1005) {
            if (data != null && requestCode == 1003) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(
                           "extra_image_items");
                if (images != null) {
                    // Clearing first makes the returned list replace the selection rather than add
                    // to it.
                    mImagePicker.dropSelected();
                    mImagePicker.addSelectedImageList(images);
                    // The stash is dropped once the returned list is committed to the selection.
                    mImagePicker.dropStash();
                    mFeedbackPhotoAdapter.setData(mImagePicker.getSelectedImages());
                    imageCount.setText(String.format(getString(R.string.feedback_pictures_count),
                            mImagePicker.getSelectedImages().size()));
                    // Uploads the full new selection, not just the added images.
                    mPresenter.uploadImageFileList();
                }
            }
        } else if (resultCode == 1004) {
            if (data != null && requestCode == 1001) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(
                        "extra_result_items");
                if (images != null) {
                    mImagePicker.dropSelected();
                    mImagePicker.addSelectedImageList(images);
                    mImagePicker.dropStash();
                    mFeedbackPhotoAdapter.setData(mImagePicker.getSelectedImages());
                    imageCount.setText(String.format(getString(R.string.feedback_pictures_count),
                            mImagePicker.getSelectedImages().size()));
                    mPresenter.uploadImageFileList();
                }
            }
        }
    }

    /**
     * ImagePicker图片选择器初始化
     */
    private void initImagePicker () {
        // Because this is the shared instance, the listener added below must be removed in
        // onDestroy.
        mImagePicker = ImagePicker.getInstance();
        //清除暂存的所有图片
        mImagePicker.dropStash();
        // Clears the previous selection, so only the screenshot, if any, is preselected.
        mImagePicker.clear();
        mImagePicker.setImageLoader(new GlideImageLoader());
        mImagePicker.setShowCamera(true);
        mImagePicker.setCrop(true);
        mImagePicker.setSaveRectangle(true);

        // Uses the same limit that onAddClick checks before opening the picker dialog.
        mImagePicker.setSelectLimit(MAX_PHOTO_COUNT);
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);

        // Crop frame of 800 by 800, with output scaled to 1000 by 1000.
        mImagePicker.setFocusWidth(800);
        mImagePicker.setFocusHeight(800);

        mImagePicker.setOutPutX(1000);
        mImagePicker.setOutPutY(1000);
        // Makes onImageOver receive the picker's over-limit callbacks.
        mImagePicker.addOnImageOverLimitListener(this);
        // Without a screenshot, the selection stays empty after clear.
        if (TextUtils.isEmpty(screenShot)) {
            return;
        }

        ArrayList<ImageItem> selectedItems = new ArrayList<>();
        ImageItem imageItem = new ImageItem();
        imageItem.setPath(screenShot);
        selectedItems.add(imageItem);
        // The screenshot path becomes the only selected image.
        mImagePicker.setSelectedImages(selectedItems);
    }

    /**
     * 展示超过可选图片数量的提示
     *
     * @param mActivity 显示对话框的页面
     * @param limit 可选图片的最大数量
     */
    final void showAlert (Activity mActivity, int limit) {
        // Shows the limit in the message with a single confirm button that only closes the dialog.
        MGDialog.showOnlyConfirmDialog(mActivity,
                String.format("你最多只能选择%s张照片", limit),
                getString(R.string.feedback_i_know),
                (view, dialog) -> dialog.dismiss());
    }

    @Override
    public void notifyImageItemUpload (ImageItem imageItem) {
        // Redraws the thumbnails from the shared selection and scrolls to the bottom so the photo
        // area comes into view.
        mFeedbackPhotoAdapter.setData(mImagePicker.getSelectedImages());
        scrollview.fullScroll(ScrollView.FOCUS_DOWN);
    }

    @Override
    public void notifySubmitStatus (boolean flag) {
        // Lets the presenter disable submit while a request is in progress and enable it again
        // afterwards.
        submit.setEnabled(flag);
    }

    @Override
    public void showSubmitMsg (String msg, String content) {
        // Code "500" gets its own invalid-content toast; any other code shows the text
        // ErrorCodeUtils maps it to.
        if (String.valueOf(500).equals(msg)) {
            MGToast.showLongToast(this, getString(R.string.feedback_invalid_content));
        } else {
            if (!TextUtils.isEmpty(ErrorCodeUtils.getErrorContentByCode(msg))) {
                MGToast.showLongToast(this, ErrorCodeUtils.getErrorContentByCode(msg));
            } else {
                MGToast.showLongToast(this, ErrorCodeUtils.getErrorContentByCode(msg));
            }
        }
    }

    @Override
    public void loadFeedbackTypes (List<SelectFeedbackTypesResponseBean.DataBean> list) {
        // Replaces the default options set in setUpView.
        mFeedbackLabelAdapter.setData(list);
    }

    @Override
    public void submitSuccess (FeedbackResponseBean object) {
        // The dialog appears only when the response result is true, and confirming it closes this
        // screen; a false result shows nothing.
        if (object.getData().isResult()) {
            MGDialog.showOnlyConfirmDialog(this,
                    getString(R.string.feedback_submit_success),
                    getString(R.string.feedback_handle_pls_wait),
                    getString(R.string.feedback_i_know),
                    (view, dialog) -> {
                        dialog.dismiss();
                        finish();
                    });
        }
    }

    /**
     * 加载框显示
     */
    @Override
    public void showLoading () {
        // Attaches the loading indicator to the root layout, the same view that hideLoading
        // dismisses it from.
        Loading.show(mRlRoot);
        LogUtils.e("showLoading");
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading () {
        Loading.dismiss(mRlRoot);
        LogUtils.e("hideLoading");
    }

    @Override
    protected void onEventBusMessageEvent (MessageEvent event) {
        // Only this event code is handled, and it routes to the main page.
        if (131072 == event.getCode()) {
            RouterManager.navigation("/mgMain/MainPage");
        }
    }

    @Override
    protected void onDestroy () {
        // The picker is a singleton, so removing this listener keeps it from holding the destroyed
        // activity.
        mImagePicker.removeOnImageOverLimitListener(this);
        super.onDestroy();
    }

    @Override
    public void onImageOver (Activity activity, int limit) {
        // Uses the activity passed by the picker as the dialog host.
        showAlert(activity, limit);
    }
}
