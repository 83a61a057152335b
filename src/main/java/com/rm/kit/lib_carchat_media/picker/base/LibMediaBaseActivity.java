package com.rm.kit.lib_carchat_media.picker.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 媒体模块页面的基类：布局、状态栏、初始化视图
 */
public abstract class LibMediaBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutResourceID());
        setStatusBar();
        setUpView();
    }

    protected abstract int setLayoutResourceID();

    protected void setStatusBar() {
    }

    protected abstract void setUpView();
}
