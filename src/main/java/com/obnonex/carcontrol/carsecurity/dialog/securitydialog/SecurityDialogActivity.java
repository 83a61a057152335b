package com.obnonex.carcontrol.carsecurity.dialog.securitydialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AntiShakeUtils;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.R2;
import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.welreria.mgbase.util.RouterManager;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 车辆防盗提醒（弹窗样式）：车辆处于被盗状态时由 BaseVehicleControlDelegate 打开，
 * 查看进入车安防页面，忽略则关闭。
 */
@Route(path = "/mgCarControl/carinfo/SecurityDialogActivity")
public class SecurityDialogActivity extends BaseCarControlActivity {

    @BindView(R2.id.tv_hint)
    TextView mTvHint;
    @BindView(R2.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R2.id.btn_ok)
    Button mBtnOk;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_security_dialog;
    }

    @Override
    protected void setUpView() {
        mTvHint.setText(getString(R.string.carcontrol_security_dialog_hint));
        mBtnCancel.setText(getString(R.string.carcontrol_ignore));
        mBtnOk.setText(getString(R.string.carcontrol_examine));
    }

    @OnClick({R2.id.btn_ok, R2.id.btn_cancel})
    public void onClick(View view) {
        if (!AntiShakeUtils.isValid(view)) {
            return;
        }
        if (view.getId() == R.id.btn_ok) {
            RouterManager.navigation("/mgCarControl/carinfo/CarSecurityActivity");
        }
        finish();
    }

    @Override
    public BaseCarControlPresenter getPresenter() {
        return null;
    }
}
