/*
 * Runs a vehicle-licence step of a registration flow: the user photographs the front and back of a
 * licence, each photo is uploaded as a multipart request, and the parsed response fills the form
 * fields. A body colour is chosen from a list that is fetched when the screen is created. The Next
 * button checks the form and then submits it, either directly or after a confirmation dialog. A
 * successful submit triggers a user-info request whose response decides the next screen. Every
 * network call reports back through the same onSuccess and onError pair, and the shared
 * requestCode field records which request that result belongs to.
 */
package com.valtafen.etclibrary.activity.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.databinding.VehicleInformationBinding;
import com.valtafen.etclibrary.activity.adapter.CarColorAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.ministrycenter.AppSdkMinistryCenterRegisterBoundBankActivity;
import com.valtafen.etclibrary.activity.register.ministrycenter.AppSdkMinistryCenterSelectBankActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.state.ApiRequest;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseBack;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseFront;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.AppSdkVehicleOcrEntity;
import com.valtafen.etclibrary.entity.CarColorEntity;
import com.valtafen.etclibrary.listener.OnViewClickListener;
import com.valtafen.etclibrary.listener.ResponseListener;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utilcode.util.FileUtils;
import com.valtafen.etclibrary.utilcode.util.GsonUtils;
import com.valtafen.etclibrary.utilcode.util.KeyboardUtils;
import com.valtafen.etclibrary.utilcode.util.PathUtils;
import com.valtafen.etclibrary.utilcode.util.PermissionUtils;
import com.valtafen.etclibrary.utilcode.util.RegexUtils;
import com.valtafen.etclibrary.utilcode.util.SPUtils;
import com.valtafen.etclibrary.utilcode.util.SizeUtils;
import com.valtafen.etclibrary.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.DatePickerBuilder;
import com.valtafen.etclibrary.utils.SessionManager;
import com.valtafen.etclibrary.utils.EditTextUtils;
import com.valtafen.etclibrary.utils.FontManager;
import com.valtafen.etclibrary.utils.ActivityLauncher;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;
import com.valtafen.etclibrary.widgetview.BottomSelectDialog;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity acts as its own click, focus, text-change, list-item, response and Handler
 * callback, so each callback has to tell its sources apart by view id or by requestCode.
 */
public class AppSdkImproveVehicleInformationActivity extends AppSdkBaseActivity implements Handler.Callback, TextWatcher, View.OnClickListener, View.OnFocusChangeListener, OnViewClickListener, ResponseListener {
    /**
     * Public trace unit for the NBS instrumentation agent; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;
    /**
     * View binding inflated in onCreate; every other method reaches its views through it, so it
     * must be set before initTitleBar or bindListeners run.
     */
    VehicleInformationBinding activityAppSdkImproveVehicleInformationBinding;

    /**
     * Built in bindListeners around the same colorEntities list that the colour response later
     * refills, and reused by every colour dialog.
     */
    private CarColorAdapter carSelectColorAdapter;
    /**
     * Replaced with a new dialog on each showColorDialog call; the cancel click and onItemClick
     * dismiss whichever instance was created last.
     */
    BottomSelectDialog appSdkBottomSelectDialog;
    // 上传图片所需
    private File file;
    /**
     * Stays null until a front-side upload succeeds; Next refuses to continue while it is null,
     * and submitVehicleInfo reads it without a null check.
     */
    private AppSdkOCRDrivingLicenseFront appSdkOCRDrivingLicenseFront; // 行驶证正面
    /**
     * Stays null until a back-side upload succeeds; its plate number is compared with the typed
     * plate on Next, and several submitted fields come from it.
     */
    private AppSdkOCRDrivingLicenseBack appSdkOCRDrivingLicenseBack; // 行驶证反面

    /**
     * Set in onActivityResult just before an upload; onSuccess reads it to decide whether the
     * response is parsed as the front or the back result.
     */
    private String side="";
    /**
     * Filled by the colour-list response and handed to the adapter; it starts empty, so the colour
     * dialog shows nothing until that response arrives.
     */
    private ArrayList<CarColorEntity> colorEntities;
    /**
     * Minus one means no colour has been picked yet, and Next stops with a message in that case;
     * values 0 and 4 also set the required plate length.
     */
    private int colorId = - 1;
    /**
     * Shared slot naming the request in flight: 0 for an image upload, 1 for the form submit, 2
     * for the colour list, 3 for user info. Each sender sets it just before sending, so a later
     * request overwrites the code of one still pending, and onSuccess then handles the earlier
     * response under the newer code.
     */
    private int requestCode;

    /**
     * Read from the launching intent; it is sent with the submitted form and passed on in the
     * entities and extras that start the next screen.
     */
    private String obuIdContent;
    /**
     * Read from the launching intent and submitted only in the app mode that adds channel fields.
     */
    private String installCode;

    private String brandId;
    private String carBrand;


    /**
     * Recreated on every onResume with this activity as its callback and set to null again in
     * handleMessage; onError passes it to MessageHelper for the submit error with code 6000.
     */
    Handler handler;

    /**
     * Assigned only when a user-info response arrives (requestCode 3), and submitVehicleInfo sends
     * whatever it holds at that moment.
     */
    private String vehicleNo;

    /**
     * Typeface that updateNextButtonState applies to a field while the field is empty.
     */
    private Typeface qihei;
    /**
     * Typeface that updateNextButtonState applies to a field once it has text.
     */
    private Typeface vw;

    public AppSdkImproveVehicleInformationActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Opens the NBS trace for this activity's creation; activityCreateEndIns at the end of the
        // method closes it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        // The binding is inflated from a plain inflater and its root becomes the content view, so
        // all later view access goes through the binding.
        activityAppSdkImproveVehicleInformationBinding = VehicleInformationBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkImproveVehicleInformationBinding.getRoot());
        // The four intent extras are read once here and kept for submitVehicleInfo and
        // handleMessage; a missing extra leaves its field null.
        obuIdContent = getIntent().getStringExtra(StringResolver.decode(""));
        installCode = getIntent().getStringExtra(StringResolver.decode(""));


        brandId = getIntent().getStringExtra(StringResolver.decode(""));
        carBrand = getIntent().getStringExtra(StringResolver.decode(""));
        // Created before bindListeners because the colour adapter built there wraps this very
        // list.
        colorEntities = new ArrayList<>();
        initTitleBar();
        bindListeners();

        // Requested after bindListeners so the adapter exists by the time onSuccess case 2 calls
        // setData on it.
        requestColorList();
        qihei=FontManager.getInstance().getQiheiTypeface();
        vw=FontManager.getInstance().getVwTypeface();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // A fresh Handler on each resume puts back the one that handleMessage set to null after
        // its single use.
        handler = new Handler(this);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Wires all input and click handling and sets the first step indicator as active; onCreate
     * calls it once after the binding exists.
     */
    private void bindListeners() {
        // Input filters go on before the text watchers, so filtered input is what the watchers
        // see.
        initInputFilters();

        // 注册监听
        // 下一步按钮
        activityAppSdkImproveVehicleInformationBinding.btnNext.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.flytLicenseFront.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.flytLicenseBack.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.tvSelectCardColor.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.imgSelectCardColor.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etRegisterDate.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etIssueDate.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.llSelectCardColor.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.tvShowMoreVehicleInfo.setOnClickListener(this);
        // Seeds the tag that the show-more toggle in onViewClick compares against to decide
        // whether to expand or collapse the extra section.
        activityAppSdkImproveVehicleInformationBinding.tvShowMoreVehicleInfo.setTag(StringResolver.decode(""));

        // Any change in a watched field reruns updateNextButtonState through onTextChanged; the
        // plate and mobile fields get no watcher here, so edits to them are picked up only on the
        // next recalculation caused by another field or caller.
        activityAppSdkImproveVehicleInformationBinding.etVehicleType.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.etOwner.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.etOwnerAddress.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.etUseCharacter.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.etOwnerCardNation.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.etVin.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.etEngineNo.addTextChangedListener(this);

        activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerId.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerCardType.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerCardSex.addTextChangedListener(this);

        // 默认自己点亮第一个点
        activityAppSdkImproveVehicleInformationBinding.stepView.secondStepView.setEnabled(false);
        activityAppSdkImproveVehicleInformationBinding.stepView.imgFirstStep.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkImproveVehicleInformationBinding.stepView.firstStepView.setEnabled(true);

        // Only these six fields report focus changes, which is how onFocusChange clears their
        // error markers.
        activityAppSdkImproveVehicleInformationBinding.etVin.setOnFocusChangeListener(this);
        activityAppSdkImproveVehicleInformationBinding.etOwner.setOnFocusChangeListener(this);
        activityAppSdkImproveVehicleInformationBinding.etVehicleType.setOnFocusChangeListener(this);
        activityAppSdkImproveVehicleInformationBinding.etEngineNo.setOnFocusChangeListener(this);
        activityAppSdkImproveVehicleInformationBinding.etUseCharacter.setOnFocusChangeListener(this);
        activityAppSdkImproveVehicleInformationBinding.etOwnerAddress.setOnFocusChangeListener(this);

        activityAppSdkImproveVehicleInformationBinding.etPlateNumber.setTypeface(FontManager.getInstance().getVwTypeface());

        // The adapter holds a reference to colorEntities, so refilling that list and calling
        // setData updates the dialog contents.
        carSelectColorAdapter = new CarColorAdapter(this, colorEntities);
        carSelectColorAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Reports the focus event to the VdsAgent analytics hook before the activity handles it.
        VdsAgent.onFocusChange(this, v, hasFocus);
        // For the checked fields, any focus change, whether gained or lost, hides the error text
        // and restores the default input background that the Next checks set on failure.
        if (v.getId() == R.id.etclibrary_edt_vehiclelicense_vin) {
            activityAppSdkImproveVehicleInformationBinding.tvVinError.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(activityAppSdkImproveVehicleInformationBinding.tvVinError, View.INVISIBLE);
            activityAppSdkImproveVehicleInformationBinding.etVin.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (v.getId() == R.id.etclibrary_edt_vehiclelicense_owner) {
            activityAppSdkImproveVehicleInformationBinding.tvOwnerError.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(activityAppSdkImproveVehicleInformationBinding.tvOwnerError, View.INVISIBLE);
            activityAppSdkImproveVehicleInformationBinding.etOwner.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (v.getId() == R.id.etclibrary_edt_vehiclelicense_vehicletype) {
            activityAppSdkImproveVehicleInformationBinding.tvVehicleTypeError.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(activityAppSdkImproveVehicleInformationBinding.tvVehicleTypeError, View.INVISIBLE);
            activityAppSdkImproveVehicleInformationBinding.etVehicleType.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (v.getId() == R.id.et_engine_no) {
            activityAppSdkImproveVehicleInformationBinding.tvEngineNoError.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(activityAppSdkImproveVehicleInformationBinding.tvEngineNoError, View.INVISIBLE);
            activityAppSdkImproveVehicleInformationBinding.etEngineNo.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (v.getId() == R.id.et_use_character) {
            activityAppSdkImproveVehicleInformationBinding.tvUseCharacterError.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(activityAppSdkImproveVehicleInformationBinding.tvUseCharacterError, View.INVISIBLE);
            activityAppSdkImproveVehicleInformationBinding.etUseCharacter.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (v.getId() == R.id.etclibrary_edt_vehiclelicense_plate) {
            activityAppSdkImproveVehicleInformationBinding.tvPlateNumberError.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(activityAppSdkImproveVehicleInformationBinding.tvPlateNumberError, View.INVISIBLE);
        } else if (v.getId() == R.id.et_input_user_address) {
            if (hasFocus) {
                activityAppSdkImproveVehicleInformationBinding.etOwnerAddress.setEllipsize(null);
                activityAppSdkImproveVehicleInformationBinding.etOwnerAddress.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
                activityAppSdkImproveVehicleInformationBinding.etOwnerAddress.setSelection(activityAppSdkImproveVehicleInformationBinding.etOwnerAddress.getText().toString().trim().length());
                KeyboardUtils.showSoftInput(this);
            } else {
                activityAppSdkImproveVehicleInformationBinding.etOwnerAddress.setEllipsize(TextUtils.TruncateAt.END);
                activityAppSdkImproveVehicleInformationBinding.etOwnerAddress.setKeyListener(null);
            }
        }
    }


    /**
     * Opens a wheel date picker that allows any day from the fixed start below up to today and
     * starts on today. The chosen date is formatted with TimeUtils and written to the
     * register-date field when v is that field, or to the issue-date field otherwise.
     */
    private void showDatePicker(final TextView v) {
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so the 0 here is January.
        startDate.set(2000, 0, 1);
        // The end of the range is the current moment, so no future date can be picked.
        Calendar endDate = Calendar.getInstance();

        new DatePickerBuilder(this, new DatePickerBuilder.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v2) {//选中事件回调
                String time = TimeUtils.date2String(date, StringResolver.decode(""));
                if (v.getId() == R.id.et_register_date) {
                    activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etRegisterDate.setText(time);
                } else {
                    activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etIssueDate.setText(time);
                }
            }
        }).setLabels("", "", "", "", "", "")
                .setCancelText(StringResolver.decode(""))
                .setSubmitText(StringResolver.decode(""))
                .setTitleText(StringResolver.decode(""))
                .setTitleBackgroundColor(- 1)
                .setSubmitColor(ContextCompat.getColor(this, R.color.app_sdk_global_color))
                .setCancelColor(Color.parseColor(StringResolver.decode("")))
                .setTitleColor(Color.parseColor(StringResolver.decode("")))
                .setCenterTextColor(Color.parseColor(StringResolver.decode("")))
                .setDividerColor(ContextCompat.getColor(this, R.color.app_sdk_global_color))
                .setDividerType(AppSdkEtcWheelView.DividerType.FILL)
                .setRangeDate(startDate, endDate)
                .setBackgroundColor(Color.parseColor(StringResolver.decode("")))
                .setDate(endDate)
                .setLineSpacingMultiplier(3.0F)
                .build()
                .show();
    }


    /**
     * 请求车身颜色列表
     */
    private void requestColorList() {
        // Marks the pending request as the colour list so onSuccess parses the response with case
        // 2.
        requestCode = 2;
        // The request id is a random UUID with a resolved character sequence removed. The
        // timestamp is in whole seconds, for example 12,345 ms becomes 12.
        String requestId = UUID.randomUUID().toString().replace(StringResolver.decode(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000L;
        Map<String, String> paramsMap = new HashMap<>();
        // The endpoint depends on the app mode; the request body is an empty JSON object.
        String url = StringResolver.decode(StringResolver.decode("").equals(AppConstants.getAppMode()) ? "" : "");

        ApiRequest apiRequest = new ApiRequest(new JSONObject(paramsMap), url,   this, requestId, timestamp);
        apiRequest.setResponseListener(this);
        apiRequest.sendJson();
    }

    /**
     * Lays out the title bar and back button, and shows the step indicator only in one app mode.
     */
    private void initTitleBar() {
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) activityAppSdkImproveVehicleInformationBinding.titleBar.getLayoutParams();
        // A top margin equal to the status-bar height keeps the title bar below the status bar.
        titleLayoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkImproveVehicleInformationBinding.titleBar.setLayoutParams(titleLayoutParams);
        activityAppSdkImproveVehicleInformationBinding.titleBar.getTitleButton().setText(StringResolver.decode(""));
        activityAppSdkImproveVehicleInformationBinding.titleBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back button is routed to onViewClick, which finishes the activity.
        activityAppSdkImproveVehicleInformationBinding.titleBar.getLeftButton().setOnClickListener(this);
        if (StringResolver.decode("").equals(AppConstants.getAppMode())) {
            activityAppSdkImproveVehicleInformationBinding.stepView.getRoot().setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(activityAppSdkImproveVehicleInformationBinding.stepView.getRoot(), View.VISIBLE);
        } else {
            activityAppSdkImproveVehicleInformationBinding.stepView.getRoot().setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(activityAppSdkImproveVehicleInformationBinding.stepView.getRoot(), View.GONE);
        }
    }

    @Override
    public void onViewClick(View view) {
        // Handles every registered click by comparing view ids.
        if (view.getId() == R.id.leftButton) {
            finish();
        } else if (view.getId() == R.id.etclibrary_btn_next) {
            // Clearing focus fires onFocusChange on the field that had it, which clears that
            // field's old error marker before this run of checks.
            activityAppSdkImproveVehicleInformationBinding.etVin.clearFocus();
            activityAppSdkImproveVehicleInformationBinding.etOwner.clearFocus();
            activityAppSdkImproveVehicleInformationBinding.etVehicleType.clearFocus();
            activityAppSdkImproveVehicleInformationBinding.etEngineNo.clearFocus();
            activityAppSdkImproveVehicleInformationBinding.etPlateNumber.clearFocus();
            activityAppSdkImproveVehicleInformationBinding.etUseCharacter.clearFocus();

            if (appSdkOCRDrivingLicenseFront == null) {
                MessageHelper.getInstance().showMessage(StringResolver.decode(""), this);
                return;
            }
            if (appSdkOCRDrivingLicenseBack == null) {
                MessageHelper.getInstance().showMessage(StringResolver.decode(""), this);
                return;
            }

            // Vehicle type and owner are checked untrimmed, while the other fields are trimmed
            // first.
            String vehicleType = activityAppSdkImproveVehicleInformationBinding.etVehicleType.getText().toString();
            String owner = activityAppSdkImproveVehicleInformationBinding.etOwner.getText().toString();
            String use = activityAppSdkImproveVehicleInformationBinding.etUseCharacter.getText().toString().trim();
            String vin = activityAppSdkImproveVehicleInformationBinding.etVin.getText().toString().trim();
            String engine = activityAppSdkImproveVehicleInformationBinding.etEngineNo.getText().toString().trim();

            // The expected plate comes from the parsed back side, not from the front side that
            // filled the plate field.
            String plateNumber = appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getPlateNumber();

            // The spaces that onSuccess puts into the plate field are stripped and the province
            // prefix is added. For example, a province of "P" and a field of "A 12345" give
            // "PA12345", which is 7 characters.
            String plate = activityAppSdkImproveVehicleInformationBinding.etPlateNumber.getText().toString().trim().replaceAll(" ", "");
            // 号牌号码
            String plateNumberText = activityAppSdkImproveVehicleInformationBinding.tvPlateProvince.getText().toString().trim() + plate;
            String registerDate = activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etRegisterDate.getText().toString().trim();
            String issueDate = activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etIssueDate.getText().toString().trim();

            // Each date must match a pattern resolved at runtime; a failure shows the error text,
            // sets the error background, and stops the checks.
            if (! RegexUtils.isMatch(StringResolver.decode(""), registerDate)) {
                activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.tvRegisterDateError.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.tvRegisterDateError, View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.tvRegisterDateError.setText(StringResolver.decode(""));
                activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etRegisterDate.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }
            if (! RegexUtils.isMatch(StringResolver.decode(""), issueDate)) {
                activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.tvIssueDateError.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.tvIssueDateError, View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.tvIssueDateError.setText(StringResolver.decode(""));
                activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etIssueDate.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }

            if (! RegexUtils.isMatch(StringResolver.decode(""), engine)) {
                activityAppSdkImproveVehicleInformationBinding.tvEngineNoError.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(activityAppSdkImproveVehicleInformationBinding.tvEngineNoError, View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.tvEngineNoError.setText(StringResolver.decode(""));
                activityAppSdkImproveVehicleInformationBinding.etEngineNo.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }

            if (! RegexUtils.isMatch(StringResolver.decode(""), vin)) {
                activityAppSdkImproveVehicleInformationBinding.tvVinError.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(activityAppSdkImproveVehicleInformationBinding.tvVinError, View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.tvVinError.setText(StringResolver.decode(""));
                activityAppSdkImproveVehicleInformationBinding.etVin.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }

            if (! RegexUtils.isMatch(StringResolver.decode(""), owner)) {
                activityAppSdkImproveVehicleInformationBinding.tvOwnerError.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(activityAppSdkImproveVehicleInformationBinding.tvOwnerError, View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.tvOwnerError.setText(StringResolver.decode(""));
                activityAppSdkImproveVehicleInformationBinding.etOwner.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }

            if (! RegexUtils.isMatch(StringResolver.decode(""), vehicleType)) {
                activityAppSdkImproveVehicleInformationBinding.tvVehicleTypeError.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(activityAppSdkImproveVehicleInformationBinding.tvVehicleTypeError, View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.tvVehicleTypeError.setText(StringResolver.decode(""));
                activityAppSdkImproveVehicleInformationBinding.etVehicleType.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }

            if (! RegexUtils.isMatch(StringResolver.decode(""), use)) {
                activityAppSdkImproveVehicleInformationBinding.tvUseCharacterError.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(activityAppSdkImproveVehicleInformationBinding.tvUseCharacterError, View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.tvUseCharacterError.setText(StringResolver.decode(""));
                // This branch also sets the use-character field visible, unlike the other field
                // failures.
                activityAppSdkImproveVehicleInformationBinding.etUseCharacter.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(activityAppSdkImproveVehicleInformationBinding.etUseCharacter, View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.etUseCharacter.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }

            // No colour picked yet; onItemClick replaces the initial minus one.
            if (colorId == - 1) {
                MessageHelper.getInstance().showMessage(StringResolver.decode(""), this);
                return;
            }

            // Colour id 0 requires a 7-character plate, province included; colour id 4 requires 8
            // characters, as checked just below. Other colour ids skip the length check.
            if (colorId == 0 && plateNumberText.length() != 7) {
                activityAppSdkImproveVehicleInformationBinding.tvPlateNumberError.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(activityAppSdkImproveVehicleInformationBinding.tvPlateNumberError, View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.tvPlateNumberError.setText(StringResolver.decode(""));
                return;
            }
            if (colorId == 4 && plateNumberText.length() != 8) {
                activityAppSdkImproveVehicleInformationBinding.tvPlateNumberError.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(activityAppSdkImproveVehicleInformationBinding.tvPlateNumberError, View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.tvPlateNumberError.setText(StringResolver.decode(""));
                return;
            }

            // The plate comparison is skipped when AppConstants says plate checking is off;
            // otherwise the joined plate must equal the back-side plate exactly.
            if (! (AppConstants.isPlateCheckSkipped()) && (!plateNumber.equals(plateNumberText))) {
                MessageHelper.getInstance().showMessage(StringResolver.decode(""), this);
                return;
            }


            // One app mode always asks for confirmation; otherwise the account configuration
            // decides between the confirmation dialog and a direct submit.
            if (StringResolver.decode("").equals(AppConstants.getAppMode())) {
                showConfirmDialog();
            } else {
                if (SessionManager.getInstance().getAccountConfig().isConfirmRequired()) {
                    showConfirmDialog();
                } else {
                    submitVehicleInfo();
                }
            }
        } else if (view.getId() == R.id.etclibrary_flyt_vehiclelicense_front) {
            // The request codes 999 (front) and 888 (back) go through openCamera and come back in
            // onActivityResult, which picks the preview and side to use from them.
            openCamera(999);
        } else if (view.getId() == R.id.etclibrary_flyt_vehiclelicense_back) {
            openCamera(888);
        } else if (view.getId() == R.id.etclibrary_tv_register_etc_select_card_color || view.getId() == R.id.etclibrary_img_register_etc_select_card_color || view.getId() == R.id.ll_etc_select_card_color) {
            showColorDialog();
            // The arrow points up while the colour dialog is open; the cancel click, the close
            // listener and onItemClick turn it down again.
            activityAppSdkImproveVehicleInformationBinding.imgSelectCardColor.setImageResource(R.mipmap.svw_spinner_arrow_up);
        } else if (view.getId() == R.id.tv_dialog_cancel) {
            appSdkBottomSelectDialog.dismiss();
            activityAppSdkImproveVehicleInformationBinding.imgSelectCardColor.setImageResource(R.mipmap.svw_spinner_arrow_down);
        } else if (view.getId() == R.id.et_register_date || view.getId() == R.id.et_issue_date) {
            // 日期输入框点击不做处理
        } else if (view.getId() == R.id.tv_show_more_vehicle_info) {
            // The tag works as a toggle state: when it equals the resolved value the section is
            // expanded, otherwise it is collapsed, and updateShowMoreButton stores the new tag
            // each time.
            if (StringResolver.decode("").equals(activityAppSdkImproveVehicleInformationBinding.tvShowMoreVehicleInfo.getTag())) {
                updateShowMoreButton(View.VISIBLE, StringResolver.decode(""), StringResolver.decode(""), R.mipmap.svw_spinner_arrow_up);
            } else {
                updateShowMoreButton(View.GONE, StringResolver.decode(""), StringResolver.decode(""), R.mipmap.svw_spinner_arrow_down);
            }
        }
    }

    /**
     * Builds a new bottom dialog 200 dp tall around the shared colour adapter and shows it.
     * Closing it from outside turns the arrow down through the close listener.
     */
    private void showColorDialog() {
        appSdkBottomSelectDialog = new BottomSelectDialog(this, SizeUtils.dp2px(200.0F));
        appSdkBottomSelectDialog.setAdapter(carSelectColorAdapter);
        appSdkBottomSelectDialog.setTitleText(StringResolver.decode(""));
        appSdkBottomSelectDialog.setOnDialogCloseListener(new BottomSelectDialog.OnDialogCloseListener() {
            @Override
            public void onClose() {
                activityAppSdkImproveVehicleInformationBinding.imgSelectCardColor.setImageResource(R.mipmap.svw_spinner_arrow_down);
            }
        });

        appSdkBottomSelectDialog.show();
        // Reports the shown dialog to the VdsAgent analytics hook.
        VdsAgent.showDialog((Dialog) appSdkBottomSelectDialog);
    }

    /**
     * Shows or hides the extra-info section and updates the toggle's tag, text and trailing arrow
     * together, so the tag always matches what is on screen.
     */
    private void updateShowMoreButton(int visibility, String tag, String text, int imageId) {
        activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.getRoot().setVisibility(visibility);
        VdsAgent.onSetViewVisibility(activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.getRoot(), visibility);
        activityAppSdkImproveVehicleInformationBinding.tvShowMoreVehicleInfo.setTag(tag);
        activityAppSdkImproveVehicleInformationBinding.tvShowMoreVehicleInfo.setText(text);
        activityAppSdkImproveVehicleInformationBinding.tvShowMoreVehicleInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(imageId, null), null);
        // The arrow drawable sits 3 dp from the text.
        activityAppSdkImproveVehicleInformationBinding.tvShowMoreVehicleInfo.setCompoundDrawablePadding(SizeUtils.dp2px(3F));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The Next button state is recalculated on every keystroke in any watched field.
        updateNextButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // After each change, the three text fields are passed to EditTextUtils.checkInput,
        // whatever field changed.
        EditTextUtils.checkInput(activityAppSdkImproveVehicleInformationBinding.etOwner, this);
        EditTextUtils.checkInput(activityAppSdkImproveVehicleInformationBinding.etVehicleType, this);
        EditTextUtils.checkInput(activityAppSdkImproveVehicleInformationBinding.etUseCharacter, this);
    }

    /**
     * 设置下一步按钮状态
     */
    final void updateNextButtonState() {
        // Enables Next, then disables it if a required field is empty or either date does not
        // match the pattern. One user type needs fewer fields and skips address, nation and
        // mobile; all other types need every field. It also switches each listed field's typeface
        // between the empty and filled styles.
        activityAppSdkImproveVehicleInformationBinding.btnNext.setEnabled(true);
        String plateNumber = activityAppSdkImproveVehicleInformationBinding.etPlateNumber.getText().toString().trim().replace(" ", "");
        String vehicleType = activityAppSdkImproveVehicleInformationBinding.etVehicleType.getText().toString().trim();
        String owner = activityAppSdkImproveVehicleInformationBinding.etOwner.getText().toString().trim();
        String use = activityAppSdkImproveVehicleInformationBinding.etUseCharacter.getText().toString().trim();
        String engine = activityAppSdkImproveVehicleInformationBinding.etEngineNo.getText().toString().trim();
        String vin = activityAppSdkImproveVehicleInformationBinding.etVin.getText().toString().trim();
        String registerDate = activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etRegisterDate.getText().toString().trim();
        String issueDate = activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etIssueDate.getText().toString().trim();
        String ownerAddress = activityAppSdkImproveVehicleInformationBinding.etOwnerAddress.getText().toString().trim();
        String ownerId = activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerId.getText().toString().trim();
        String ownerCardType = activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerCardType.getText().toString().trim();
        String ownerCardSex = activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerCardSex.getText().toString().trim();
        String ownerCardMobile = activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerCardMobile.getText().toString().trim();
        String ownerCardNation = activityAppSdkImproveVehicleInformationBinding.etOwnerCardNation.getText().toString().trim();

        // Dates are checked against the same patterns the Next checks use, so the button stays
        // disabled for a date that Next would reject.
        boolean isInvalidRegisterDate = ! RegexUtils.isMatch(StringResolver.decode(""), registerDate);
        boolean isInvalidIssueDate = ! RegexUtils.isMatch(StringResolver.decode(""), issueDate);
        if(StringResolver.decode("").equals(AppConstants.getUserType())){
            if (TextUtils.isEmpty(plateNumber) ||
                    TextUtils.isEmpty(plateNumber) ||
                    TextUtils.isEmpty(vehicleType) ||
                    TextUtils.isEmpty(owner) ||
                    TextUtils.isEmpty(use) ||
                    TextUtils.isEmpty(engine) ||
                    TextUtils.isEmpty(vin) ||
                    TextUtils.isEmpty(registerDate) || TextUtils.isEmpty(issueDate) ||
                    isInvalidRegisterDate || isInvalidIssueDate ||

                    TextUtils.isEmpty(ownerId) || TextUtils.isEmpty(ownerCardType) || TextUtils.isEmpty(ownerCardSex)) {

                activityAppSdkImproveVehicleInformationBinding.btnNext.setEnabled(false);
            } else {
                activityAppSdkImproveVehicleInformationBinding.btnNext.setEnabled(true);
            }
        } else {
            if (TextUtils.isEmpty(plateNumber) ||
                    TextUtils.isEmpty(plateNumber) ||
                    TextUtils.isEmpty(vehicleType) ||
                    TextUtils.isEmpty(owner) ||
                    TextUtils.isEmpty(use) ||
                    TextUtils.isEmpty(engine) ||
                    TextUtils.isEmpty(vin) ||
                    TextUtils.isEmpty(registerDate) || TextUtils.isEmpty(issueDate) ||
                    isInvalidRegisterDate || isInvalidIssueDate ||
                    TextUtils.isEmpty(ownerAddress) ||
                    TextUtils.isEmpty(ownerId) || TextUtils.isEmpty(ownerCardType) || TextUtils.isEmpty(ownerCardSex) ||
                    TextUtils.isEmpty(ownerCardNation) || TextUtils.isEmpty(ownerCardMobile)) {
                activityAppSdkImproveVehicleInformationBinding.btnNext.setEnabled(false);
            } else {
                activityAppSdkImproveVehicleInformationBinding.btnNext.setEnabled(true);
            }
        }
        // An empty field uses qihei and a filled one uses vw. The two date fields also switch to
        // 16 sp once filled, and nothing sets their size back if they are emptied.
        if (TextUtils.isEmpty(vin)) {
            activityAppSdkImproveVehicleInformationBinding.etVin.setTypeface(qihei);
        }else{
            activityAppSdkImproveVehicleInformationBinding.etVin.setTypeface(vw);
        }
        if (TextUtils.isEmpty(registerDate)) {
            activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etRegisterDate.setTypeface(qihei);
        }else{
            activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etRegisterDate.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etRegisterDate.setTypeface(vw);
        }
        if (TextUtils.isEmpty(ownerId)) {
            activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerId.setTypeface(qihei);
        }else{
            activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerId.setTypeface(vw);
        }
        if (TextUtils.isEmpty(ownerCardType)) {
            activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerCardType.setTypeface(qihei);
        }else{
            activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerCardType.setTypeface(vw);
        }
        if (TextUtils.isEmpty(ownerCardSex)) {
            activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerCardSex.setTypeface(qihei);
        }else{
            activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerCardSex.setTypeface(vw);
        }
        if (TextUtils.isEmpty(issueDate)) {
            activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etIssueDate.setTypeface(qihei);
        }else{
            activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etIssueDate.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etIssueDate.setTypeface(vw);
        }
        if (TextUtils.isEmpty(engine)) {
            activityAppSdkImproveVehicleInformationBinding.etEngineNo.setTypeface(qihei);
        }else{
            activityAppSdkImproveVehicleInformationBinding.etEngineNo.setTypeface(vw);
        }



    }

    @Override
    public void onItemClick(View parent, int pos) {
        // Reads the picked entry from the adapter's current data, keeps its id for the checks and
        // the submit, shows its name, closes the dialog, and recalculates Next, since colour
        // changes fire no text watcher.
        String color = carSelectColorAdapter.getData().get(pos).getColorName();
        colorId = carSelectColorAdapter.getData().get(pos).getColorId();
        activityAppSdkImproveVehicleInformationBinding.tvSelectCardColor.setText(color);
        appSdkBottomSelectDialog.dismiss();
        activityAppSdkImproveVehicleInformationBinding.imgSelectCardColor.setImageResource(R.mipmap.svw_spinner_arrow_down);

        updateNextButtonState();
    }


    /**
     * Sends one licence photo as a multipart request with the side marker, user id and user type,
     * and marks the pending request as an upload (0). The loopj RequestParams.put taking a File
     * throws FileNotFoundException when the file is missing, which is why the callers catch it.
     */
    private void uploadVehicleImage(File f, String side) throws FileNotFoundException {
        requestCode = 0;
        String requestId = UUID.randomUUID().toString().replace(StringResolver.decode(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000L;
        RequestParams requestParams = new RequestParams();
        requestParams.put(StringResolver.decode(""), f);
        // Forces a multipart content type for the whole body.
        requestParams.setForceMultipartEntityContentType(true);
        requestParams.put(StringResolver.decode(""), side);
        requestParams.put(StringResolver.decode(""), SessionManager.getInstance().getUserInfo().getUserId());
        requestParams.put(StringResolver.decode(""), AppConstants.getUserType());

        // The upload endpoint, like the others, depends on the app mode.
        String url = StringResolver.decode(StringResolver.decode("").equals(AppConstants.getAppMode()) ? "" : "");

        ApiRequest apiRequest = new ApiRequest(requestParams, url,   this, requestId, timestamp);
        apiRequest.setResponseListener(this);
        apiRequest.sendMultipart();
    }


    /**
     * 展示提示框
     */
    private void showConfirmDialog() {
        // The confirm button submits the form and then closes the dialog; the cancel button only
        // closes it, leaving the form as it is.
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setTitleText(StringResolver.decode(""));
        dialog.setMessageText(StringResolver.decode(""));
        dialog.setPositiveButton(StringResolver.decode(""), new AppSdkEtcCustomAlertDialogCopy.OnCustomDialogListener() {
            @Override
            public void back() {
                // 提交信息
                AppSdkImproveVehicleInformationActivity.this.submitVehicleInfo();
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });
        dialog.setNegativeButton(StringResolver.decode(""), new AppSdkEtcCustomAlertDialogCopy.OnCustomDialogHorizontalListener() {
            @Override
            public void back() {
                // 取消
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }


    /**
     * Applies EditTextUtils' input filter to every form field, including those in the extra-info
     * section, except the date and mobile fields.
     */
    private void initInputFilters() {
        EditTextUtils.applyInputFilter(activityAppSdkImproveVehicleInformationBinding.etPlateNumber);
        EditTextUtils.applyInputFilter(activityAppSdkImproveVehicleInformationBinding.etOwner);
        EditTextUtils.applyInputFilter(activityAppSdkImproveVehicleInformationBinding.etVehicleType);
        EditTextUtils.applyInputFilter(activityAppSdkImproveVehicleInformationBinding.etUseCharacter);
        EditTextUtils.applyInputFilter(activityAppSdkImproveVehicleInformationBinding.etEngineNo);
        EditTextUtils.applyInputFilter(activityAppSdkImproveVehicleInformationBinding.etVin);
        EditTextUtils.applyInputFilter(activityAppSdkImproveVehicleInformationBinding.etOwnerAddress);
        EditTextUtils.applyInputFilter(activityAppSdkImproveVehicleInformationBinding.etOwnerCardNation);

        EditTextUtils.applyInputFilter(activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerId);
        EditTextUtils.applyInputFilter(activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerCardType);
        EditTextUtils.applyInputFilter(activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerCardSex);
    }


    /**
     * 启动相机拍摄
     */
    private void openCamera(final int requestCode) {
        // Asks for the resolved permission before starting the camera. When it is granted, the
        // target file is chosen by request code and remembered in the file field, which
        // onActivityResult uploads and onSuccess deletes. When it is denied, a dialog offers to
        // open this app's system settings page.
        PermissionUtils.permission(StringResolver.decode("")).callback(new PermissionUtils.SimpleCallback() {
            {
            }

            @Override
            public void onGranted() {
                Intent intent = new Intent(AppSdkImproveVehicleInformationActivity.this, CameraActivity.class);
                // 设置图片保存路径
                if (requestCode == 999) {
                    file = new File(PathUtils.getExternalPicturesPath() + StringResolver.decode(""));
                    intent.putExtra(StringResolver.decode(""), file.getAbsolutePath());
                } else if (requestCode == 888) {
                    file = new File(PathUtils.getExternalPicturesPath() + StringResolver.decode(""));
                    intent.putExtra(StringResolver.decode(""), file.getAbsolutePath());
                }
                intent.putExtra(StringResolver.decode(""), StringResolver.decode(""));
                // The same request code comes back in onActivityResult to identify the side.
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void onDenied() {
                AppSdkEtcCustomAlertDialogCopy deniedDialog = new AppSdkEtcCustomAlertDialogCopy(AppSdkImproveVehicleInformationActivity.this);
                deniedDialog.setMessage(getString(R.string.kamenwheel_globalToast_allow_settings_for_camera));
                deniedDialog.setNegativeButton(getString(R.string.kamenwheel_globalToast_allow_setting_cancel), deniedDialog::dismiss);
                deniedDialog.setPositiveButton(getString(R.string.kamenwheel_globalToast_allow_setting_confirm), () -> {
                    deniedDialog.dismiss();
                    // Opens the app-details settings screen for this package so the permission can
                    // be granted by hand.
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                });
                deniedDialog.show();
            }
        }).request();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful camera results are handled; a cancelled capture leaves the previews and
        // the OCR state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 1 decodes the photo at full resolution for the preview.
            options.inSampleSize = 1;
            // The preview is decoded from the path returned by the camera activity, while the
            // upload sends the file field chosen in openCamera.
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(data.getStringExtra(StringResolver.decode("")), options);
            if (requestCode == 888) {
                activityAppSdkImproveVehicleInformationBinding.tvLicenseBackTip.setText(StringResolver.decode(""));
                activityAppSdkImproveVehicleInformationBinding.tvLicenseBackTip.setTextColor(Color.WHITE);
                activityAppSdkImproveVehicleInformationBinding.imgLicenseBack.setImageBitmap(bitmap);
                // The side is set before the upload so that onSuccess case 0 can tell which result
                // class to parse the response into.
                side = StringResolver.decode("");
                try {
                    uploadVehicleImage(file, side);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // The tip background changes only after the upload has been sent; it does not wait
                // for the upload to succeed.
                activityAppSdkImproveVehicleInformationBinding.layoutLicenseBackTip.setBackgroundColor(Color.parseColor(StringResolver.decode("")));
            } else if (requestCode == 999) {
                activityAppSdkImproveVehicleInformationBinding.tvLicenseFrontTip.setText(StringResolver.decode(""));
                activityAppSdkImproveVehicleInformationBinding.tvLicenseFrontTip.setTextColor(Color.WHITE);
                activityAppSdkImproveVehicleInformationBinding.imgLicenseFront.setImageBitmap(bitmap);
                side = StringResolver.decode("");
                try {
                    uploadVehicleImage(file, side);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                activityAppSdkImproveVehicleInformationBinding.layoutLicenseFrontTip.setBackgroundColor(Color.parseColor(StringResolver.decode("")));
            }

            // Recalculated here because a new photo changes which fields may be filled.
            updateNextButtonState();
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs once, when a message reaches the handler that onError gave to MessageHelper for a
        // submit error with code 6000. The handler is dropped here, and onResume recreates it.
        handler.removeMessages(0);
        handler = null;
        // Restores MessageHelper to its default cancelable, handler-free state, as set before
        // onError attached the handler.
        MessageHelper.getInstance().setCancelable(true);
        MessageHelper.getInstance().setHandler((Handler) null);

        // Packs the chosen colour, brand, OBU id, an empty remark and the car brand so the next
        // screen can continue with the same vehicle.
        AppSdkVehicleOcrEntity appSdkVehicleOcrEntity = new AppSdkVehicleOcrEntity();
        appSdkVehicleOcrEntity.setColorId(colorId);
        appSdkVehicleOcrEntity.setBrandId(brandId);
        appSdkVehicleOcrEntity.setObuId(obuIdContent);
        appSdkVehicleOcrEntity.setRemark("");
        appSdkVehicleOcrEntity.setCarBrand(carBrand);
        // With a submit pending (1), requestCode is reset to 0 and the truck-info screen opens;
        // any other code opens the register screen with a false flag extra. Both screens receive
        // the entity and both parsed licence sides.
        if (requestCode == 1) {
            requestCode = 0;
            startActivity(new Intent(this, AppSdkRegisterTruckInfoActivity.class)
                    .putExtra(StringResolver.decode(""), appSdkVehicleOcrEntity)
                    .putExtra(StringResolver.decode(""), appSdkOCRDrivingLicenseFront)
                    .putExtra(StringResolver.decode(""), appSdkOCRDrivingLicenseBack));
        } else {
            startActivity(new Intent(this, AppSdkRegisterEtcActivity.class).putExtra(StringResolver.decode(""), false)
                    .putExtra(StringResolver.decode(""), appSdkVehicleOcrEntity)
                    .putExtra(StringResolver.decode(""), appSdkOCRDrivingLicenseFront)
                    .putExtra(StringResolver.decode(""), appSdkOCRDrivingLicenseBack));
        }

        // Returning false means the message counts as unhandled by this callback, so the Handler's
        // own handleMessage also runs.
        return false;
    }

    /**
     * Builds the full form payload and sends it as JSON, marking the pending request as the submit
     * (1). Both parsed licence entities must be non-null, as the Next checks and the confirm
     * dialog ensure. The values come from three sources: the edited fields, the raw parsed results
     * (some, such as VIN and engine number, appear in both), and the intent extras.
     */
    final void submitVehicleInfo() {
        String plate = activityAppSdkImproveVehicleInformationBinding.etPlateNumber.getText().toString().trim().replaceAll(" ", "");
        // The plate is joined the same way as in the Next checks, so the submitted value is the
        // one that was checked.
        String plateNumberText = activityAppSdkImproveVehicleInformationBinding.tvPlateProvince.getText().toString().trim() + plate;
        requestCode = 1;
        String requestId = UUID.randomUUID().toString().replace(StringResolver.decode(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000L;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(StringResolver.decode(""), String.valueOf(colorId));
        paramsMap.put(StringResolver.decode(""), plateNumberText);
        paramsMap.put(StringResolver.decode(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getIssueDate());
        paramsMap.put(StringResolver.decode(""), activityAppSdkImproveVehicleInformationBinding.etOwner.getText().toString().trim());
        paramsMap.put(StringResolver.decode(""), activityAppSdkImproveVehicleInformationBinding.etVehicleType.getText().toString().trim());
        paramsMap.put(StringResolver.decode(""), activityAppSdkImproveVehicleInformationBinding.etVin.getText().toString().trim());
        paramsMap.put(StringResolver.decode(""), appSdkOCRDrivingLicenseFront.getImage());
        paramsMap.put(StringResolver.decode(""), appSdkOCRDrivingLicenseBack.getImage());
        paramsMap.put(StringResolver.decode(""), StringResolver.decode(""));
        paramsMap.put(StringResolver.decode(""), StringResolver.decode(""));
        paramsMap.put(StringResolver.decode(""), obuIdContent);
        paramsMap.put(StringResolver.decode(""), activityAppSdkImproveVehicleInformationBinding.etEngineNo.getText().toString().trim());
        paramsMap.put(StringResolver.decode(""), activityAppSdkImproveVehicleInformationBinding.etOwnerCardNation.getText().toString().trim());
        paramsMap.put(StringResolver.decode(""), activityAppSdkImproveVehicleInformationBinding.etOwnerAddress.getText().toString().trim());
        paramsMap.put(StringResolver.decode(""), activityAppSdkImproveVehicleInformationBinding.etUseCharacter.getText().toString().trim());
        paramsMap.put(StringResolver.decode(""), activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etRegisterDate.getText().toString().trim());
        paramsMap.put(StringResolver.decode(""), activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etIssueDate.getText().toString().trim());
        paramsMap.put(StringResolver.decode(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getIssueDate());
        paramsMap.put(StringResolver.decode(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getEngineNo());
        paramsMap.put(StringResolver.decode(""), activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerCardType.getText().toString().trim());
        paramsMap.put(StringResolver.decode(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getOwnerCardMobile());
        paramsMap.put(StringResolver.decode(""), activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerCardSex.getText().toString().trim());
        paramsMap.put(StringResolver.decode(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getVin());
        paramsMap.put(StringResolver.decode(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getRecordNumber());
        paramsMap.put(StringResolver.decode(""), activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerId.getText().toString().trim());
        paramsMap.put(StringResolver.decode(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getIssueDate());
        paramsMap.put(StringResolver.decode(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getIssuingAuthority());
        // Still null unless a user-info response has already arrived earlier in this activity's
        // life.
        paramsMap.put(StringResolver.decode(""), vehicleNo);
        paramsMap.put(StringResolver.decode(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getVehicleType());
        paramsMap.put(StringResolver.decode(""), "");
        paramsMap.put(StringResolver.decode(""), brandId);
        paramsMap.put(StringResolver.decode(""), carBrand);
        paramsMap.put(StringResolver.decode(""), AppConstants.getUserType());
        paramsMap.put(StringResolver.decode(""), SessionManager.getInstance().getUserInfo().getUserId());

        // Channel code and install code are added only in the one app mode.
        if (StringResolver.decode("").equals(AppConstants.getAppMode())) {
            paramsMap.put(StringResolver.decode(""), AppConstants.getChannelCode());
            paramsMap.put(StringResolver.decode(""), installCode);
        }
        String url = StringResolver.decode(StringResolver.decode("").equals(AppConstants.getAppMode()) ? "" : "");
        ApiRequest apiRequest = new ApiRequest(new JSONObject(paramsMap), url,   this, requestId, timestamp);
        apiRequest.setResponseListener(this);
        apiRequest.sendJson();
    }


    /**
     * Empty because results in this class arrive through onSuccess and onError.
     */
    @Override
    public void onResponse(Object response) {
    }

    @Override
    public void onError(int resultCode, String errorMessage) {
        // A submit error with code 6000 is shown as a non-cancelable message tied to the handler,
        // so dismissing it leads to handleMessage and the next screen; other errors just show
        // their message.
        if (requestCode == 1 && resultCode == 6000) {
            MessageHelper.getInstance().setHandler(handler).setCancelable(false).showMessage(errorMessage, this);
        } else {
            MessageHelper.getInstance().showMessage(errorMessage, this);
        }
        // Every error, of any request, expands the extra-info section.
        updateShowMoreButton(View.VISIBLE, StringResolver.decode(""), StringResolver.decode(""), R.mipmap.svw_spinner_arrow_up);

    }

    @Override
    public void onSuccess(String response) {
        // Dispatches on the pending-request code set by the last sender, not on anything in the
        // response itself.
        switch (requestCode) {
            case 0:
                // Upload result: the side chosen in onActivityResult decides whether the JSON is
                // parsed as the front or the back.
                if (side.equals(StringResolver.decode(""))) {
                    appSdkOCRDrivingLicenseFront = GsonUtils.fromJson(response, AppSdkOCRDrivingLicenseFront.class);
                    // 正面信息
                    String plateNumber = appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getPlateNumber();
                    // 填其他信息
                    activityAppSdkImproveVehicleInformationBinding.etOwner.setText(appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getOwner());
                    activityAppSdkImproveVehicleInformationBinding.etVehicleType.setText(appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getVehicleType());
                    activityAppSdkImproveVehicleInformationBinding.etUseCharacter.setText(appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getUseCharacter());
                    activityAppSdkImproveVehicleInformationBinding.etEngineNo.setText(appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getEngineNo());
                    activityAppSdkImproveVehicleInformationBinding.etVin.setText(appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getVin());
                    activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etRegisterDate.setText(appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getRegisterDate());
                    activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etIssueDate.setText(appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getIssueDate());
                    activityAppSdkImproveVehicleInformationBinding.etOwnerAddress.setText(appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getOwnerAddress());
                    activityAppSdkImproveVehicleInformationBinding.etOwnerCardNation.setText(appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getOwnerCardNation());

                    // Adds an 8 dp right margin to the plate field once a front result has
                    // arrived.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkImproveVehicleInformationBinding.etPlateNumber.getLayoutParams();
                    layoutParams.rightMargin = SizeUtils.dp2px(8F);
                    activityAppSdkImproveVehicleInformationBinding.etPlateNumber.setLayoutParams(layoutParams);
                    // The plate is split into its first character, shown as the province, and the
                    // rest with a space after its first character. For example, "PA12345" becomes
                    // "P" and "A 12345", and the Next checks strip that space again. An empty
                    // plate shows a message instead and leaves both views unchanged.
                    if (! TextUtils.isEmpty(plateNumber)) {
                        String plate = plateNumber.substring(0, 1);
                        String others = plateNumber.substring(1);
                        StringBuilder plateNumberText = new StringBuilder(others);
                        plateNumberText.insert(1, " ");

                        activityAppSdkImproveVehicleInformationBinding.tvPlateProvince.setText(plate);
                        activityAppSdkImproveVehicleInformationBinding.etPlateNumber.setText(plateNumberText.toString());
                    } else {
                        MessageHelper.getInstance().showMessage(StringResolver.decode(""), this);
                    }
                    activityAppSdkImproveVehicleInformationBinding.tvPlateNumberError.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(activityAppSdkImproveVehicleInformationBinding.tvPlateNumberError, View.INVISIBLE);
                } else if (side.equals(StringResolver.decode(""))) {
                    appSdkOCRDrivingLicenseBack = GsonUtils.fromJson(response, AppSdkOCRDrivingLicenseBack.class);
                    activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerId.setText(appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getOwnerId());
                    activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerCardType.setText(appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getOwnerCardType());
                    activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerCardSex.setText(appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getOwnerCardSex());
                    activityAppSdkImproveVehicleInformationBinding.moreVehicleInfo.etOwnerCardMobile.setText(appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getOwnerCardMobile());
                }
                // The local photo is deleted once its upload has succeeded; on error it stays on
                // disk.
                FileUtils.delete(file);
                updateNextButtonState();
                break;
            case 1:
                // A successful submit chains straight into the user-info request, which changes
                // requestCode to 3.
                requestUserInfo();
                break;
            case 2:
                try {
                    // The list is cleared and refilled in place so the adapter's reference stays
                    // valid. If parsing fails partway, the entries parsed so far are kept and
                    // still pushed to the adapter.
                    colorEntities.clear();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i ++) {
                        CarColorEntity simpleCarColorEntity = GsonUtils.fromJson(jsonArray.getString(i), CarColorEntity.class);
                        colorEntities.add(simpleCarColorEntity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                carSelectColorAdapter.setData(colorEntities);
                break;
            case 3:
                // The user-info response is saved and its first vehicle becomes the current one,
                // with its vehicle number and plate also written to SharedPreferences.
                SessionManager.getInstance().saveUserInfo(response);
                AppConstants.currentVehicleIndex = 0;
                AppSdkUserInfoFullEntity.VehiclesBean vehiclesBean = SessionManager.getInstance().getVehicle(AppConstants.currentVehicleIndex);
                vehicleNo = vehiclesBean.getVehicleNo();
                SPUtils.getInstance().put(StringResolver.decode(""), vehicleNo);
                SPUtils.getInstance().put(StringResolver.decode(""), vehiclesBean.getVehiclePlate());
                // In one app mode the next screen depends on the user type: bank-bound or
                // bank-selection screens for one type, and for other types the register screen or
                // the bank-selection screen if the user still needs to pick a bank. In the other
                // mode, the raw response and OBU id go to the activation screen through
                // ActivityLauncher.
                if ((AppConstants.getAppMode()).equals(StringResolver.decode(""))) {
                    if ((StringResolver.decode("")).equals(AppConstants.getUserType())) {
                        if (vehiclesBean.isBankBound()) {
                            startActivity(new Intent(this, AppSdkMinistryCenterRegisterBoundBankActivity.class));
                        } else {
                            startActivity(new Intent(this, AppSdkMinistryCenterSelectBankActivity.class));
                        }
                    } else {
                        if (SessionManager.getInstance().getUserInfo().needSelectBank()) {
                            startActivity(new Intent(this, AppSdkRegisterSelectBankActivity.class));
                        } else {
                            startActivity(new Intent(this, AppSdkRegisterEtcActivity.class));
                        }
                    }
                } else {
                    ActivityLauncher.getInstance().start(new Intent(this, AppSdkRegisterEtcActivationActivity.class)
                            .putExtra(StringResolver.decode(""), response).putExtra(StringResolver.decode(""), obuIdContent), this);
                }
                break;
        }
    }

    /**
     * 请求用户信息
     */
    private void requestUserInfo() {
        // Marks the pending request as user info (3) and posts an empty JSON body to a single
        // endpoint that, unlike the others, does not depend on the app mode.
        requestCode = 3;
        String requestId = UUID.randomUUID().toString().replace(StringResolver.decode(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000L;
        Map<String, String> paramsMap = new HashMap<>();

        ApiRequest apiRequest = new ApiRequest(new JSONObject(paramsMap), StringResolver.decode(""),   this, requestId, timestamp);
        apiRequest.setResponseListener(this);
        apiRequest.sendJson();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling is left entirely to the base class.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The restart and start hooks bracket the super calls with NBS timing markers; onStop
        // reports to the NBS state monitor before its super call.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
