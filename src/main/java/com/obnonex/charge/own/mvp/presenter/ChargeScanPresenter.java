package com.obnonex.charge.own.mvp.presenter;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import com.obnonex.charge.R;
import com.obnonex.charge.own.mvp.contract.ChargeScanContract;
import com.obnonex.common.util.RxPermissionUtils;

import javax.inject.Inject;

/**
 * 扫码：相机权限、识别时限（30 秒未识别按失败）、闪光灯、手动输入桩号
 */
public class ChargeScanPresenter implements ChargeScanContract.Presenter {

    private static final long SCAN_TIME_LIMIT = 30 * 1000;

    private final ChargeScanContract.View mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable timeLimit;
    private boolean lightOn;
    /** 是否同时识别条形码（由页面设置） */
    private boolean bar_code;
    private AlertDialog inputDialog;

    @Inject
    public ChargeScanPresenter(ChargeScanContract.View view) {
        this.mView = view;
        this.timeLimit = view::scanFailed;
    }

    @Override
    public void requestCemera() {
        RxPermissionUtils.applyPermissions(mView.activity(), Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                mView.handMessage();
                mHandler.postDelayed(timeLimit, SCAN_TIME_LIMIT);
            } else {
                mView.scanFailed();
            }
        });
    }

    @Override
    public void restartScan() {
        mHandler.removeCallbacks(timeLimit);
        mHandler.postDelayed(timeLimit, SCAN_TIME_LIMIT);
        mView.restartScanTimeLimit();
    }

    @Override
    public void switchLight() {
        lightOn = !lightOn;
        mView.isLightOn(lightOn);
    }

    @Override
    public void setBar_code(boolean bar_code) {
        this.bar_code = bar_code;
    }

    /**
     * 手动输入桩号：isOpen 为 true 时弹出输入框，确定后按识别结果处理；false 时关闭
     */
    @Override
    public void alertInputCodeDialog(boolean isOpen) {
        if (!isOpen) {
            if (isShow()) {
                inputDialog.dismiss();
            }
            return;
        }
        EditText editText = new EditText(mView.activity());
        editText.setHint(R.string.charge_scan_input_hint);
        inputDialog = new AlertDialog.Builder(mView.activity())
                .setTitle(R.string.charge_scan_hand_input)
                .setView(editText)
                .setNegativeButton(R.string.charge_cancel, null)
                .setPositiveButton(R.string.charge_confirm, (dialog, which) -> {
                    String code = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(code)) {
                        mHandler.removeCallbacks(timeLimit);
                        mView.scanSuccess(code);
                    }
                })
                .show();
    }

    @Override
    public boolean isShow() {
        return inputDialog != null && inputDialog.isShowing();
    }

    @Override
    public void uiDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        alertInputCodeDialog(false);
    }

    @Override
    public void destroy() {
        uiDestroy();
    }
}
