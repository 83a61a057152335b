package com.obnonex.carcontrol.pin.activity.setbindcarpincodeconfirm;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.welreria.mgbase.util.LoginUserUtil;

import javax.inject.Inject;

/**
 * 确认安全码：再次输入，与上一页一致时提交（setPINCode），成功后回到车控页
 */
@Route(path = "/mgCarControl/pin/SetBindCarPinCodeConfirmActivity")
public class SetBindCarPinCodeConfirmActivity extends SetBindCarPinCodeConfirmContract.View {

    @Inject
    protected SetBindCarPinCodeConfirmContract.Presenter presenter;

    private String vin;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_set_pin_code;
    }

    @Override
    protected void setUpView() {
        ((TextView) findViewById(R.id.tv_simple_title)).setText(R.string.carcontrol_text_confirm_pin_code);
        vin = getIntent().getStringExtra("string_car_number");
        String pinCode = getIntent().getStringExtra("string_pin_code");
        EditText etPinCode = findViewById(R.id.et_pin_code);
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            if (!TextUtils.equals(pinCode, etPinCode.getText().toString().trim())) {
                showToast(R.string.carcontrol_text_pin_code_not_same);
                return;
            }
            presenter.setPinCode(vin, pinCode);
        });
    }

    @Override
    void onSetPinCodeSuccess() {
        // 蓝牙钥匙页按此判断是否已设置安全码；车控页回到前台时重新取车辆（vehicle_pin_code_flag）
        LoginUserUtil.saveIfHavePin(vin, true);
        showToast(R.string.carcontrol_text_set_pin_code_success);
        finish();
    }

    @Override
    public BaseCarControlPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void injectComponent(CarControlComponent component) {
        component.inject(this);
    }
}
