package com.rm.lib.carcontrolbanma.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 车控语音（斑马）页面基类：设置布局后依次执行 setUpView、setUpData、setUpListener
 */
public abstract class InternalBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutResourceID());
        setUpView();
        if (isFinishing()) {
            return;
        }
        setUpData();
        setUpListener();
    }

    protected abstract int setLayoutResourceID();

    protected void setUpView() {
    }

    protected void setUpData() {
    }

    protected void setUpListener() {
    }
}
