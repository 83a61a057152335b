/*
 * Lets the user review and correct a stored vehicle record, either by typing or by photographing
 * both sides of the vehicle license for OCR, and then submits the edited record. On start it
 * fetches a vehicle color list, and the response to that call triggers a second call for the
 * stored vehicle, whose fields then fill the form. Each camera capture returns through
 * onActivityResult, is uploaded, and the OCR reply overwrites the matching group of fields. Every
 * watched text change re-runs refreshSubmitState, which enables the submit button and picks
 * typefaces. All four network calls share the single requestCode field, and onSuccess and
 * onFailure read that field to decide how to handle each reply, so calls are sent one after
 * another rather than together.
 */
package com.valtafen.etclibrary.activity.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.databinding.AppSdkUpdateVehicleInformationBinding;
import com.valtafen.etclibrary.activity.adapter.CarColorAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.http.ApiRequest;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseBack;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseFront;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.AppSdkVehicleEntity;
import com.valtafen.etclibrary.entity.CarColorEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.OnViewClickListener;
import com.valtafen.etclibrary.listener.ResponseListener;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utilcode.util.FileUtils;
import com.valtafen.etclibrary.utilcode.util.GsonUtils;
import com.valtafen.etclibrary.utilcode.util.KeyboardUtils;
import com.valtafen.etclibrary.utilcode.util.LogUtils;
import com.valtafen.etclibrary.utilcode.util.PathUtils;
import com.valtafen.etclibrary.utilcode.util.PermissionUtils;
import com.valtafen.etclibrary.utilcode.util.SPUtils;
import com.valtafen.etclibrary.utilcode.util.SizeUtils;
import com.valtafen.etclibrary.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.utils.DatePickerBuilder;
import com.valtafen.etclibrary.utils.EditTextUtils;
import com.valtafen.etclibrary.utils.FontManager;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.SessionManager;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;
import com.valtafen.etclibrary.widgetview.BottomSelectDialog;
import com.valtafen.etclibrary.widgetview.listener.OnDatePickedListener;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own TextWatcher, focus listener, adapter item listener and network
 * ResponseListener, so every callback lands here and works on the same fields. The view-click
 * dispatch, onViewClick, tells sources apart by view id.
 */
public class AppSdkUpdateVehicleInformationActivity extends AppSdkBaseActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, OnViewClickListener, ResponseListener {
    private AppSdkUpdateVehicleInformationBinding activityAppSdkUpdateVehicleInformationBinding;
    /**
     * Built anew each time showColorSelectDialog runs. onItemClick and the cancel branches dismiss
     * whichever instance is current.
     */
    BottomSelectDialog appSdkBottomSelectDialog;
    /**
     * Parsed from an OCR reply when the uploaded side matches the second resolved marker in
     * onSuccess, and then copied into the fields on the back of the license.
     */
    private AppSdkOCRDrivingLicenseBack appSdkOCRDrivingLicenseBack;
    /**
     * Parsed from an OCR reply when the uploaded side matches the first resolved marker in
     * onSuccess, and then copied into the plate, date and identity fields.
     */
    private AppSdkOCRDrivingLicenseFront appSdkOCRDrivingLicenseFront;
    /**
     * Stored vehicle loaded by loadVehicleInfo. Submission reads its owner certificate data and
     * vehicle id, and the name check in onViewClick compares against its chinese name, so both
     * need this to be loaded first.
     */
    private AppSdkVehicleEntity appSdkVehicleEntity;
    private CarColorAdapter carSelectColorAdapter;
    /**
     * Color options filled in place by the color-list reply. The same list object is handed to
     * CarColorAdapter in bindListeners, and onItemClick reads the chosen entry back through the
     * adapter.
     */
    private ArrayList<CarColorEntity> colorEntities;
    /**
     * Capture target chosen in openCamera before the camera starts. onActivityResult uploads this
     * file, not the path returned in the intent, and a successful OCR reply deletes it.
     */
    private File file;
    /**
     * Read once from the launching intent and sent unchanged in the update request.
     */
    private String obuIdContent;
    /**
     * Used for a field while it is empty; brandTypeface replaces it once the field has text, see
     * updateFieldTypeface.
     */
    private Typeface qihei;
    // 0 = license OCR upload, 1 = submit update, 2 = color list, 3 = vehicle info
    private int requestCode;
    /**
     * Vehicle number passed in by the launching intent. It is sent both when loading the stored
     * record and when submitting the update.
     */
    private String vehicleNo;
    Typeface brandTypeface;

    /**
     * Set in onActivityResult just before an upload, so that the OCR reply in onSuccess case 0
     * knows whether to parse front or back data.
     */
    private String side = "";
    /**
     * Stays -1 until a color is picked in onItemClick. onViewClick refuses to submit while it is
     * -1, and also uses it to choose the expected plate length.
     */
    private int colorId = -1;

    /**
     * Setup order matters here. colorEntities must exist before bindListeners hands it to the
     * adapter, and requestColorList starts the chain whose second reply fills the form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view binding is inflated once and kept, and every other method reaches views only
        // through it.
        this.activityAppSdkUpdateVehicleInformationBinding = AppSdkUpdateVehicleInformationBinding.inflate(LayoutInflater.from(this));
        setContentView(this.activityAppSdkUpdateVehicleInformationBinding.getRoot());
        MessageHelper.getInstance().setHandler((Handler) null);
        // Both extras are read with resolved keys. A missing extra leaves the field null, and that
        // null is later sent as-is in the request parameters.
        this.vehicleNo = getIntent().getStringExtra(StringResolver.resolve(""));
        this.obuIdContent = getIntent().getStringExtra(StringResolver.resolve(""));
        this.colorEntities = new ArrayList<>();
        initTitleBar();
        bindListeners();
        // Only the color list is requested here. loadVehicleInfo is called from the color-list
        // reply, so the two calls never overlap on the shared requestCode.
        requestColorList();
        // Typefaces are loaded after the listeners are bound. They are first needed when a reply
        // or a keystroke runs refreshSubmitState.
        this.qihei = FontManager.getInstance().getQiheiTypeface();
        this.brandTypeface = FontManager.getInstance().getBrandTypeface();
    }

    /**
     * Posts a JSON request for the stored vehicle and marks requestCode as 3, so that onSuccess
     * parses the reply into appSdkVehicleEntity and fills the form.
     */
    private void loadVehicleInfo() {
        this.requestCode = 3;
        // Each request gets a fresh auth key, made from a random UUID string with a resolved
        // substring removed. It is sent together with a timestamp in whole seconds.
        String authKey = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        // Milliseconds are truncated to seconds by integer division, for example 12,345,678 ms
        // becomes 12,345.
        Long time = Long.valueOf(TimeUtils.getNowMills() / 1000);
        Map<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve(""), this.vehicleNo);
        // The vehicle code comes from the session's vehicle at the global
        // AppConstants.vehicleIndex. A successful submit resets that index to 0.
        params.put(StringResolver.resolve(""), SessionManager.getInstance().getVehicle(AppConstants.vehicleIndex).getVehicleCode());
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), StringResolver.resolve(""), this, authKey, time.longValue());
        apiRequest.setResponseListener((ResponseListener) this);
        apiRequest.post();
    }

    /**
     * The same 16 editable fields get input setup and this TextWatcher, so any edit re-evaluates
     * the submit button. tvModel and tvEngineNumber only get click listeners, so text set on them
     * does not trigger the watcher.
     */
    private void bindListeners() {
        initInputHelpers();
        this.activityAppSdkUpdateVehicleInformationBinding.btnNext.setOnClickListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.flytVehicleLicenseFront.setOnClickListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.flytVehicleLicenseBack.setOnClickListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.tvSelectCardColor.setOnClickListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.imgSelectCardColor.setOnClickListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.tvModel.setOnClickListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.tvEngineNumber.setOnClickListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.llSelectCardColor.setOnClickListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.etRegisterDate.addTextChangedListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.etRegisterNumber.addTextChangedListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.etAddress.addTextChangedListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.etIssueDate.addTextChangedListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.etBrand.addTextChangedListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.etChineseName.addTextChangedListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.etVin.addTextChangedListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.etFileNumber.addTextChangedListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.etIssueOrgan.addTextChangedListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.etPassengerCount.addTextChangedListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.etUseCharacter.addTextChangedListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.etTotalMass.addTextChangedListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.etCurbWeight.addTextChangedListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.etCarType.addTextChangedListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.etLoadMass.addTextChangedListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.etDimensions.addTextChangedListener(this);
        // Only the address field gets the focus listener, so onFocusChange always deals with
        // etAddress.
        this.activityAppSdkUpdateVehicleInformationBinding.etAddress.setOnFocusChangeListener(this);
        this.activityAppSdkUpdateVehicleInformationBinding.tvVehicleNumber.setTypeface(FontManager.getInstance().getBrandTypeface());
        // The adapter is created before any color reply arrives. The reply later fills
        // colorEntities in place, and the adapter was built from that same list.
        this.carSelectColorAdapter = new CarColorAdapter(this, this.colorEntities);
        this.carSelectColorAdapter.setOnItemClickListener(this);
    }

    /**
     * Runs EditTextUtils.initInput on each of the 16 editable fields. These are the same fields
     * that bindListeners then watches.
     */
    private void initInputHelpers() {
        EditTextUtils.initInput(this.activityAppSdkUpdateVehicleInformationBinding.etRegisterDate);
        EditTextUtils.initInput(this.activityAppSdkUpdateVehicleInformationBinding.etRegisterNumber);
        EditTextUtils.initInput(this.activityAppSdkUpdateVehicleInformationBinding.etAddress);
        EditTextUtils.initInput(this.activityAppSdkUpdateVehicleInformationBinding.etIssueDate);
        EditTextUtils.initInput(this.activityAppSdkUpdateVehicleInformationBinding.etBrand);
        EditTextUtils.initInput(this.activityAppSdkUpdateVehicleInformationBinding.etChineseName);
        EditTextUtils.initInput(this.activityAppSdkUpdateVehicleInformationBinding.etVin);
        EditTextUtils.initInput(this.activityAppSdkUpdateVehicleInformationBinding.etFileNumber);
        EditTextUtils.initInput(this.activityAppSdkUpdateVehicleInformationBinding.etIssueOrgan);
        EditTextUtils.initInput(this.activityAppSdkUpdateVehicleInformationBinding.etPassengerCount);
        EditTextUtils.initInput(this.activityAppSdkUpdateVehicleInformationBinding.etUseCharacter);
        EditTextUtils.initInput(this.activityAppSdkUpdateVehicleInformationBinding.etTotalMass);
        EditTextUtils.initInput(this.activityAppSdkUpdateVehicleInformationBinding.etCurbWeight);
        EditTextUtils.initInput(this.activityAppSdkUpdateVehicleInformationBinding.etCarType);
        EditTextUtils.initInput(this.activityAppSdkUpdateVehicleInformationBinding.etLoadMass);
        EditTextUtils.initInput(this.activityAppSdkUpdateVehicleInformationBinding.etDimensions);
    }

    /**
     * Copies the stored vehicle into the form. Each setText on a watched field already re-runs
     * refreshSubmitState, and the explicit call at the end covers tvModel and tvEngineNumber,
     * which are not watched.
     */
    private void fillVehicleFields() {
        this.activityAppSdkUpdateVehicleInformationBinding.etFileNumber.setText(this.appSdkVehicleEntity.getFileNumber());
        this.activityAppSdkUpdateVehicleInformationBinding.etIssueOrgan.setText(this.appSdkVehicleEntity.getIssueOrgan());
        this.activityAppSdkUpdateVehicleInformationBinding.etPassengerCount.setText(this.appSdkVehicleEntity.getPassengerCount());
        this.activityAppSdkUpdateVehicleInformationBinding.etUseCharacter.setText(this.appSdkVehicleEntity.getUseCharacter());
        this.activityAppSdkUpdateVehicleInformationBinding.etTotalMass.setText(this.appSdkVehicleEntity.getTotalMass());
        this.activityAppSdkUpdateVehicleInformationBinding.etCurbWeight.setText(this.appSdkVehicleEntity.getCurbWeight());
        this.activityAppSdkUpdateVehicleInformationBinding.etCarType.setText(this.appSdkVehicleEntity.getCarType());
        this.activityAppSdkUpdateVehicleInformationBinding.etAddress.setText(this.appSdkVehicleEntity.getAddress());
        this.activityAppSdkUpdateVehicleInformationBinding.etLoadMass.setText(this.appSdkVehicleEntity.getLoadMass());
        this.activityAppSdkUpdateVehicleInformationBinding.etDimensions.setText(this.appSdkVehicleEntity.getDimensions());
        // The plate is split in two: its first character goes to tvProvince and the rest goes to
        // tvVehicleNumber with a space after the first character.
        String plate = this.appSdkVehicleEntity.getVehicleNumber();
        this.activityAppSdkUpdateVehicleInformationBinding.etRegisterNumber.setText(this.appSdkVehicleEntity.getRegisterNumber());
        this.activityAppSdkUpdateVehicleInformationBinding.etRegisterDate.setText(this.appSdkVehicleEntity.getRegisterDate());
        this.activityAppSdkUpdateVehicleInformationBinding.etIssueDate.setText(this.appSdkVehicleEntity.getIssueDate());
        this.activityAppSdkUpdateVehicleInformationBinding.etVin.setText(this.appSdkVehicleEntity.getVin());
        this.activityAppSdkUpdateVehicleInformationBinding.etChineseName.setText(this.appSdkVehicleEntity.getChineseName());
        this.activityAppSdkUpdateVehicleInformationBinding.tvModel.setText(this.appSdkVehicleEntity.getModel());
        this.activityAppSdkUpdateVehicleInformationBinding.tvEngineNumber.setText(this.appSdkVehicleEntity.getEngineNumber());
        this.activityAppSdkUpdateVehicleInformationBinding.etBrand.setText(this.appSdkVehicleEntity.getBrand());
        // Adds an 8dp right margin to the plate text view, converted to pixels for the current
        // screen density.
        LinearLayout.LayoutParams plateLayoutParams = (LinearLayout.LayoutParams) this.activityAppSdkUpdateVehicleInformationBinding.tvVehicleNumber.getLayoutParams();
        plateLayoutParams.rightMargin = SizeUtils.dp2px(8.0f);
        this.activityAppSdkUpdateVehicleInformationBinding.tvVehicleNumber.setLayoutParams(plateLayoutParams);
        // An empty plate leaves both plate views as they were. A non-empty plate needs at least
        // two characters so that index 1 exists for the insert.
        if (!TextUtils.isEmpty(plate)) {
            String provincePrefix = plate.substring(0, 1);
            String plateNumber = plate.substring(1);
            StringBuilder sb = new StringBuilder(plateNumber);
            // Worked example: plate "P12345" gives prefix "P" and remainder "12345", which is
            // shown as "1 2345". onViewClick and submitVehicleUpdate strip the space again.
            sb.insert(1, " ");
            this.activityAppSdkUpdateVehicleInformationBinding.tvProvince.setText(provincePrefix);
            this.activityAppSdkUpdateVehicleInformationBinding.tvVehicleNumber.setText(sb.toString());
        }
        refreshSubmitState();
    }

    /**
     * Overwrites the fields on the back of the license with the OCR result. The chain of getters
     * assumes the reply held both a result and back info.
     */
    private void fillBackLicenseFields() {
        this.activityAppSdkUpdateVehicleInformationBinding.etFileNumber.setText(this.appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getFileNumber());
        this.activityAppSdkUpdateVehicleInformationBinding.etIssueOrgan.setText(this.appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getIssueOrgan());
        this.activityAppSdkUpdateVehicleInformationBinding.etPassengerCount.setText(this.appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getPassengerCount());
        this.activityAppSdkUpdateVehicleInformationBinding.etUseCharacter.setText(this.appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getUseCharacter());
        this.activityAppSdkUpdateVehicleInformationBinding.etTotalMass.setText(this.appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getTotalMass());
        this.activityAppSdkUpdateVehicleInformationBinding.etCurbWeight.setText(this.appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getCurbWeight());
        this.activityAppSdkUpdateVehicleInformationBinding.etCarType.setText(this.appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getCarType());
        this.activityAppSdkUpdateVehicleInformationBinding.etLoadMass.setText(this.appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getLoadMass());
        this.activityAppSdkUpdateVehicleInformationBinding.etDimensions.setText(this.appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getDimensions());
    }

    /**
     * Overwrites the plate, dates, identity and address fields with front-side OCR values. The
     * plate is split and spaced the same way as in fillVehicleFields.
     */
    private void fillFrontLicenseFields() {
        String plate = this.appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getVehicleNumber();
        this.activityAppSdkUpdateVehicleInformationBinding.etRegisterNumber.setText(this.appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getRegisterNumber());
        this.activityAppSdkUpdateVehicleInformationBinding.etRegisterDate.setText(this.appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getRegisterDate());
        this.activityAppSdkUpdateVehicleInformationBinding.etIssueDate.setText(this.appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getIssueDate());
        this.activityAppSdkUpdateVehicleInformationBinding.etVin.setText(this.appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getVin());
        this.activityAppSdkUpdateVehicleInformationBinding.etChineseName.setText(this.appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getChineseName());
        this.activityAppSdkUpdateVehicleInformationBinding.tvModel.setText(this.appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getModel());
        this.activityAppSdkUpdateVehicleInformationBinding.tvEngineNumber.setText(this.appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getEngineNumber());
        this.activityAppSdkUpdateVehicleInformationBinding.etBrand.setText(this.appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getBrand());
        this.activityAppSdkUpdateVehicleInformationBinding.etAddress.setText(this.appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getAddress());
        LinearLayout.LayoutParams plateLayoutParams = (LinearLayout.LayoutParams) this.activityAppSdkUpdateVehicleInformationBinding.tvVehicleNumber.getLayoutParams();
        plateLayoutParams.rightMargin = SizeUtils.dp2px(8.0f);
        this.activityAppSdkUpdateVehicleInformationBinding.tvVehicleNumber.setLayoutParams(plateLayoutParams);
        if (!TextUtils.isEmpty(plate)) {
            String provincePrefix = plate.substring(0, 1);
            String plateNumber = plate.substring(1);
            StringBuilder sb = new StringBuilder(plateNumber);
            sb.insert(1, " ");
            this.activityAppSdkUpdateVehicleInformationBinding.tvProvince.setText(provincePrefix);
            this.activityAppSdkUpdateVehicleInformationBinding.tvVehicleNumber.setText(sb.toString());
        } else {
            MessageHelper.getInstance().showMessage(StringResolver.resolve(""), this);
        }
    }

    private void showDatePicker(final TextView tvDate) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        DatePickerBuilder dateBuilder = new DatePickerBuilder(this, new OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                tvDate.setText(date);
            }
        });
        dateBuilder.setLabels("", "", "", "", "", "");
        dateBuilder.setSubmitText(StringResolver.resolve("")).setCancelText(StringResolver.resolve("")).setTitleText(StringResolver.resolve("")).setBackgroundColor(-1).setSubmitColor(ContextCompat.getColor(this, R.color.app_sdk_global_color)).setCancelColor(Color.parseColor(StringResolver.resolve("")));
        dateBuilder.setTitleColor(Color.parseColor(StringResolver.resolve(""))).setTextColorOut(Color.parseColor(StringResolver.resolve(""))).setTextColorCenter(ContextCompat.getColor(this, R.color.app_sdk_global_color));
        dateBuilder.setDividerType(AppSdkEtcWheelView.DividerType.FILL);
        dateBuilder.setDateRange(startDate, endDate).setDividerColor(Color.parseColor(StringResolver.resolve(""))).setDate(endDate).setLineSpacingMultiplier(3.0f).build().show();
    }

    /**
     * Posts an empty JSON body and sets requestCode to 2. The reply fills colorEntities and then
     * starts loadVehicleInfo.
     */
    private void requestColorList() {
        this.requestCode = 2;
        String authKey = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        Long time = Long.valueOf(TimeUtils.getNowMills() / 1000);
        Map<String, Object> params = new HashMap<>();
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), StringResolver.resolve(""), this, authKey, time.longValue());
        apiRequest.setResponseListener((ResponseListener) this);
        apiRequest.post();
    }

    /**
     * Pushes the title bar down by the status bar height, sets its title, and wires the left close
     * button into this activity's click handling.
     */
    private void initTitleBar() {
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) this.activityAppSdkUpdateVehicleInformationBinding.titleBar.getLayoutParams();
        titleParams.topMargin = BarUtils.getStatusBarHeight();
        this.activityAppSdkUpdateVehicleInformationBinding.titleBar.setLayoutParams(titleParams);
        this.activityAppSdkUpdateVehicleInformationBinding.titleBar.getTitleButton().setText(StringResolver.resolve(""));
        this.activityAppSdkUpdateVehicleInformationBinding.titleBar.getLeftButton().setImageResource(R.mipmap.svw_icon_close_update_vehicle);
        this.activityAppSdkUpdateVehicleInformationBinding.titleBar.getLeftButton().setOnClickListener(this);
    }

    /**
     * Dispatches by view id: submit, the two license captures, opening or cancelling the color
     * picker, and the close button, which goes back to AppSdkBaseFragmentActivity and finishes
     * activities through AppConstants.
     */
    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.etclibrary_btn_next) {
            // The full plate is rebuilt from the two views with spaces removed. For example, "P"
            // plus "1 2345" gives "P12345", which has 6 characters.
            String vehiclenumber = this.activityAppSdkUpdateVehicleInformationBinding.tvVehicleNumber.getText().toString().trim().replaceAll(" ", "");
            String vehiclenumber1 = this.activityAppSdkUpdateVehicleInformationBinding.tvProvince.getText().toString().trim() + vehiclenumber;
            String chineseName = this.activityAppSdkUpdateVehicleInformationBinding.etChineseName.getText().toString().trim();
            // The checks run in order and stop at the first failure: a color must be chosen; color
            // id 0 needs a 7-character plate; color id 4 needs an 8-character plate; and the
            // entered name must equal the stored one.
            if (this.colorId == -1) {
                MessageHelper.getInstance().showMessage(StringResolver.resolve(""), this);
                return;
            }
            // With color id 0, "P12345" (6 characters) is rejected, while a 7-character plate
            // passes on to the name check.
            if (this.colorId == 0 && vehiclenumber1.length() != 7) {
                MessageHelper.getInstance().showMessage(StringResolver.resolve(""), this);
                return;
            }
            if (this.colorId == 4 && vehiclenumber1.length() != 8) {
                MessageHelper.getInstance().showMessage(StringResolver.resolve(""), this);
                return;
            } else if (!chineseName.equals(this.appSdkVehicleEntity.getChineseName())) {
                MessageHelper.getInstance().showMessage(StringResolver.resolve(""), this);
                return;
            } else {
                submitVehicleUpdate();
                return;
            }
        }
        // Codes 999 and 888 pass through openCamera into startActivityForResult and come back in
        // onActivityResult. There, 999 updates the front views and 888 the back views.
        if (v.getId() == R.id.etclibrary_flyt_vehiclelicense_front) {
            openCamera(999);
            return;
        }
        if (v.getId() == R.id.etclibrary_flyt_vehiclelicense_back) {
            openCamera(888);
            return;
        }
        // Any of the three color views opens the bottom picker and turns the arrow up. onItemClick
        // or cancel turns it back down.
        if (v.getId() == R.id.etclibrary_tv_register_etc_select_card_color || v.getId() == R.id.etclibrary_img_register_etc_select_card_color || v.getId() == R.id.ll_etc_select_card_color) {
            showColorSelectDialog();
            this.activityAppSdkUpdateVehicleInformationBinding.imgSelectCardColor.setImageResource(R.mipmap.svw_spinner_arrow_up);
            return;
        }
        // Closes the picker if this listener receives the cancel click. The dialog's own listener
        // in showColorSelectDialog also dismisses it, but does not reset the arrow.
        if (v.getId() == R.id.tv_dialog_cancel) {
            this.appSdkBottomSelectDialog.dismiss();
            this.activityAppSdkUpdateVehicleInformationBinding.imgSelectCardColor.setImageResource(R.mipmap.svw_spinner_arrow_down);
        } else {
            if (v.getId() == R.id.et_register_date || v.getId() == R.id.et_issue_date) {
                return;
            }
            if (v.getId() == R.id.leftButton) {
                Intent autoMain = new Intent(this, AppSdkBaseFragmentActivity.class);
                startActivity(autoMain);
                AppConstants.finishActivities();
            }
        }
    }

    /**
     * Creates a new bottom dialog, 200dp in pixels, around the shared color adapter. Item taps
     * reach onItemClick through the adapter listener set in bindListeners.
     */
    private void showColorSelectDialog() {
        this.appSdkBottomSelectDialog = new BottomSelectDialog(this, SizeUtils.dp2px(200.0f));
        this.appSdkBottomSelectDialog.setAdapter(carSelectColorAdapter);
        this.appSdkBottomSelectDialog.setTitleText(StringResolver.resolve(""));
        this.appSdkBottomSelectDialog.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (v.getId() == R.id.tv_dialog_cancel) {
                    AppSdkUpdateVehicleInformationActivity.this.appSdkBottomSelectDialog.dismiss();
                }
            }
        });
        this.appSdkBottomSelectDialog.show();
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Runs on every change to any of the 16 watched fields, so the submit button and typefaces
     * follow the text as it is typed or filled.
     */
    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        refreshSubmitState();
    }

    /**
     * After any watched field changes, the registration number and both date fields are passed to
     * EditTextUtils.formatInput, whatever field actually changed.
     */
    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        EditTextUtils.formatInput(this.activityAppSdkUpdateVehicleInformationBinding.etRegisterNumber, this);
        EditTextUtils.formatInput(this.activityAppSdkUpdateVehicleInformationBinding.etRegisterDate, this);
        EditTextUtils.formatInput(this.activityAppSdkUpdateVehicleInformationBinding.etIssueDate, this);
    }

    /**
     * Enables submit only when all 13 checked values are non-empty after trim, with spaces removed
     * from the plate. The file number, passenger count, masses, dimensions and color are not
     * checked here; the color is checked on submit.
     */
    private void refreshSubmitState() {
        String vehicleNumber = this.activityAppSdkUpdateVehicleInformationBinding.tvVehicleNumber.getText().toString().trim().replace(" ", "");
        String registerDate = this.activityAppSdkUpdateVehicleInformationBinding.etRegisterDate.getText().toString().trim();
        String registerNumber = this.activityAppSdkUpdateVehicleInformationBinding.etRegisterNumber.getText().toString().trim();
        String issueDate = this.activityAppSdkUpdateVehicleInformationBinding.etIssueDate.getText().toString().trim();
        String vin = this.activityAppSdkUpdateVehicleInformationBinding.etVin.getText().toString().trim();
        String chineseName = this.activityAppSdkUpdateVehicleInformationBinding.etChineseName.getText().toString().trim();
        String model = this.activityAppSdkUpdateVehicleInformationBinding.tvModel.getText().toString().trim();
        String engineNumber = this.activityAppSdkUpdateVehicleInformationBinding.tvEngineNumber.getText().toString().trim();
        String issueOrgan = this.activityAppSdkUpdateVehicleInformationBinding.etIssueOrgan.getText().toString().trim();
        String useCharacter = this.activityAppSdkUpdateVehicleInformationBinding.etUseCharacter.getText().toString().trim();
        String carType = this.activityAppSdkUpdateVehicleInformationBinding.etCarType.getText().toString().trim();
        String address = this.activityAppSdkUpdateVehicleInformationBinding.etAddress.getText().toString().trim();
        String branderro = this.activityAppSdkUpdateVehicleInformationBinding.etBrand.getText().toString().trim();
        // Each value is trimmed first, so a field holding only spaces counts as empty and keeps
        // the button disabled.
        if (TextUtils.isEmpty(vehicleNumber) || TextUtils.isEmpty(vehicleNumber) || TextUtils.isEmpty(registerDate) || TextUtils.isEmpty(registerNumber) || TextUtils.isEmpty(issueDate) || TextUtils.isEmpty(vin) || TextUtils.isEmpty(chineseName) || TextUtils.isEmpty(model) || TextUtils.isEmpty(engineNumber) || TextUtils.isEmpty(issueOrgan) || TextUtils.isEmpty(useCharacter) || TextUtils.isEmpty(carType) || TextUtils.isEmpty(address) || TextUtils.isEmpty(branderro)) {
            this.activityAppSdkUpdateVehicleInformationBinding.btnNext.setEnabled(false);
        } else {
            this.activityAppSdkUpdateVehicleInformationBinding.btnNext.setEnabled(true);
        }
        // Empty fields use the qihei typeface and filled ones the brand typeface.
        updateFieldTypeface(chineseName, this.activityAppSdkUpdateVehicleInformationBinding.etChineseName);
        // Model and engine number also switch to 16sp once filled (unit 2 is scaled pixels).
        // Emptying them again restores qihei but leaves the text size at 16sp.
        if (TextUtils.isEmpty(model)) {
            this.activityAppSdkUpdateVehicleInformationBinding.tvModel.setTypeface(this.qihei);
        } else {
            this.activityAppSdkUpdateVehicleInformationBinding.tvModel.setTextSize(2, 16.0f);
            this.activityAppSdkUpdateVehicleInformationBinding.tvModel.setTypeface(this.brandTypeface);
        }
        if (TextUtils.isEmpty(engineNumber)) {
            this.activityAppSdkUpdateVehicleInformationBinding.tvEngineNumber.setTypeface(this.qihei);
        } else {
            this.activityAppSdkUpdateVehicleInformationBinding.tvEngineNumber.setTextSize(2, 16.0f);
            this.activityAppSdkUpdateVehicleInformationBinding.tvEngineNumber.setTypeface(this.brandTypeface);
        }
        updateFieldTypeface(this.activityAppSdkUpdateVehicleInformationBinding.etVin.getText().toString().trim(), this.activityAppSdkUpdateVehicleInformationBinding.etVin);
        updateFieldTypeface(this.activityAppSdkUpdateVehicleInformationBinding.etFileNumber.getText().toString().trim(), this.activityAppSdkUpdateVehicleInformationBinding.etFileNumber);
        updateFieldTypeface(this.activityAppSdkUpdateVehicleInformationBinding.etPassengerCount.getText().toString().trim(), this.activityAppSdkUpdateVehicleInformationBinding.etPassengerCount);
        updateFieldTypeface(this.activityAppSdkUpdateVehicleInformationBinding.etUseCharacter.getText().toString().trim(), this.activityAppSdkUpdateVehicleInformationBinding.etUseCharacter);
        updateFieldTypeface(this.activityAppSdkUpdateVehicleInformationBinding.etCarType.getText().toString().trim(), this.activityAppSdkUpdateVehicleInformationBinding.etCarType);
    }

    /**
     * Decides the typeface from the trimmed value passed in, not from the field's own text. An
     * empty value selects qihei; otherwise brandTypeface is used.
     */
    private void updateFieldTypeface(String value, EditText editText) {
        if (TextUtils.isEmpty(value)) {
            editText.setTypeface(this.qihei);
        } else {
            editText.setTypeface(this.brandTypeface);
        }
    }

    /**
     * Makes the address field editable only while focused. Blurring it truncates it with an
     * ellipsis and removes key input again.
     */
    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activityAppSdkUpdateVehicleInformationBinding.etAddress.setEllipsize(null);
            // The key listener turns off capitalization and auto-text, so typed text is entered
            // as-is.
            this.activityAppSdkUpdateVehicleInformationBinding.etAddress.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
            // The cursor is placed at the length of the trimmed text, which is never beyond the
            // end. With trailing spaces it lands before them.
            this.activityAppSdkUpdateVehicleInformationBinding.etAddress.setSelection(this.activityAppSdkUpdateVehicleInformationBinding.etAddress.getText().toString().trim().length());
            // The soft keyboard is hidden right after the field is made editable, so focusing the
            // field alone does not leave the keyboard open.
            KeyboardUtils.hideSoftInput(this);
            return;
        }
        // With the key listener set to null, keys no longer edit the field once focus leaves.
        this.activityAppSdkUpdateVehicleInformationBinding.etAddress.setEllipsize(TextUtils.TruncateAt.END);
        this.activityAppSdkUpdateVehicleInformationBinding.etAddress.setKeyListener(null);
    }

    /**
     * Reads the tapped entry from the adapter's data by position, stores its color id for the
     * submit checks, shows its name, closes the picker and re-checks the submit button.
     */
    @Override
    public void onItemClick(View v, int position) {
        String select = this.carSelectColorAdapter.getData().get(position).getColorName();
        this.colorId = this.carSelectColorAdapter.getData().get(position).getColorId();
        this.activityAppSdkUpdateVehicleInformationBinding.tvSelectCardColor.setText(select);
        this.appSdkBottomSelectDialog.dismiss();
        this.activityAppSdkUpdateVehicleInformationBinding.imgSelectCardColor.setImageResource(R.mipmap.svw_spinner_arrow_down);
        refreshSubmitState();
    }

    /**
     * Sends the captured image and the side marker as a multipart upload with requestCode 0, so
     * that onSuccess case 0 parses OCR data according to the current side.
     */
    private void uploadLicenseImage(File file, String side) throws FileNotFoundException {
        // Ensures the file's parent directory exists and logs whether that worked.
        LogUtils.e(FileUtils.createOrExistsParentDir(file));
        this.requestCode = 0;
        String authKey = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        Long time = Long.valueOf(TimeUtils.getNowMills() / 1000);
        RequestParams rp = new RequestParams();
        rp.put(StringResolver.resolve(""), file);
        // Forces a multipart content type, so the file is sent as a form part.
        rp.setForceMultipartEntityContentType(true);
        rp.put(StringResolver.resolve(""), side);
        ApiRequest apiRequest = new ApiRequest(rp, StringResolver.resolve(""), this, authKey, time.longValue());
        apiRequest.setResponseListener((ResponseListener) this);
        apiRequest.upload();
    }

    /**
     * Posts the whole form with requestCode 1. onSuccess then stores the returned vehicle id and
     * moves on to a bank screen, and onFailure shows a fixed resolved message rather than the
     * server's.
     */
    private void submitVehicleUpdate() {
        String vehiclenumber = this.activityAppSdkUpdateVehicleInformationBinding.tvVehicleNumber.getText().toString().trim().replaceAll(" ", "");
        String vehiclenumber1 = this.activityAppSdkUpdateVehicleInformationBinding.tvProvince.getText().toString().trim() + vehiclenumber;
        this.requestCode = 1;
        String authKey = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        Long time = Long.valueOf(TimeUtils.getNowMills() / 1000);
        Map<String, Object> params = new HashMap<>();
        // The color id is sent as a string, for example 4 becomes "4". By this point onViewClick
        // has already rejected -1.
        params.put(StringResolver.resolve(""), String.valueOf(this.colorId));
        params.put(StringResolver.resolve(""), vehiclenumber1);
        params.put(StringResolver.resolve(""), this.activityAppSdkUpdateVehicleInformationBinding.etFileNumber.getText().toString().trim());
        params.put(StringResolver.resolve(""), this.activityAppSdkUpdateVehicleInformationBinding.etRegisterNumber.getText().toString().trim());
        params.put(StringResolver.resolve(""), this.activityAppSdkUpdateVehicleInformationBinding.etRegisterDate.getText().toString().trim());
        params.put(StringResolver.resolve(""), this.activityAppSdkUpdateVehicleInformationBinding.etChineseName.getText().toString().trim());
        // Owner certificate type and number come from the loaded record, not from the form, so
        // they cannot be edited on this screen.
        params.put(StringResolver.resolve(""), this.appSdkVehicleEntity.getOwnerCertType());
        params.put(StringResolver.resolve(""), this.appSdkVehicleEntity.getOwnerCertNo());
        params.put(StringResolver.resolve(""), StringResolver.resolve(""));
        params.put(StringResolver.resolve(""), StringResolver.resolve(""));
        // The intent-supplied value and vehicleNo are forwarded unchanged, together with the
        // loaded vehicle id, to identify the record being updated.
        params.put(StringResolver.resolve(""), this.obuIdContent);
        params.put(StringResolver.resolve(""), this.activityAppSdkUpdateVehicleInformationBinding.etVin.getText().toString().trim());
        params.put(StringResolver.resolve(""), this.activityAppSdkUpdateVehicleInformationBinding.etBrand.getText().toString().trim());
        params.put(StringResolver.resolve(""), this.activityAppSdkUpdateVehicleInformationBinding.etAddress.getText().toString().trim());
        params.put(StringResolver.resolve(""), this.activityAppSdkUpdateVehicleInformationBinding.etIssueDate.getText().toString().trim());
        params.put(StringResolver.resolve(""), this.activityAppSdkUpdateVehicleInformationBinding.tvModel.getText().toString().trim());
        params.put(StringResolver.resolve(""), this.activityAppSdkUpdateVehicleInformationBinding.tvEngineNumber.getText().toString().trim());
        params.put(StringResolver.resolve(""), this.activityAppSdkUpdateVehicleInformationBinding.etFileNumber.getText().toString().trim());
        params.put(StringResolver.resolve(""), this.activityAppSdkUpdateVehicleInformationBinding.etPassengerCount.getText().toString().trim());
        params.put(StringResolver.resolve(""), this.activityAppSdkUpdateVehicleInformationBinding.etUseCharacter.getText().toString().trim());
        params.put(StringResolver.resolve(""), this.activityAppSdkUpdateVehicleInformationBinding.etTotalMass.getText().toString().trim());
        params.put(StringResolver.resolve(""), this.activityAppSdkUpdateVehicleInformationBinding.etCarType.getText().toString().trim());
        params.put(StringResolver.resolve(""), this.activityAppSdkUpdateVehicleInformationBinding.etCurbWeight.getText().toString().trim());
        params.put(StringResolver.resolve(""), this.activityAppSdkUpdateVehicleInformationBinding.etDimensions.getText().toString().trim());
        params.put(StringResolver.resolve(""), this.activityAppSdkUpdateVehicleInformationBinding.etIssueOrgan.getText().toString().trim());
        params.put(StringResolver.resolve(""), StringResolver.resolve(""));
        params.put(StringResolver.resolve(""), this.appSdkVehicleEntity.getVehicleId());
        params.put(StringResolver.resolve(""), this.vehicleNo);
        params.put(StringResolver.resolve(""), this.activityAppSdkUpdateVehicleInformationBinding.etLoadMass.getText().toString().trim());
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), StringResolver.resolve(""), this, authKey, time.longValue());
        apiRequest.setResponseListener((ResponseListener) this);
        apiRequest.post();
    }

    @Override
    public void onResult(Object obj) {
    }

    /**
     * Only the submit call swaps the server message for a fixed resolved one. Upload, color-list
     * and vehicle-info failures show the message that was received.
     */
    @Override
    public void onFailure(int statusCode, String message) {
        if (this.requestCode == 1) {
            MessageHelper.getInstance().showMessage(StringResolver.resolve(""), this);
        } else {
            MessageHelper.getInstance().showMessage(message, this);
        }
    }

    /**
     * Dispatches on the last requestCode that was set, so each reply is handled according to
     * whichever request method ran most recently.
     */
    @Override
    public void onSuccess(String result) {
        switch (this.requestCode) {
            case 0:
                // If side matches neither resolved marker, no OCR data is parsed, but the file is
                // still deleted and the button re-checked.
                if (this.side.equals(StringResolver.resolve(""))) {
                    this.appSdkOCRDrivingLicenseFront = GsonUtils.fromJson(result, AppSdkOCRDrivingLicenseFront.class);
                    fillFrontLicenseFields();
                } else if (this.side.equals(StringResolver.resolve(""))) {
                    this.appSdkOCRDrivingLicenseBack = GsonUtils.fromJson(result, AppSdkOCRDrivingLicenseBack.class);
                    fillBackLicenseFields();
                }
                // The captured image is deleted after a successful upload. A failed upload leaves
                // it on disk.
                FileUtils.delete(this.file);
                // Needed because tvModel and tvEngineNumber, set by fillFrontLicenseFields, are
                // not watched by the TextWatcher.
                refreshSubmitState();
                return;
            case 1:
                // Resets the global vehicle index to 0 and saves the returned vehicle id in
                // SPUtils under a resolved key, before moving on to the next registration step.
                AppConstants.vehicleIndex = 0;
                AppSdkUserInfoFullEntity.VehiclesBean vehiclesBean = GsonUtils.fromJson(result, AppSdkUserInfoFullEntity.VehiclesBean.class);
                SPUtils.getInstance().put(StringResolver.resolve(""), vehiclesBean.getVehicleId());
                // Users with a bound bank go to the bound-bank screen; all others go to bank
                // selection.
                if (SessionManager.getInstance().getUserInfo().isBankBound()) {
                    Intent boundBank = new Intent(this, AppSdkRegisterBoundBankActivity.class);
                    startActivity(boundBank);
                    return;
                } else {
                    Intent selectBank = new Intent(this, AppSdkRegisterSelectBankActivity.class);
                    startActivity(selectBank);
                    return;
                }
            case 2:
                try {
                    // The list is cleared and refilled in place. If parsing fails partway, the
                    // entries added so far remain and the exception is only printed.
                    this.colorEntities.clear();
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        this.colorEntities.add(GsonUtils.fromJson(jsonArray.getString(i), CarColorEntity.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The vehicle-info request is started after the color list whether parsing
                // succeeded or not, which keeps the two calls from overlapping on requestCode.
                loadVehicleInfo();
                return;
            case 3:
                // The reply is parsed into the entity that submitVehicleUpdate and the name check
                // later rely on, and then shown in the form.
                this.appSdkVehicleEntity = GsonUtils.fromJson(result, AppSdkVehicleEntity.class);
                fillVehicleFields();
                return;
            default:
                return;
        }
    }

    /**
     * Asks for the resolved permission first. On grant it picks the capture file and starts
     * CameraActivity for result with the given code; on denial it offers a shortcut to this app's
     * settings page.
     */
    private void openCamera(final int requestCode) {
        PermissionUtils.permission(StringResolver.resolve("")).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(AppSdkUpdateVehicleInformationActivity.this, CameraActivity.class);
                // Only 999 and 888 set a capture file, and both open a file under the external
                // pictures path with a resolved name. The absolute path is passed to the camera as
                // an extra.
                if (requestCode == 999) {
                    AppSdkUpdateVehicleInformationActivity.this.file = new File(PathUtils.getExternalPicturesPath() + StringResolver.resolve(""));
                    intent.putExtra(StringResolver.resolve(""), AppSdkUpdateVehicleInformationActivity.this.file.getAbsolutePath());
                } else if (requestCode == 888) {
                    AppSdkUpdateVehicleInformationActivity.this.file = new File(PathUtils.getExternalPicturesPath() + StringResolver.resolve(""));
                    intent.putExtra(StringResolver.resolve(""), AppSdkUpdateVehicleInformationActivity.this.file.getAbsolutePath());
                }
                intent.putExtra(StringResolver.resolve(""), StringResolver.resolve(""));
                // The same code comes back in onActivityResult, which decides there whether the
                // front or back views are updated.
                AppSdkUpdateVehicleInformationActivity.this.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onDenied() {
                // The denial dialog has two buttons: cancel just dismisses it, and confirm
                // dismisses it and opens the application details settings for this package.
                AppSdkEtcCustomAlertDialogCopy deniedDialog = new AppSdkEtcCustomAlertDialogCopy(AppSdkUpdateVehicleInformationActivity.this);
                deniedDialog.setMessage(getString(R.string.kamenwheel_globalToast_allow_settings_for_camera));
                deniedDialog.setNegativeButton(getString(R.string.kamenwheel_globalToast_allow_setting_cancel), deniedDialog::dismiss);
                deniedDialog.setPositiveButton(getString(R.string.kamenwheel_globalToast_allow_setting_confirm), () -> {
                    deniedDialog.dismiss();
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                });
                deniedDialog.show();
            }
        }).request();
    }

    /**
     * Handles only RESULT_OK (-1). It shows the captured image in the front or back slot, sets
     * side, uploads the file chosen earlier, tints the slot, and re-checks the submit button.
     */
    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            BitmapFactory.Options option = new BitmapFactory.Options();
            // A sample size of 1 decodes the image at full resolution, with no downscaling.
            option.inSampleSize = 1;
            // The preview is decoded from the path the camera returns, while the upload below uses
            // the file field set in openCamera.
            String path = data.getStringExtra(StringResolver.resolve(""));
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path, option);
            switch (requestCode) {
                case 888:
                    this.activityAppSdkUpdateVehicleInformationBinding.tvLicenseBackHint.setText(StringResolver.resolve(""));
                    this.activityAppSdkUpdateVehicleInformationBinding.tvLicenseBackHint.setTextColor(-1);
                    this.activityAppSdkUpdateVehicleInformationBinding.imgLicenseBack.setImageBitmap(bitmap);
                    // side must be set before uploadLicenseImage, because the OCR reply handled in
                    // onSuccess reads it to choose the back parser.
                    this.side = StringResolver.resolve("");
                    try {
                        // A FileNotFoundException from adding the file to the request is only
                        // printed. No upload is sent and requestCode stays at 0.
                        uploadLicenseImage(this.file, this.side);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    this.activityAppSdkUpdateVehicleInformationBinding.licenseBackLayout.setBackgroundColor(Color.parseColor(StringResolver.resolve("")));
                    break;
                case 999:
                    this.activityAppSdkUpdateVehicleInformationBinding.tvLicenseFrontHint.setText(StringResolver.resolve(""));
                    this.activityAppSdkUpdateVehicleInformationBinding.tvLicenseFrontHint.setTextColor(-1);
                    this.activityAppSdkUpdateVehicleInformationBinding.imgLicenseFront.setImageBitmap(bitmap);
                    this.side = StringResolver.resolve("");
                    try {
                        uploadLicenseImage(this.file, this.side);
                    } catch (FileNotFoundException e2) {
                        e2.printStackTrace();
                    }
                    this.activityAppSdkUpdateVehicleInformationBinding.licenseFrontLayout.setBackgroundColor(Color.parseColor(StringResolver.resolve("")));
                    break;
            }
            refreshSubmitState();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
