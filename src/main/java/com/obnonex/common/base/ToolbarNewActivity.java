package com.obnonex.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obnonex.common.R;
import com.obnonex.common.mvp.BaseMVPActivity;

/**
 * 带标题栏的页面基类：布局需 include 标题栏（R.id.toolbar 及标题、右侧按钮）
 * 顺序：布局绑定后取得标题栏控件；setUpView 时（或 onCreate 结束时）setUpToolbar 一次；onCreate 结束时 setUpListener
 */
public abstract class ToolbarNewActivity extends BaseMVPActivity {

    protected Toolbar mToolbar;
    protected TextView mToolBarTitle;
    protected TextView mToolBarTitle2;
    protected TextView mToolBarRight;
    protected ImageView mToolBarRightImageView2;
    protected View rightPress;

    private boolean mToolbarSetUp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolbarOnce();
        setUpListener();
    }

    @Override
    protected void bindButterKnife() {
        super.bindButterKnife();
        findToolbarViews();
    }

    private void findToolbarViews() {
        mToolbar = findViewById(R.id.toolbar);
        mToolBarTitle = findViewById(R.id.toolbar_title);
        mToolBarTitle2 = findViewById(R.id.toolbar_title_2);
        mToolBarRight = findViewById(R.id.toolbar_right);
        mToolBarRightImageView2 = findViewById(R.id.toolbar_right_iv_2);
        rightPress = findViewById(R.id.toolbar_right_press);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        setUpToolbarOnce();
    }

    private void setUpToolbarOnce() {
        if (!mToolbarSetUp) {
            mToolbarSetUp = true;
            setUpToolbar();
        }
    }

    /**
     * 标题栏：返回键关闭页面，然后 initToolbar；布局中没有标题栏时 mToolbar 为空
     */
    protected void setUpToolbar() {
        findToolbarViews();
        if (mToolbar != null) {
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                onBackPressed();
            });
        }
        initToolbar();
    }

    protected void initToolbar() {
    }

    /**
     * 承载页面的 Activity（自身）
     */
    public Activity getHostActivity() {
        return this;
    }

    protected void setUpListener() {
    }
}
