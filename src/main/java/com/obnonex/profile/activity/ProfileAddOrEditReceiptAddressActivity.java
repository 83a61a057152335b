package com.obnonex.profile.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.blankj.utilcode.util.KeyboardUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding4.InitialValueObservable;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.bean.remoteresponse.account.ReceiptAddressResp;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.profile.R;
import com.obnonex.profile.api.ProfileDataManager;
import com.obnonex.profile.mvp.contract.ProfileAddressManagementContract;
import com.obnonex.profile.mvp.presenter.ProfileAddressManagementPresenter;
import com.obnonex.profile.util.ReceiptAddressManager;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 添加/编辑收货地址
 */
@Route(path = "/mgProfile/addressManagerAddOrEditPage")
public class ProfileAddOrEditReceiptAddressActivity extends BaseMVPActivity implements ProfileAddressManagementContract.AddOrEditAddressView {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.ll_del_address)
    LinearLayout llDelAddress;
    @BindView(R.id.mToolBarTitle)
    TextView mToolBarTitle;
    @BindView(R.id.btn_save_address)
    TextView btnSaveAddress;

    @BindView(R.id.tv_province_city_district)
    TextView tvProvinceCityDistrict;
    @BindView(R.id.iv_right_arrow)
    ImageView ivRightArrow;

    @BindView(R.id.iv_del_name)
    ImageView ivDelName;
    @BindView(R.id.iv_del_phone_num)
    ImageView ivDelPhoneNum;
    @BindView(R.id.iv_del_detailed_address)
    ImageView ivDelDetailedAddress;

    @BindView(R.id.tv_default)
    TextView tvDefault;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_detailed_address)
    EditText etDetailedAddress;
    @BindView(R.id.rb_default)
    CheckBox rbDefault;

    private String toolBarTitle = "";
    private ProfileAddressManagementContract.Presenter mPresenter;
    private ReceiptAddressManager addressManager;
    private ReceiptAddressResp.DataBean addressBean;

    public ProfileAddOrEditReceiptAddressActivity() {
        super();
    }

    @Override
    protected void injectComponent() {
    }

    @Override
    protected void setStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.colorPrimary)
                    .fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色
                    .statusBarDarkFont(true)   //状态栏字体深色
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.text_color_title3)
                    .statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色
                    .init();
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.profile_add_edit_receipt_address_activity;
    }

    private void fillView() {
        etName.setText(addressBean.getName());
        etPhoneNum.setText(addressBean.getCellphone());
        tvProvinceCityDistrict.setText(addressBean.getProvince() + " " + addressBean.getCity() + " " + addressBean.getArea());
        etDetailedAddress.setText(addressBean.getStreet());
        rbDefault.setChecked(addressBean.isIsDefault());
        llDelAddress.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llDelAddress, View.VISIBLE);
    }

    @Override
    protected void setUpView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            toolBarTitle = bundle.getString("receipt_address_title");
            addressBean = (ReceiptAddressResp.DataBean) getIntent().getSerializableExtra("edit_address");
        }
        mToolBar.setNavigationIcon(R.drawable.feedback_arrow_back_black);
        mToolBarTitle.setText(toolBarTitle);
        if (addressManager == null) {
            addressManager = new ReceiptAddressManager();
        }
        if (addressBean != null) {
            fillView();
        }
        tvDefault.setText("设为默认");
        mPresenter = new ProfileAddressManagementPresenter(new ProfileDataManager(mDataManager), this);
        initListener();
    }


    private void initListener() {
        Observable<CharSequence> textName = RxTextView.textChanges(etName);
        Observable<CharSequence> textPhone = RxTextView.textChanges(etPhoneNum);
        InitialValueObservable<CharSequence> textAddress = RxTextView.textChanges(tvProvinceCityDistrict);
        Observable<CharSequence> textDetailedAddress = RxTextView.textChanges(etDetailedAddress);

        textName.subscribe(this::onNameTextChanged);
        textPhone.subscribe(this::onPhoneTextChanged);
        textDetailedAddress.subscribe(this::onDetailedAddressTextChanged);

        // 所有输入项都不为空时才允许保存
        Observable.combineLatest(
                        textName,
                        textPhone,
                        textAddress,
                        textDetailedAddress,
                        (name, phone, address, detailedAddress) -> {
                            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)
                                    && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(detailedAddress)) {
                                return true;
                            } else {
                                return false;
                            }
                        }).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubmitEnabledChanged);

        addressManager.setOnAddressChangeListener(this::onAddressChanged);
        addressManager.setOnDismissListener(this::onPickerDismissed);
        RxUtils.clicks(llDelAddress, 2000L, this::onDelAddressClicked);
        RxUtils.clicks(btnSaveAddress, 2000L, this::onSaveAddressClicked);
        RxUtils.clicks(tvProvinceCityDistrict, 2000L, this::onProvinceClicked);
        RxUtils.clicks(ivDelName, 2000L, this::onDelNameClicked);
        RxUtils.clicks(ivDelPhoneNum, 2000L, this::onDelPhoneClicked);
        RxUtils.clicks(ivDelDetailedAddress, 2000L, this::onDelDetailedAddressClicked);
        RxUtils.clicks(ivRightArrow, 2000L, this::onRightArrowClicked);
        RxUtils.clicks(mToolBar, 2000L, this::onToolBarClicked);
    }

    public void onNameTextChanged(CharSequence name) throws Throwable {
        if (!TextUtils.isEmpty(name)) {
            ivDelName.setVisibility(View.VISIBLE);
        } else {
            ivDelName.setVisibility(View.GONE);
        }
    }

    public void onPhoneTextChanged(CharSequence phone) throws Throwable {
        if (!TextUtils.isEmpty(phone)) {
            ivDelPhoneNum.setVisibility(View.VISIBLE);
        } else {
            ivDelPhoneNum.setVisibility(View.GONE);
        }
    }

    public void onDetailedAddressTextChanged(CharSequence address) throws Throwable {
        if (!TextUtils.isEmpty(address)) {
            ivDelDetailedAddress.setVisibility(View.VISIBLE);
        } else {
            ivDelDetailedAddress.setVisibility(View.GONE);
        }
    }

    public void onSubmitEnabledChanged(Boolean enabled) throws Throwable {
        if (enabled) {
            btnSaveAddress.setTextColor(Color.WHITE);
            btnSaveAddress.setEnabled(true);
        } else {
            btnSaveAddress.setTextColor(getResources().getColor(R.color.profile_btn_text_no_enable_color));
            btnSaveAddress.setEnabled(false);
        }
    }

    public void onAddressChanged(String addressStr) {
        tvProvinceCityDistrict.setText(addressStr);
    }

    public void onPickerDismissed() {
        etName.setCursorVisible(false);
    }

    public void onDelAddressClicked(Object o) throws Throwable {
        onViewClicked(llDelAddress);
    }

    public void onSaveAddressClicked(Object o) throws Throwable {
        onViewClicked(btnSaveAddress);
    }

    public void onProvinceClicked(Object o) throws Throwable {
        onViewClicked(tvProvinceCityDistrict);
    }

    public void onDelNameClicked(Object o) throws Throwable {
        onViewClicked(ivDelName);
    }

    public void onDelPhoneClicked(Object o) throws Throwable {
        onViewClicked(ivDelPhoneNum);
    }

    public void onDelDetailedAddressClicked(Object o) throws Throwable {
        onViewClicked(ivDelDetailedAddress);
    }

    public void onRightArrowClicked(Object o) throws Throwable {
        onViewClicked(ivRightArrow);
    }

    public void onToolBarClicked(Object o) throws Throwable {
        finish();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_del_address) {
            mPresenter.delAddress(String.valueOf(addressBean.getId()));
        } else if (view.getId() == R.id.btn_save_address) {
            if (findEmoji(etName.getText().toString()) || findEmoji(etDetailedAddress.getText().toString())) {
                MGToast.showShortToast(this, "输入不支持表情");
                return;
            }
            if (addressBean != null) {
                mPresenter.updateAddress(etName.getText().toString().trim(),
                        String.valueOf(addressBean.getId()), etPhoneNum.getText().toString().trim(),
                        tvProvinceCityDistrict.getText().toString().trim().split(" "), etDetailedAddress.getText().toString().trim(),
                        rbDefault.isChecked() ? 1 : 0);
            } else {
                mPresenter.addAddress(etName.getText().toString().trim(),
                        etPhoneNum.getText().toString().trim(), tvProvinceCityDistrict.getText().toString().trim().split(" "),
                        etDetailedAddress.getText().toString().trim(), rbDefault.isChecked() ? 1 : 0);
            }
        } else if (view.getId() == R.id.tv_province_city_district
                || view.getId() == R.id.iv_right_arrow) {
            KeyboardUtils.hideSoftInput(etName);
            if (!addressManager.isShowing()) {
                addressManager.showPickerView(this);
            }
        } else if (view.getId() == R.id.iv_del_name) {
            etName.setText("");
        } else if (view.getId() == R.id.iv_del_phone_num) {
            etPhoneNum.setText("");
        } else if (view.getId() == R.id.iv_del_detailed_address) {
            etDetailedAddress.setText("");
        }
    }

    // 匹配基本多文种平面以外的字符(如表情)
    public static boolean findEmoji(String content) {
        String regEx = "[^\\u0000-\\uFFFF]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(content);
        return matcher.find();
    }

    @Override
    protected void onDestroy() {
        addressManager.onDestroy();
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public BaseMVPActivity getActivity() {
        return this;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onError(String message) {
        super.onError(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showLoading(CharSequence message) {
        super.showLoading(message);
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }
}
