/*
 * Collects an email address and asks the presenter to send the order's invoices to it. Text
 * changes are streamed from the input field until the activity is destroyed. Each change is
 * checked against an address pattern, which enables or disables the send button and shows or hides
 * the clear icon. A send tap checks the network, shows a loading dialog and passes the order id
 * and the trimmed address to the presenter. The presenter answers through sendSuccess, which
 * closes the page, or sendFailed, which leaves it open for another try.
 */
package com.obnonex.order.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.common.base.BaseActivity;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.util.UIUtils;
import com.obnonex.order.R;
import com.obnonex.order.R2;
import com.obnonex.order.di.component.DaggerInvoiceListComponent;
import com.obnonex.order.di.module.InvoiceListModule;
import com.obnonex.order.httpmanager.InvoiceDataManager;
import com.obnonex.order.mvp.contract.InvoiceContract;
import com.obnonex.widget.loading.LoadingDialog;
import com.trello.rxlifecycle4.android.ActivityEvent;

import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * @desc: 发送邮箱界面
 */

@Route(path = "/mgOrder/sendInvoiceEmailPage")
public class SendEmailActivity extends ToolbarNewActivity implements InvoiceContract.SendEmailView {

    public NBSTraceUnit _nbs_trace;

    @Inject
    InvoiceContract.SendEmailPresenter mPresenter;
    @BindView(R2.id.et_email_address)
    EditText mEtEmailAddress;
    @BindView(R2.id.btn_send)
    Button mBtnSend;
    @BindView(R2.id.iv_del_text)
    ImageView ivDelText;

    /**
     * Filled by ARouter.inject in setUpView. The list page puts the order id under this key before
     * it navigates here.
     */
    @Autowired(name = "invoice_key_order_id")
    String mUoId;
    /**
     * Created in setUpView and shown on a send tap. sendSuccess and sendFailed each dismiss it.
     */
    private LoadingDialog mLoadingDialog;

    public SendEmailActivity() {
        super();
    }

    @Override
    protected void injectComponent() {
        super.injectComponent();
        DaggerInvoiceListComponent.builder()
                .activityComponent(getActivityComponent())
                .invoiceListModule(new InvoiceListModule(this, new InvoiceDataManager(mDataManager)))
                .build().inject(this);
    }


    @Override
    protected void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.order_back_black_icon);
        mToolBarTitle.setText(getString(R.string.order_invoice_send_2_email));
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void setUpView() {
        ARouter.getInstance().inject(this);
        // RxTextView.textChanges emits the current text on subscribe, so the button and icon get
        // their state at once. The stream stops at the DESTROY event.
        RxTextView.textChanges(mEtEmailAddress).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onEmailTextChanged);
        mLoadingDialog = new LoadingDialog(this);
    }

    /**
     * 监控邮箱地址变化，检查邮箱地址合法性
     *
     * @param charSequence 输入内容
     */
    public void onEmailTextChanged(CharSequence charSequence) throws Throwable {
        boolean isLegalEmail = Pattern.matches("^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$", charSequence);
        if (isLegalEmail) {
            // Opaque white while the address is accepted; the else branch greys the button and
            // disables it.
            mBtnSend.setTextColor(0xffffffff);
            mBtnSend.setEnabled(true);
        } else {
            mBtnSend.setTextColor(getResources().getColor(R.color.__adadad));
            mBtnSend.setEnabled(false);
        }
        // The clear icon follows only the text length, so it shows even while the address is
        // invalid.
        if (charSequence.length() > 0) {
            ivDelText.setVisibility(View.VISIBLE);
        } else {
            ivDelText.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.order_invoice_activity_send_email;
    }


    @OnClick({R2.id.iv_del_text, R2.id.btn_send})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_del_text) {
            // Clearing the text emits a change, which disables send and hides this icon.
            mEtEmailAddress.setText("");
        } else if (view.getId() == R.id.btn_send) {
            // The offline check runs before the dialog is shown, so no loading dialog is left open
            // when nothing is sent.
            if (!NetworkUtils.isConnected()) {
                UIUtils.showToast(SendEmailActivity.this, getString(R.string.order_invoice_net_error));
                return;
            }
            mLoadingDialog.show();
            //发送邮箱
            sendEmail();
        }
    }

    /**
     * 发送邮箱
     */
    private void sendEmail() {
        // The button is enabled only for text the pattern accepts, and that text has no
        // whitespace, so on that path trim leaves it as it is.
        String mail = mEtEmailAddress.getText().toString().trim();
        mPresenter.sendEmail(mUoId, mail);
    }

    @Override
    public void sendSuccess(String msg) {
        UIUtils.showToast(SendEmailActivity.this, msg);
        mLoadingDialog.dismiss();
        // A successful send closes this page.
        finish();
    }

    @Override
    public void sendFailed(String msg) {
        UIUtils.showToast(SendEmailActivity.this, msg);
        // On failure the page stays open with the address kept, so the user can send again.
        mLoadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * This and the other pass-through overrides use the contract defaults; the send dialog is
     * handled apart from them, in the two result callbacks.
     */
    @Override
    public void hideLoading() {
        InvoiceContract.SendEmailView.super.hideLoading();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onError(String error) {
        InvoiceContract.SendEmailView.super.onError(error);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void showLoading() {
        InvoiceContract.SendEmailView.super.showLoading();
    }

    @Override
    public void showLoading(CharSequence message) {
        InvoiceContract.SendEmailView.super.showLoading(message);
    }

    @Override
    public void showMessage(String message) {
        InvoiceContract.SendEmailView.super.showMessage(message);
    }
}
