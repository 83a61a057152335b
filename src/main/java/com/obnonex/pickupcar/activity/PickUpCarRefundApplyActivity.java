/*
 * Lets the user request a refund for one order reached through the refund apply route, showing the
 * refundable amount and collecting a reason and up to 50 characters of detail. ARouter fills the
 * order id and amount, the injected presenter loads the reason list and submits the refund, and it
 * answers through showRefundReasonList, showRefundOrderSucess or onError. A reason is picked in a
 * dialog that is built once and reused, and typed detail is trimmed and counted as it changes. On
 * success the page posts an EventBus event, opens the refund detail page and closes itself.
 */
package com.obnonex.pickupcar.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.util.NumFormat;
import com.obnonex.pickupcar.R;
import com.obnonex.pickupcar.R2;
import com.obnonex.pickupcar.activity.base.PickupCarBaseHelpDialogActivity;
import com.obnonex.pickupcar.di.component.PickupCarComponent;
import com.obnonex.pickupcar.di.module.PickupCarModule;
import com.obnonex.pickupcar.dialog.PickupRefundDialog;
import com.obnonex.pickupcar.entity.CancelOrderResponseBean;
import com.obnonex.pickupcar.entity.GetCancelReasonListResponseBean;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;
import com.obnonex.pickupcar.mvp.presenter.PickUpCarRefundApplyPresenter;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 退款申请
 */
@Route(path = "/mgPickupCar/refundApplyPage")
public class PickUpCarRefundApplyActivity extends PickupCarBaseHelpDialogActivity implements PickupCarContract.PickUpRefundApplyView {

    public NBSTraceUnit _nbs_trace;

    @BindView(R2.id.view_title)
    TextView mViewTitle;
    @BindView(R2.id.view_price)
    TextView mViewPrice;
    @BindView(R2.id.select_reason)
    TextView mSelectReason;
    @BindView(R2.id.view_reason)
    TextView mViewReason;
    @BindView(R2.id.text_count)
    TextView mTextCount;
    @BindView(R2.id.view_reason_content)
    EditText mViewReasonContent;
    @BindView(R2.id.view_commit)
    TextView mViewCommit;

    /**
     * Built on the first reason list result and reused after that; dismissed and cleared in
     * onDestroy.
     */
    private PickupRefundDialog mRefundReasonDialog;

    /**
     * Filled by component.inject in injectComponent and released in onDestroy before the activity
     * is torn down.
     */
    @Inject
    PickUpCarRefundApplyPresenter mPresenter;

    /**
     * 订单号
     */
    @Autowired(name = "string_orderId")
    String mOrderId;

    /**
     * 可退款金额
     */
    @Autowired(name = "price")
    double mPrice;

    @Override
    protected void injectComponent(PickupCarComponent component) {
        component.inject(this);
    }

    @Override
    protected PickupCarModule getPickupCarModule() {
        return new PickupCarModule(this);
    }

    @Override
    protected int getContentLayoutResourceId() {
        return R.layout.pickupcar_activity_service_refund_apply;
    }

    @Override
    protected void initView() {
        // Fills mOrderId and mPrice from the route extras; this must run before mPrice is
        // formatted below, or the page shows the default 0.0.
        ARouter.getInstance().inject(this);
        // RequestFocus
        mViewTitle.requestFocus();
        mViewTitle.requestFocusFromTouch();
        String price = NumFormat.format2(mPrice);
        mViewPrice.setText(price);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(R.string.pickupcar_refund_apply);
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        // Every edit of the detail text runs onReasonTextChanged, which trims it and updates the
        // counter.
        RxTextView.afterTextChangeEvents(mViewReasonContent)
                .subscribe(this::onReasonTextChanged);
        // Tapping the reason view loads the reason list; tapping commit submits the refund.
        RxUtils.clicks(mViewReason, 1000L, this::onReasonClicked);
        RxUtils.clicks(mViewCommit, 2000L, this::onCommitClicked);
    }

    public void onReasonTextChanged(TextViewAfterTextChangeEvent event) throws Throwable {
        Editable edt = event.getEditable();
        // Text over 50 characters is cut back to 50: pasting 60 characters deletes 50..60. The
        // delete changes the Editable and raises another event, which finds 50 and only updates
        // the counter.
        if (edt.length() > 50) {
            edt.delete(50, edt.length());
        }
        // The count is read after trimming, so it never shows more than 50.
        mTextCount.setText(String.format(getString(R.string.pickupcar_refund_length_limit), mViewReasonContent.getText().length()));
    }

    public void onReasonClicked(Object object) throws Throwable {
        // Every tap asks the presenter for the list again, although only the first result is used
        // to build the dialog.
        mPresenter.getRefundReasonList();
    }

    public void onCommitClicked(Object object) throws Throwable {
        // Sends whatever text the reason view currently holds, plus the typed detail, which may be
        // empty.
        mPresenter.refundOrder(mOrderId, mViewReason.getText().toString(), mViewReasonContent.getText().toString());
    }

    @Override
    public void showRefundReasonList(GetCancelReasonListResponseBean.DataBean data) {
        // Later calls skip this block and reshow the existing dialog, so a newer list in data is
        // not shown.
        if (mRefundReasonDialog == null) {
            mRefundReasonDialog = new PickupRefundDialog(this, data.getDataX().getCancelMsg());
            // Taps outside the dialog do not close it.
            mRefundReasonDialog.setCanceledOnTouchOutside(false);
            mRefundReasonDialog.setDialogClickListener(this::onReasonSelected);
        }
        mRefundReasonDialog.show();
        // Reports the shown dialog to VdsAgent after it is on screen.
        VdsAgent.showDialog((Dialog) mRefundReasonDialog);
    }

    public void onReasonSelected(String reason) {
        mViewReason.setText(reason);
    }

    @Override
    public void showRefundOrderSucess(CancelOrderResponseBean.DataBean data) {
        // Posts a MessageEvent with code 1245185 on the default EventBus before leaving, for any
        // subscriber.
        EventBus.getDefault().post(new MessageEvent<>(1245185));
        // 关闭自己并跳转详情
        Bundle bundle = new Bundle();
        // The refund id from the response is passed under the key "refund_id" to the detail route.
        bundle.putString("refund_id", data.getDataX().getRefundId());
        RouterManager.navigation("/mgPickupCar/refundDetailPage", bundle);
        // Closing after navigating means Back from the detail page skips this form, so it cannot
        // be submitted twice.
        finish();
    }

    @Override
    public void onError(String msg) {
        // Errors go to the base error display and also appear as a short toast.
        super.showErrorMsg(msg);
        showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed first, so its window is not left attached to a
        // destroyed activity.
        if (mRefundReasonDialog != null) {
            if (mRefundReasonDialog.isShowing()) {
                mRefundReasonDialog.dismiss();
            }
            mRefundReasonDialog = null;
        }
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base class setup falls inside the traced
        // span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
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
}
