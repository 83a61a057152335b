/*
 * Runs a repair-appointment booking screen that collects contact details, a dealer, an arrival
 * time, fault parts and description, free text and attached photos or videos, checks them, and
 * sends an order request through the injected presenter. The presenter loads plate numbers and
 * fault options, uploads media and creates the order, then reports back through the View callbacks
 * below. Dealer and time are picked on other routed screens and come back in onActivityResult
 * under request codes 101 and 102. Media returns under codes 4, 5 and 6. Shared state ties the
 * steps together: mImageList backs the media adapter, selectedBean gates both time picking and
 * submission, and orderInfo receives the time first and the rest at submit.
 */
package com.obnonex.appointrepair.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.picker.preview.photo.ChatPhotoPreviewActivity;
import com.rm.kit.lib_carchat_media.picker.preview.video.ChatVideoPreviewActivity;
import com.obnonex.appointrepair.R;
import com.obnonex.appointrepair.adapter.RepairAddMediaAdapter;
import com.obnonex.appointrepair.api.RepairDataManager;
import com.obnonex.appointrepair.constant.Constant;
import com.obnonex.appointrepair.di.component.DaggerRepairComponent;
import com.obnonex.appointrepair.di.moudle.RepairModule;
import com.obnonex.appointrepair.entiy.ImageModel;
import com.obnonex.appointrepair.mvp.contract.RepairMainContract;
import com.obnonex.appointrepair.widget.RepairAppontSuccessDialog;
import com.obnonex.bean.remoterequest.repair.CreateOrderRequestBean;
import com.obnonex.bean.remoteresponse.repair.CreateOrderResponseBean;
import com.obnonex.bean.remoteresponse.repair.RepairDealerListResponseBean;
import com.obnonex.bean.remoteresponse.service.MainToShopTimeBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.model.http.BaseResponseException;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.util.KeyBoardShowHiddenUtil;
import com.obnonex.common.util.StatusBarUtils;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

@Route(path = "/mgRepair/RepairMainPage")
public class RepairMainActivity extends ToolbarNewActivity implements RepairMainContract.View {
    /**
     * Upper bound on the free-text description; onDescriptionChanged trims anything past it and
     * shows the counter in red when the text is exactly this long.
     */
    private static final int MAX_TEXT  = 200;
    public NBSTraceUnit _nbs_trace;
    @BindView(3672) NestedScrollView   nestedScrollview;
    @BindView(3484)               RecyclerView       mImageRecyclerView;
    @BindView(3896)                     TextView           mSubmitOrder;
    @BindView(4103)                               EditText mUserNameInput;
    @BindView(4102)                                EditText mUserMobileInput;
    @BindView(3363)                          LinearLayout dealerLayout;
    @BindView(4008)                                    TextView     tvCarNumber;
    @BindView(3365)                                    TextView     mTvDealerName;
    @BindView(3364)                                TextView     mTvDealerLocation;
    @BindView(4032)                                   TextView     tvFaultParts;
    @BindView(4031)                                    TextView     tvFaultDesc;
    @BindView(3374)                             EditText mDescriptionInput;
    @BindView(3375)                           TextView mTvDescriptionCount;
    @BindView(3611)                                RelativeLayout llRoot;
    @BindView(3792)                         LinearLayout
            rlFaultParts;
    @BindView(3791)                          LinearLayout
            rlFaultDesc;
    @BindView(3944)                         RelativeLayout
            rlTimeLayout;
    @BindView(4061)                               TextView           tvRepairTime;
    @BindView(3441)                                    FrameLayout        flSubmit;
    @BindView(4009)                                     TextView           tvCause;
    @BindView(3790)                                      RelativeLayout     rlEdit;


    /**
     * Plate numbers from the presenter; stays null until a non-empty list arrives, and the plate
     * picker in onViewClick only opens once it is set.
     */
    private      List<String>                                     carNumberList;
    /**
     * Arrival times reported by the presenter; they are stored here and not read anywhere else in
     * this class.
     */
    private      List<String>                                     mArriveTime;
    /**
     * Backing list handed to the media adapter, so adding here and adapter.remove change the same
     * data that submitOrder and the upload methods later read.
     */
    private      ArrayList<ImageModel>                            mImageList            = new ArrayList<>();
    private      RepairAddMediaAdapter                            mImageListAdapter;
    /**
     * Dealer returned from the dealer picker (request 101); null blocks both time picking and
     * submission, and its fields fill orderInfo at submit.
     */
    private      RepairDealerListResponseBean.DataBeanX.DataBean.DealerInfoAfterSalesBean selectedBean;
    private      View                                             footer;
    private      KeyBoardShowHiddenUtil                           keyboardUtil;
    /**
     * Reused request object for every submit attempt; subscribeDate and subscribeHour are written
     * when a time is chosen, and the rest is written in submitOrder.
     */
    private      CreateOrderRequestBean.OrderInfo                 orderInfo             = new CreateOrderRequestBean
            .OrderInfo();
    /**
     * Set by showErrorMessage for the three order-conflict codes; onStop reads it and closes the
     * screen.
     */
    private      boolean                                          isFinshView           = false;
    /**
     * Last chosen arrival time; it is passed back to the time picker so that screen can preselect
     * it, and it is replaced by the picker's result.
     */
    private      MainToShopTimeBean                               toShopTimeEntity = new MainToShopTimeBean();
    @Inject
    RepairMainContract.Presenter mPresenter;

    @Override
    protected void injectComponent() {
        // Builds the Dagger graph with a repair module that wraps the shared data manager and this
        // view, then injects mPresenter; the presenter is used from setUpView onward, so injection
        // must already have run.
        DaggerRepairComponent.builder()
                .activityComponent(getActivityComponent())
                .repairModule(new RepairModule(new RepairDataManager(mDataManager), this))
                .build()
                .inject(this);
    }

    /**
     * The numbered @BindView / @OnClick ids above are the ids these views had when ButterKnife bound them: the views
     * carry them while binding, then get their layout ids back.
     */
    @Override
    protected void bindButterKnife() {
        // Parallel to ids below: entry i is the binding id for view ids[i], so both arrays must
        // stay the same length and in the same order. The last three entries are only used by the
        // @OnClick on onViewClick.
        int[] numbered = {3672, 3484, 3896, 4103, 4102, 3363, 4008, 3365, 3364, 4032, 4031, 3374, 3375, 3611, 3792, 3791,
                3944, 4061, 3441, 4009, 3790, 3659, 3612, 3603};
        int[] ids = {R.id.nested_scrollview, R.id.image_recycler_view, R.id.submit_order, R.id.user_name_input,
                R.id.user_mobile_input, R.id.dealer_layout, R.id.tv_car_number, R.id.dealer_name, R.id.dealer_location,
                R.id.tv_fault_parts, R.id.tv_fault_desc, R.id.description_input, R.id.description_count, R.id.ll_root,
                R.id.rl_fault_parts, R.id.rl_fault_desc, R.id.time_layout, R.id.tv_repair_time, R.id.fl_submit,
                R.id.tv_cause, R.id.rl_edit, R.id.modify_user_info, R.id.ll_select_license_plate, R.id.ll_cause};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Views are looked up by their layout ids before any renaming; a layout lacking one of
            // these ids would give null and fail on the next line.
            views[i] = findViewById(ids[i]);
            views[i].setId(numbered[i]);
        }
        // Binding runs while the views carry the numbered ids, so the @BindView fields and the
        // @OnClick listener attach to the right views.
        super.bindButterKnife();
        for (int i = 0; i < ids.length; i++) {
            // Restoring the layout ids matters because onViewClick compares view.getId() against
            // R.id values, and later findViewById calls use them too.
            views[i].setId(ids[i]);
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.repair_activity_main;
    }


    @Override
    protected void setStatusBar() {
        // Sets a white status bar, then pads the view with id viewSpace so the content sits below
        // it.
        StatusBarUtils.setImmersionBar(this, Color.WHITE, false, true);
        StatusBarUtils.toolbarCompat(findViewById(R.id.viewSpace));
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mToolBarTitle.setText(R.string.repair_page_title);
        mToolBarRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
        mToolBarRight.setTextColor(Color.parseColor("#353535"));
        mToolBarRight.setText(R.string.repair_helper);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // The adapter wraps mImageList directly. The footer is the add-media tile, and clicks on
        // the item image and delete icon are routed to onImageChildClick.
        mImageListAdapter = new RepairAddMediaAdapter(mImageList);
        footer = LayoutInflater.from(RepairMainActivity.this).inflate(R.layout.repair_item_media_footer,
                mImageRecyclerView, false);
        mImageListAdapter.addFooterView(footer);
        mImageListAdapter.addChildClickViewIds(R.id.iv_img, R.id.iv_del);

        // Prefills the phone field with the logged-in user's number; the name field starts empty.
        mUserMobileInput.setText(LoginUserUtil.getMobile());
        mTvDescriptionCount.setText(String.format(getString(R.string.repair_description_count), 0));
        TextView footerTextView = footer.findViewById(R.id.tv_count);
        ViewGroup.LayoutParams layoutParams = footer.getLayoutParams();
        // Adds an 8dp bottom margin only when the footer's top margin is zero, so a layout that
        // already sets spacing keeps it.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutParams;
            if (margin.topMargin == 0) {
                margin.bottomMargin = SizeUtils.dp2px(8);
            }
            footer.setLayoutParams(margin);
        }

        // Lets the footer sit in the grid flow like an item instead of on its own row.
        mImageListAdapter.setFooterViewAsFlow(true);
        mImageRecyclerView.setAdapter(mImageListAdapter);
        // The adapter reports its media count, and the footer label is refreshed from it.
        mImageListAdapter.setOnViewClickListener(count -> updateFooterCount(footerTextView, count));

        // Name input accepts only what the presenter's filter allows and at most 20 characters.
        mUserNameInput.setFilters(new InputFilter[]{mPresenter.getInputFilter(), new InputFilter.LengthFilter(20)});
    }

    /**
     * Hides the footer label when there is no media; otherwise shows the count out of 10, for
     * example 3 gives "3/10". VdsAgent is told of each visibility change.
     */
    static void updateFooterCount(TextView footerTextView, int size) {
        if (size == 0) {
            footerTextView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) footerTextView, View.GONE);
        }else {
            footerTextView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) footerTextView, View.VISIBLE);
            footerTextView.setText(String.format(Locale.getDefault(),"%d/10",size));
        }
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Clears the two stored city and location entries to empty strings before asking the
        // presenter for the repair data.
        mDataManager.getSharePreferenceHelper().putString("SP_CITY_DATA_KEY","");
        mDataManager.getSharePreferenceHelper().putString("SP_LOCATION_DATA_KEY","");
        mPresenter.getrepairInfo();
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        if (keyboardUtil == null) {
            // Created once per activity and released in onDestroy. Show moves the root up by the
            // keyboard overlap, and hide resets it to the top.
            keyboardUtil = new KeyBoardShowHiddenUtil((ViewGroup) this.findViewById(android.R.id.content), new KeyBoardShowHiddenUtil.KeyBoardListener() {
                @Override
                public void keyBoardShow(int keyBoardHeight) {
                    //keyboard改变时，重置btn的位置，自适应
                Rect rect = new Rect();
                //获取当前界面可视部分
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // Height of the whole window's root view; the visible frame rect is measured
                // against it.
                int screenHeight = findViewById(android.R.id.content).getRootView().getHeight();

                int softKeyboardHeight = screenHeight - rect.bottom;  //判断是否有虚拟键盘

                // On API 18 and later the physical screen height from getRealMetrics replaces the
                // root view height, which can include or leave out the navigation bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics realDisplayMetrics = new DisplayMetrics();
                    display.getRealMetrics(realDisplayMetrics);
                    int realMetricsHeight = realDisplayMetrics.heightPixels;  //实际屏幕高度
                    softKeyboardHeight = realMetricsHeight - rect.bottom;
                }

                int statusBarHeight = BarUtils.getStatusBarHeight(); //状态栏高度
                // For example, with root height 2000, real height 2100, rect.bottom 1200 and
                // status bar 60, the keyboard value is 900 and this gap is 2000-1200-900-60 =
                // -160.
                int difBottomAndBottom = screenHeight - rect.bottom - softKeyboardHeight - statusBarHeight; //底部距离bottom的距离

                // Continuing the example, a reported keyboard height of 800 scrolls by 800-(-160)
                // plus 8dp; scrollBy adds to any earlier offset, which keyBoardHide then clears.
                int scroll = keyBoardHeight - difBottomAndBottom + SizeUtils.dp2px(8);
                    llRoot.scrollBy(0,scroll);

                }

                @Override
                public void keyBoardHide(int keyBoardHeight) {
                    // Returns to offset zero however many show events came before.
                    llRoot.scrollTo(0,0);
                }
            });
        }
        // Each click binding ignores repeat taps within 1000 ms; the description watcher has no
        // throttle, so every edit is counted.
        RxUtils.clicks(mToolBarRight, 1000, RepairMainActivity::openCustomerService);
        RxUtils.clicks(mSubmitOrder, 1000,this::onSubmitClick);
        RxTextView.afterTextChangeEvents(mDescriptionInput).subscribe(this::onDescriptionChanged);
        RxUtils.clicks(dealerLayout, 1000,this::onDealerClick);
        RxUtils.clicks(footer,1000,this::onMediaClick);
        mImageListAdapter.setOnItemChildClickListener(this::onImageChildClick);
        RxUtils.clicks(rlFaultParts, 1000, this::onFaultPartsClick);
        RxUtils.clicks(rlFaultDesc, 1000, this::onFaultDescClick);
        RxUtils.clicks(rlTimeLayout, 1000, this::onTimeClick);
    }

    /**
     * Opens the shared web-bridge page with native navigation bar and HTML title enabled, loading
     * the customer-service address constant.
     */
    static void openCustomerService(Object unused) throws Throwable {
        Bundle params = new Bundle();
        params.putBoolean("key_ds_navigation_bar", true);
        params.putBoolean("key_ds_use_html_title", true);
        params.putString("key_ds_url", Constant.APPONT_REPAIR_CUSTOM_SERVICE_ADDRESS);
        RouterManager.navigation("/mgBase/baseDsBridgePage", params);
    }

    public void onSubmitClick(Object unused) throws Throwable {
        submitOrder();
    }

    public void onDescriptionChanged(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Throwable {
        Editable editable = textViewAfterTextChangeEvent.getEditable();
        // Pasting 230 characters, for example, deletes positions 200 to 230 so 200 remain; the
        // counter below then reads the trimmed length.
        if (editable.length() > MAX_TEXT) {
            editable.delete(MAX_TEXT, editable.length());
        }
        mTvDescriptionCount.setText(editable.length() + "/200");
        if (editable.length() == MAX_TEXT) {
            mTvDescriptionCount.setTextColor(Color.parseColor("#FB4132"));
        } else {
            mTvDescriptionCount.setTextColor(Color.parseColor("#A0A0A0"));
        }
    }

    public void onDealerClick(Object unused) throws Throwable {
        Bundle bundle = new Bundle();
        // Passes an empty VIN to the dealer picker; the chosen dealer comes back under request
        // code 101.
        bundle.putString("vehicle_vin_key", "");
        RouterManager.navigationForResult(this, "/mgRepair/RepairdealerPage", 101, bundle);
    }

    public void onMediaClick(Object unused) throws Throwable {
        mPresenter.openMedia(mImageList);
    }

    /**
     * Delete removes the row and rechecks the footer. A tap on a failed item (state 3) retries its
     * upload. A photo opens the preview with every photo in the list, and a video opens the video
     * player.
     */
    public void onImageChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.iv_del) {
            mImageListAdapter.remove(position);
            calculateAdapterFooter();
            return;
        }
        if (view.getId() == R.id.iv_img) {
            ImageModel media = (ImageModel) mImageListAdapter.getItem(position);
            // 上传失败的条目点击后重新上传
            if (media != null && media.state == 3) {
                upload(media);
                return;
            }

            ArrayList<com.rm.kit.lib_carchat_media.picker.entity.Media> mediaArrayList = new ArrayList<>();
            for (com.rm.kit.lib_carchat_media.picker.entity.Media imgInfo : mImageListAdapter.getData()) {
                // Only mediaType 1 items go to the photo preview, so videos are left out of its
                // gallery.
                if (imgInfo.mediaType == 1) {
                    mediaArrayList.add(imgInfo);
                }
            }

            if (media != null) {
                if (media.mediaType == 1) {
                    // Preview results return under request code 6, where the presenter reconciles
                    // mImageList with the photos kept in the preview.
                    startActivityForResult(new Intent(this, ChatPhotoPreviewActivity.class)
                            //显示的塞全部图片
                            .putParcelableArrayListExtra("allPhotos", mediaArrayList)
                            .putExtra("selectedMedias", GsonUtils.toJson(mediaArrayList))
                            //初始可放大缩小的图片路径
                            .putExtra("path", mImageList.get(position).localUri)
                            .putExtra("From", 3), 6);
                } else if (media.mediaType == 3) {
                    startActivity(new Intent(this, ChatVideoPreviewActivity.class)
                            .putExtra("data", media.path));
                }
            }

        }
    }

    public void onFaultPartsClick(Object unused) throws Throwable {
        mPresenter.getBadParts();
    }

    public void onFaultDescClick(Object unused) throws Throwable {
        // Fault descriptions depend on the chosen fault part, so the presenter is only asked once
        // a part is shown; otherwise a toast asks the user to pick a location first.
        if (!TextUtils.isEmpty(tvFaultParts.getText())) {
            mPresenter.getBadDesc();
        } else {
            MGToast.showShortToast(this, "请先选择故障位置");
        }
    }

    public void onTimeClick(Object unused) throws Throwable {
        KeyboardUtils.hideSoftInput(this);
        // Times are fetched per dealer code, so a dealer must be chosen first. The current
        // selection and this page's route go along, and the result returns under 102.
        if (selectedBean != null) {
            Bundle b = new Bundle();
            b.putSerializable("selected_date_time_key", toShopTimeEntity);
            b.putString("from_activity", "/mgRepair/RepairMainPage");
            b.putString("key_dealer_code", selectedBean.getAscCode());
            RouterManager.navigationForResult(this,
                    "/mgMaintainn/maintainetoshoptimepage", 102, b);
        } else {
            MGToast.showShortToast(this, "请先选择门店");
        }
    }

    private void calculateAdapterFooter() {
        // At exactly 11 adapter items the add tile is removed. At any other count it is re-added
        // if missing, which restores it after a delete.
        if (mImageListAdapter.getData().size() == 11) {
            mImageListAdapter.removeFooterView(footer);
        } else if (mImageListAdapter.getFooterLayoutCount() == 0) {
            mImageListAdapter.addFooterView(footer);
        }
    }

    private void submitOrder() {
        // Checks stop at the first failure: name, phone present, phone format, dealer, time, then
        // at least one of remark, fault description or fault part.
        if (TextUtils.isEmpty(mUserNameInput.getText().toString())) {
            MGToast.showShortToast(this, "请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(mUserMobileInput.getText().toString())) {
            MGToast.showShortToast(this, "请输入手机号");
            return;
        }

        if (!com.obnonex.appointrepair.utils.Utils.isPhone(mUserMobileInput.getText().toString())) {
            MGToast.showShortToast(this, "请输入正确的手机号码");
            return;
        }

        if (selectedBean == null) {
            MGToast.showShortToast(this, "请选择门店");
            return;
        }

        if (TextUtils.isEmpty(tvRepairTime.getText().toString())) {
            MGToast.showShortToast(this, "请选择到店时间");
            return;
        }

        if (TextUtils.isEmpty(mDescriptionInput.getText()) && TextUtils.isEmpty(tvFaultDesc.getText())&& TextUtils.isEmpty(tvFaultParts.getText())) {
            MGToast.showShortToast(this, "请填写故障信息");
            return;
        }

        // Blocks submission while any item is still uploading (state 2) or has failed (state 3),
        // so uploadUrl below only holds finished uploads.
        for (ImageModel photo : mImageListAdapter.getData()) {
            if (photo.state == 2) {
                MGToast.showShortToast(this, "正在上传,请稍后");
                return;
            }
            if (photo.state == 3) {
                MGToast.showShortToast(this, "图片上传失败,请重试");
                return;
            }
        }

        // Dealer fields are copied from selectedBean each time; ascAddress is assigned twice, and
        // the company address written next is the value that is kept.
        orderInfo.ascAddress = (selectedBean.getAscFullname());
        orderInfo.ascCode = selectedBean.getAscCode();
        orderInfo.ascFullName = selectedBean.getAscFullname();
        orderInfo.ascShortName = selectedBean.getAscName();
        orderInfo.ascAddress = selectedBean.getCompanyAddress();
        orderInfo.ascCity = selectedBean.getCity();
        orderInfo.ascHotLine = selectedBean.getHotLine();
        orderInfo.ascMailbox = selectedBean.getAscMailbox();
        orderInfo.supplierCode = selectedBean.getSupplierCode();
        orderInfo.lat = selectedBean.getLat();
        orderInfo.lng = selectedBean.getLng();
        orderInfo.userName = mUserNameInput.getText().toString();
        orderInfo.userPhone = mUserMobileInput.getText().toString();

        this.orderInfo.badParts = tvFaultParts.getText().toString();
        this.orderInfo.badDesc = tvFaultDesc.getText().toString();
        this.orderInfo.remark = mDescriptionInput.getText().toString();

        List<String> strings = new ArrayList<>();
        // Items without a remote URL are skipped. If several videos are attached, the duration of
        // the last one is kept in mp4Second.
        for (ImageModel imageModel : mImageListAdapter.getData()) {
            if (!TextUtils.isEmpty(imageModel.remoteUrl)) {
                strings.add(imageModel.remoteUrl);
            }
            // 视频
            if (imageModel.mediaType == 3) {
                this.orderInfo.mp4Second = imageModel.duration;
            }
        }
        // Remote URLs joined with commas, for example two uploads give "u1,u2"; with none it is an
        // empty string.
        this.orderInfo.uploadUrl = (TextUtils.join(",", strings));
        // The progress indicator stays up until createOrderSuccess, loadFail or showErrorMessage
        // hides it.
        showProgress();
        mPresenter.createOrder(orderInfo);
    }

    @Override
    public void loadVinListSucess(List<String> carNumber) {
        // An empty or null list leaves the previous plates and the shown plate unchanged;
        // otherwise the first plate is shown.
        if (com.obnonex.appointrepair.utils.Utils.nonEmptyList(carNumber)) {
            this.carNumberList = carNumber;
            tvCarNumber.setText(carNumber.get(0));
        }
    }

    @Override
    public void loadArriveTimeSucess(List<String> arriveTime) {
        this.mArriveTime = arriveTime;
    }

    @Override
    public void loadFail(String message) {
        hideProgress();
        MGToast.showShortToast(this, message);
    }

    @Override
    public void showCarNumber(int position, String carNumber) {
        // The position from the picker is not used; only the text is shown.
        tvCarNumber.setText(carNumber);

    }

    @Override
    public void showBadPart(String name) {
        tvFaultParts.setText(name);
    }

    @Override
    public void showBadDesc(String name) {
        tvFaultDesc.setText(name);
    }

    @Override
    public void onUploadImageSuccess(ImageModel photo) {
        // Upload callbacks redraw the whole list; the presenter is expected to have updated the
        // item's state and URL already.
        mImageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUploadImageError(ImageModel photo) {
        mImageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void createOrderSuccess(CreateOrderResponseBean responseBean) {
        hideProgress();
        Bundle bundle = new Bundle();
        // Forwards the id nested in the response to the success page under "uoId"; this screen is
        // not finished here.
        bundle.putString("uoId", ((CreateOrderResponseBean) responseBean).getData().getData());
        RouterManager.navigation("/mgRepair/RepairSucessPage", bundle);

    }

    @Override
    public void showErrorMessage(Throwable throwable) {
        hideProgress();
        //自处理错误
        if (throwable instanceof BaseResponseException) {
            String errorCode = ((BaseResponseException) throwable).getErrorCode();
            String errorMsg = ((BaseResponseException) throwable).getErrorMessage();
            // These three codes show the server message and mark the screen to close in onStop
            // rather than finishing right away.
            if (errorCode.equalsIgnoreCase(String.valueOf(14101)) ||
                    errorCode.equalsIgnoreCase(String.valueOf(14102)) ||
                    errorCode.equalsIgnoreCase(String.valueOf(14108))) {
                //如果当前有订单，提示
                // 强制退出这个activity
                MGToast.showShortToast(this, errorMsg);
                isFinshView = true;
                return;
            } else if ("50001".equals(errorCode) || "50002".equals(errorCode) || "50003".equals(errorCode)) {
                RepairAppontSuccessDialog dialog = new RepairAppontSuccessDialog(this, errorMsg);
                dialog.show();
                return;
            } else {
                MGToast.showShortToast(this, errorMsg);
                return;
            }
        } else {
            // Any error that is not a server response exception is shown as the no-network
            // message.
            MGToast.showShortToast(this, getResources().getString(R.string.no_net_info));
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // Closes the screen the next time it stops after one of the conflict codes from
        // showErrorMessage.
        if (isFinshView) {
            finish();
        }
    }

    /**
     * Handles the plate picker, the reset of the user fields and the cause toggle. The submit and
     * time ids are also listed, but no branch below handles them.
     */
    @OnClick({3896, 3659, 3944, 3612, 3603})
    public void onViewClick(View view) {
        // The plate picker opens only after a non-empty plate list has loaded; the current plate
        // is passed so it can be preselected.
        if (view.getId() == R.id.ll_select_license_plate && com.obnonex.appointrepair.utils.Utils.nonEmptyList(carNumberList)) {
            mPresenter.showSelectDialog(carNumberList, tvCarNumber.getText().toString(), "select_car_number");
        } else if (view.getId() == R.id.modify_user_info) {
            mUserNameInput.setText("");
            mUserMobileInput.setText("");
        } else if (view.getId() == R.id.ll_cause) {
            // Toggles the free-text block, then sets the arrow to match the new state: down when
            // hidden, up when shown.
            int visibility = rlEdit.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
            rlEdit.setVisibility(visibility);
            VdsAgent.onSetViewVisibility((View) rlEdit, visibility);
            tvCause.setCompoundDrawablesWithIntrinsicBounds(null, null, rlEdit.getVisibility() == View.GONE ? ContextCompat.getDrawable(this, R.drawable.repair_ic_arrow_down) : ContextCompat.getDrawable(this, R.drawable.repair_ic_arrow_up), null);
            tvCause.setCompoundDrawablePadding(10);
            KeyboardUtils.hideSoftInput(rlEdit);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result returns before anything else, including the footer recount at the end.
        if (data == null) {
            return;
        }

        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            RepairDealerListResponseBean.DataBeanX.DataBean.DealerInfoAfterSalesBean selectedDealer =
                    ((RepairDealerListResponseBean.DataBeanX.DataBean.DealerInfoAfterSalesBean) data.getSerializableExtra("dealer_info_key"));
            this.selectedBean = selectedDealer;
            if (this.selectedBean != null) {
                mTvDealerName.setText(selectedDealer.getAscFullname());
                mTvDealerLocation.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) mTvDealerLocation, View.VISIBLE);
                mTvDealerLocation.setText(selectedBean.getCompanyAddress());
            }
            // Any dealer result clears the arrival time, since times were picked for the previous
            // dealer's code; submit then requires a new one.
            tvRepairTime.setText("");
        } else if (requestCode == 5) {
            if (data != null) {
                ArrayList<com.rm.kit.lib_carchat_media.picker.entity.Media> medias = data.getParcelableArrayListExtra("select_result");
                if (medias != null && !medias.isEmpty()) {
                    for (com.rm.kit.lib_carchat_media.picker.entity.Media media : medias) {
                        mImageList.add(new ImageModel(media));
                    }
                    mImageListAdapter.notifyDataSetChanged();
                    // Adds the picked media, then sends every item still lacking a remote URL,
                    // including earlier failures, in one batch.
                    upload(mImageListAdapter);
                }
                mImageListAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 4) {
            if (data != null) {
                ArrayList<com.rm.kit.lib_carchat_media.picker.entity.Media> medias = data.getParcelableArrayListExtra("select_result");

                if (medias != null && !medias.isEmpty()) {
                    for (com.rm.kit.lib_carchat_media.picker.entity.Media media : medias) {
                        mImageList.add(new ImageModel(media));
                    }
                    mImageListAdapter.notifyDataSetChanged();
                    upload(mImageListAdapter);
                }
                mImageListAdapter.notifyDataSetChanged();
                // Scrolls to the bottom after the layout pass so the new media row is visible.
                smoothScroll();
            }
        } else if (requestCode == 6) {// selectedMedia
            if (data != null) {
                ArrayList<com.rm.kit.lib_carchat_media.picker.entity.Media> medias = data.getParcelableArrayListExtra("allPhotos");
                // The presenter compares the list with the photos kept in the preview; the adapter
                // is redrawn afterwards.
                mPresenter.diffMedias(mImageList, medias);
                mImageListAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            toShopTimeEntity = (MainToShopTimeBean) data.getSerializableExtra("toshop_time_key");
            if (toShopTimeEntity != null) {
                // Shows the date and time joined by a space and stores both parts in orderInfo for
                // submit.
                tvRepairTime.setText(toShopTimeEntity.date + " " + toShopTimeEntity.time);
                orderInfo.subscribeDate = (toShopTimeEntity.date);
                orderInfo.subscribeHour = toShopTimeEntity.time;
            }
        }
        // Runs after every non-null result so the add tile matches the current item count.
        calculateAdapterFooter();
    }

    /**
     * 上传指定图片
     *
     * @param image
     */
    private void upload(ImageModel image) {
        // Marks the item as uploading (state 2) and redraws only its row before asking the
        // presenter to upload it.
        image.state = 2;
        int imageIndex = mImageListAdapter.getData().indexOf(image);
        mImageListAdapter.notifyItemChanged(imageIndex);
        mPresenter.uploadImage(image);
    }

    //上传所有尚未上传成功的图片
    private void upload(RepairAddMediaAdapter adapter) {
        List<ImageModel> images = adapter.getData();
        List<ImageModel> needUploadImages = new ArrayList<>();
        for (ImageModel image : images) {
            //本地没有保存服务器的url就认为需要上传
            if (TextUtils.isEmpty(image.remoteUrl)) {
                image.state = 2;
                adapter.notifyItemChanged(adapter.getData().indexOf(image));
                needUploadImages.add(image);
            }
        }

        // Skips the presenter call when nothing is pending.
        if (needUploadImages.size() > 0) {
            mPresenter.uploadImage(needUploadImages);
        }
    }
    @Override
    protected void onResume() {
        // Begin and end tracing calls bracket super.onResume so the resume time is measured.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        GIOTrackUtils.onPage(this, new GIOTrackUtils.PageGIOCallBack() {
            @Override
            public void leavePage() {
            }
        });
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void smoothScroll() {
        // Returns when the scroll view is not bound.
        if (nestedScrollview == null)
            return;
        nestedScrollview.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollview.fullScroll(View.FOCUS_DOWN);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Releases the keyboard listener and drops the reference, then tears down the presenter
        // before the base class cleanup.
        if (keyboardUtil != null) {
            keyboardUtil.clear();
            keyboardUtil = null;
        }
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the whole creation, including view binding, is
        // measured.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        // Begin and end tracing calls bracket super.onRestart so the restart time is measured.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // Reports the start to the app-state monitor before super.onStart, matching the stop
        // report in onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
