package com.obnonex.carcontrol.pin.activity.setbindcarpincode;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.di.component.CarControlComponent;

/**
 * 设置安全码：输入 6 位安全码，下一步到确认页（车控页未设置安全码时的弹窗打开，带 string_car_number = vin）
 */
@Route(path = "/mgCarControl/pin/SetBindCarPinCodeActivity")
public class SetBindCarPinCodeActivity extends BaseCarControlActivity {

    private EditText etPinCode;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_set_pin_code;
    }

    @Override
    protected void setUpView() {
        ((TextView) findViewById(R.id.tv_simple_title)).setText(R.string.carcontrol_text_set_pin_code);
        etPinCode = findViewById(R.id.et_pin_code);
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            String pinCode = etPinCode.getText().toString().trim();
            if (pinCode.length() != 6) {
                showToast(R.string.carcontrol_text_input_pin_code);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("string_car_number", getIntent().getStringExtra("string_car_number"));
            bundle.putString("string_pin_code", pinCode);
            startActivityWithExtras("/mgCarControl/pin/SetBindCarPinCodeConfirmActivity", bundle);
            finish();
        });
    }

    @Override
    public BaseCarControlPresenter getPresenter() {
        return null;
    }

    @Override
    public void injectComponent(CarControlComponent component) {
        component.inject(this);
    }
}
