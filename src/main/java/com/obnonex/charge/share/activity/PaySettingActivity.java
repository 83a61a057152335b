/*
 * Shows a settings screen with one switch for password-free payment. Turning the switch on opens a
 * confirmation dialog. Confirming builds a FreePayReq from the logged-in user's vin and token and
 * passes it to the presenter, which answers through showFreePayAuthenticate with a URL. That URL
 * is opened as an alipays deep link for result under request code 10, and when that code returns,
 * onActivityResult locks the switch on. Cancelling the dialog or failing to launch the link turns
 * the switch back off.
 */
package com.obnonex.charge.share.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.gyf.barlibrary.ImmersionBar;
import com.obnonex.bean.remoterequest.pile.FreePayReq;
import com.obnonex.charge.R;
import com.obnonex.charge.R2;
import com.obnonex.charge.share.di.component.ChargeComponent;
import com.obnonex.charge.share.dialog.ConfirmFreePayDialog;
import com.obnonex.charge.share.mvp.contract.PaySettingContract;
import com.welreria.mgbase.util.LoginUserUtil;

import javax.inject.Inject;

/**
 * @描述 支付设置
 */

@Route(path = "/charge/PaySettingActivity")
public class PaySettingActivity extends PaySettingContract.View {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tv_tool_bar_title)
    TextView mToolBarTitle;
    @BindView(R2.id.sv_sencondary_pwd)
    SwitchView svSencondaryPwd;

    /**
     * Created in setUpView; setUpListener and onViewClicked dereference it, so both depend on
     * setUpView having run first.
     */
    private ConfirmFreePayDialog confirmFreePayDialog;
    @Inject
    public PaySettingContract.Presenter presenter;

    @Override
    public void injectComponent(ChargeComponent component) {
        component.inject(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.charge_activity_pay_setting;
    }

    @Override
    protected void setStatusBar() {
        // Where dark status-bar icons are supported, the bar is white with dark icons; otherwise
        // it uses text_color_title3 with dark font and 0.2 passed as the fallback value.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true)
                    .statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).statusBarColor(R.color.text_color_title3).statusBarDarkFont(
                    true, 0.2f).fitsSystemWindows(true).init();
        }
    }

    @Override
    protected void initToolbar() {
        mToolbar.setBackgroundColor(Color.WHITE);
        mToolbar.setNavigationIcon(R.drawable.feedback_arrow_back_black);
        mToolBarTitle.setText(getString(R.string.charge_free_pay_setting));
        TextPaint mToolBarTitleTextPaint = mToolBarTitle.getPaint();
        mToolBarTitleTextPaint.setFakeBoldText(true);
    }

    @Override
    protected void setUpView() {
        // Starts off each time the screen is built; no saved state is read here.
        svSencondaryPwd.setOpened(false);
        confirmFreePayDialog = new ConfirmFreePayDialog(this);
    }

    @Override
    protected void setUpListener() {
        confirmFreePayDialog.setOnClickListener(new ConfirmFreePayDialog.OnClickListener() {
            @Override
            public void onConfirm() { // 打开支付宝开通页
                openFreePay();
            }

            @Override
            public void onCancel() {
                // Reverts the switch the user just turned on, so it does not stay on without
                // authorisation.
                svSencondaryPwd.setOpened(false);
            }
        });
    }

    @OnClick({R2.id.sv_sencondary_pwd})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.sv_sencondary_pwd) {
            // Only the switch-on direction opens the dialog; turning it off does nothing here, and
            // the isShowing check stops repeated clicks from showing it twice.
            if (svSencondaryPwd.isOpened()) {
                //弹出弹框，显示开通免密支付
                if (!confirmFreePayDialog.isShowing()) {
                    confirmFreePayDialog.show();
                }
            }
        }
    }

    //打开免密支付
    final void openFreePay() {
        // Nothing is sent if the switch is off at confirm time.
        if (svSencondaryPwd.isOpened()) {
            FreePayReq req = new FreePayReq(LoginUserUtil.getVin());
            req.setToken(LoginUserUtil.getUserToken());
            presenter.goToFreePay(req);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //开通支付宝免密返回
        if (requestCode == 10) {
            //直接显示open
            svSencondaryPwd.setOpened(true);
            // After a return under request code 10, the switch is forced on and disabled, so it
            // cannot be turned off from this screen; resultCode is not checked.
            svSencondaryPwd.setEnabled(false);
        }
    }

    @Override
    public void showFreePayAuthenticate(String httpUrl) {
        try {
            // httpUrl is appended as is after url=, and the request code 10 below must match the
            // check in onActivityResult.
            String url = "alipays://platformapi/startapp?appId=20000067&url=" + httpUrl;
            Uri alipayUrl = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, alipayUrl);
            startActivityForResult(intent, 10);
        } catch (Exception e) {
            // startActivityForResult throws ActivityNotFoundException when no installed app
            // handles the alipays scheme. That lands here, tells the user to install or update the
            // app, and resets the switch.
            showToast("请使用或下载最新版支付宝");
            svSencondaryPwd.setOpened(false);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears the activity down.
        presenter.destroy();
        super.onDestroy();
    }
}
