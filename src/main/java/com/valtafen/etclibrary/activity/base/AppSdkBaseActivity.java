package com.valtafen.etclibrary.activity.base;

import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.valtafen.etclibrary.constant.AppConstants;

/**
 * SDK 页面的基类：登记到页面栈，点击统一交给 onViewClick
 */
public class AppSdkBaseActivity extends ComponentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppConstants.removeActivity(this);
        com.valtafen.etclibrary.utils.ActivityHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    /** 子类处理点击 */
    protected void onViewClick(View v) {
    }
}
