package com.obnonex.dataflow.activity;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.dataflow.R;
import com.obnonex.widget.MGToast;

/**
 * 流量页面基类：布局 include 标题栏（dataflow_include_toolbar），initbar 后可设标题、返回图标、分割线
 */
public abstract class TocActivity extends BaseMVPActivity {

    private ImageView mBackBtn;
    private TextView mTitle;
    private View mLine;

    protected void initbar() {
        mBackBtn = findViewById(R.id.toc_back);
        mTitle = findViewById(R.id.toc_title);
        mLine = findViewById(R.id.toc_line);
        mBackBtn.setOnClickListener(v -> onBackPressed());
    }

    protected void setCharTitle(String title) {
        mTitle.setText(title);
    }

    protected void setCharTitleSize(int sp) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    protected void setBackBtnDrawable(int resId) {
        mBackBtn.setImageResource(resId);
    }

    protected void setToolbarBoldFont() {
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
    }

    protected void hideLine() {
        mLine.setVisibility(View.GONE);
    }

    protected void showFailToast(String msg) {
        MGToast.showShortToast(getApplicationContext(), msg);
    }
}
