package com.obnonex.charge.own.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.charge.R;
import com.obnonex.charge.R2;
import com.obnonex.charge.own.di.component.DaggerChargeScanComponent;
import com.obnonex.charge.own.di.module.ChargeScanModule;
import com.obnonex.charge.own.mvp.contract.ChargeScanContract;
import com.obnonex.charge.own.util.ChargePreferenceCenter;
import com.obnonex.charge.own.widget.scan.CaptureFragment;
import com.obnonex.common.base.ToolbarNewActivity;
import com.welreria.mgbase.util.RouterManager;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 扫码添加充电桩：识别桩上的二维码（或手动输入桩号），打开充电桩页连接该桩
 */
@Route(path = "/charge/ChargeScanAc")
public class ChargeScanActivity extends ToolbarNewActivity implements ChargeScanContract.View {

    /** 扫码提示只显示一次（qr_scan 中的编号） */
    private static final int HINT_ID = 0;

    @BindView(R2.id.tv_light)
    TextView tvLight;
    @BindView(R2.id.tv_scan_tip)
    TextView tvScanTip;

    @Inject
    ChargeScanContract.Presenter presenter;

    private CaptureFragment captureFragment;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.charge_activity_charge_scan;
    }

    @Override
    protected void injectComponent() {
        DaggerChargeScanComponent.builder().activityComponent(getActivityComponent())
                .chargeScanModule(new ChargeScanModule(this)).build().inject(this);
    }

    @Override
    protected void initToolbar() {
        mToolBarTitle.setText(R.string.charge_scan_title);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        presenter.setBar_code(false);
        initHintDialog();
        presenter.requestCemera();
    }

    @OnClick({R2.id.tv_light, R2.id.tv_hand_input, R2.id.tv_scan_tip})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_light) {
            lightClick();
        } else if (view.getId() == R.id.tv_hand_input) {
            handInputClick();
        } else {
            presenter.restartScan();
        }
    }

    @Override
    public Activity activity() {
        return this;
    }

    /** 已有相机权限：开始预览识别 */
    @Override
    public void handMessage() {
        captureFragment = new CaptureFragment();
        captureFragment.setBarCode(false);
        captureFragment.setAnalyzeCallback(this::scanSuccess);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_capture, captureFragment).commitNowAllowingStateLoss();
    }

    @Override
    public void restartScanTimeLimit() {
        tvScanTip.setVisibility(View.GONE);
        if (captureFragment != null) {
            captureFragment.restart();
        }
    }

    @Override
    public void lightClick() {
        presenter.switchLight();
    }

    @Override
    public void isLightOn(boolean isLightOn) {
        if (captureFragment != null) {
            captureFragment.setLight(isLightOn);
        }
        tvLight.setText(isLightOn ? R.string.charge_scan_light_off : R.string.charge_scan_light_on);
    }

    /** 识别到桩号：到充电桩页连接该桩 */
    @Override
    public void scanSuccess(String result) {
        Bundle bundle = new Bundle();
        bundle.putString(ChargeBindActivity.EXTRA_PILE_NO, result.trim());
        RouterManager.navigation("/charge/ChargeBindAc", bundle);
        finish();
    }

    @Override
    public void handInputClick() {
        presenter.alertInputCodeDialog(true);
    }

    @Override
    public void scanFailed() {
        tvScanTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void initHintDialog() {
        if (ChargePreferenceCenter.isShowHintDialog(HINT_ID)) {
            new AlertDialog.Builder(this).setMessage(R.string.charge_scan_hint)
                    .setPositiveButton(R.string.charge_scan_hint_ok, (dialog, which) -> ChargePreferenceCenter.setIsShowHint(HINT_ID, false))
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.uiDestroy();
        super.onDestroy();
    }
}
