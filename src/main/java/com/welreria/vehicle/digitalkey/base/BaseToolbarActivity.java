package com.welreria.vehicle.digitalkey.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.welreria.vehicle.digitalkey.R;
import com.welreria.vehicle.digitalkey.mvp.DKBasePresenter;

/**
 * 功  能:数字钥匙页面基类：标题栏、加载框与提示，子类给出布局并分步初始化
 * （setUpToolbar → setUpView → setUpListener → setUpData）
 */
public abstract class BaseToolbarActivity extends RxAppCompatActivity {

    protected TextView mToolBarTitle;
    private ProgressDialog hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentLayoutID());
        mToolBarTitle = findViewById(R.id.dk_toolbar_title);
        if (findViewById(R.id.dk_toolbar_back) != null) {
            findViewById(R.id.dk_toolbar_back).setOnClickListener(v -> onBackPressed());
        }
        setUpToolbar();
        setUpView();
        setUpListener();
        setUpData();
    }

    @Override
    protected void onDestroy() {
        hideHud();
        if (getBasePresenter() != null) {
            getBasePresenter().detachView();
        }
        super.onDestroy();
    }

    protected abstract int setContentLayoutID();

    protected void setUpToolbar() {
    }

    protected void setUpView() {
    }

    protected void setUpListener() {
    }

    protected void setUpData() {
    }

    protected DKBasePresenter<?> getBasePresenter() {
        return null;
    }

    public void showHud() {
        showHud("加载中");
    }

    public void showHud(String message) {
        if (hud == null) {
            hud = new ProgressDialog(this);
            hud.setCancelable(false);
        }
        hud.setMessage(message);
        if (!isFinishing()) {
            hud.show();
        }
    }

    public void hideHud() {
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
