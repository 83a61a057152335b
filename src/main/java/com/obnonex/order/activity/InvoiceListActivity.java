/*
 * Shows the invoices of one order, whose id arrives as the router extra "invoice_key_order_id",
 * and leads on to previewing or emailing them. injectComponent builds the Dagger graph that
 * supplies the presenter. setUpView then fills the order id, builds the list and asks the
 * presenter for invoices, which come back through showInvoiceListView. Tapping an item's preview
 * asks for storage permissions and then opens that invoice's PDF URL with an ACTION_VIEW intent.
 * sendEmail opens the email page with the same order id, and the lifecycle overrides wrap the base
 * calls with tracing hooks.
 */
package com.obnonex.order.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.requestpermission.PermissionSetListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.obnonex.bean.remoteresponse.order.InvoiceResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.widget.RefreshHeadView;
import com.obnonex.order.R;
import com.obnonex.order.R2;
import com.obnonex.order.adapter.InvoiceAdapter;
import com.obnonex.order.di.component.DaggerInvoiceListComponent;
import com.obnonex.order.di.module.InvoiceListModule;
import com.obnonex.order.httpmanager.InvoiceDataManager;
import com.obnonex.order.mvp.contract.InvoiceContract;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.util.RouterManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * description : 发票列表页面
 */
@Route(path = "/mgOrder/myInvoiceListPage")
public class InvoiceListActivity extends ToolbarNewActivity implements InvoiceContract.InvoiceView {

    public NBSTraceUnit _nbs_trace;

    /**
     * Filled by the Dagger component in injectComponent; onDestroy checks it for null before
     * calling destroy.
     */
    @Inject
    InvoiceContract.InvoicePresenter mPresenter;

    @BindView(R2.id.ptrframelayout)
    PtrFrameLayout mPtrframelayout;
    @BindView(R2.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R2.id.btn_send_email)
    Button mBtnSendEmail;
    /**
     * Set by ARouter.inject in setUpView from the extra with this key; it is null until that call.
     */
    @Autowired(name = "invoice_key_order_id")
    String mUoId;

    private InvoiceAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so appends here show up after
     * notifyDataSetChanged, and the preview handler reads the tapped item from it by adapter
     * position.
     */
    List<InvoiceResponseBean.DataBean> mdatas = new ArrayList<>();

    public InvoiceListActivity() {
        super();
    }

    @Override
    protected void injectComponent() {
        super.injectComponent();
        // The module gets this activity as the view and a data manager wrapping the inherited
        // mDataManager; inject then assigns mPresenter.
        DaggerInvoiceListComponent.builder()
                .activityComponent(getActivityComponent())
                .invoiceListModule(new InvoiceListModule(this, new InvoiceDataManager(mDataManager)))
                .build().inject(this);
    }

    @Override
    protected void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.feedback_arrow_back_black);
        mToolBarTitle.setText(getString(R.string.order_invoice_detail));
    }

    @Override
    protected void setUpView() {
        // Must run before initRefreshRecy and getInvoiceList, because both read mUoId.
        ARouter.getInstance().inject(this);
        initRefreshRecy();
        mPresenter.getInvoiceList(mUoId);
    }

    private void initRefreshRecy() {
        // The order id given to the adapter is the value that ARouter has just injected.
        mAdapter = new InvoiceAdapter(R.layout.order_invoice_item_invoice_rv, mdatas, mUoId);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);
        // The header is registered both as a UI handler and as the header view, but
        // pull-to-refresh is switched off just below, so the list loads only once, from setUpView.
        RefreshHeadView headView = new RefreshHeadView(this);
        mPtrframelayout.addPtrUIHandler(headView);
        mPtrframelayout.setHeaderView(headView);
        //禁止下拉刷新
        mPtrframelayout.setEnabled(false);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.order_activity_invoice_list;
    }

    @Override
    protected void setUpListener() {
        // Only taps on the preview view inside a row reach the listener below.
        mAdapter.addChildClickViewIds(R.id.tv_invoice_preview);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_invoice_preview) {
                reqSdcardPermission(position);
            }
        });
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    /**
     * 申请存储读写权限后预览发票
     */
    private void reqSdcardPermission(int position) {
        // On success the invoice opens; on a miss each missing permission name is shown as its own
        // toast.
        PermissionsUtil.requestPermission(this, new PermissionSetListener() {
            @Override
            public void permissionSetSuccess() {
                // position is the adapter position at tap time. It indexes mdatas, which holds the
                // same items in the same order as the adapter.
                String pdfurl = mdatas.get(position).getPdfurl();
                //去浏览器打开发票链接
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pdfurl));
                startActivity(intent);
            }

            @Override
            public void permissionSetMiss(List<String> permissions) {
                permissions.forEach(s -> showShortToast(s));
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    public void sendEmail(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("invoice_key_order_id", mUoId);
        RouterManager.navigation("/mgOrder/sendInvoiceEmailPage", bundle);
    }

    @Override
    public void showInvoiceListView(List<InvoiceResponseBean.DataBean> dataBeans) {
        // A null list and an empty list are both treated as having no invoices. Results are
        // appended, not swapped in, so a second call would add the items again.
        if (dataBeans != null && dataBeans.size() > 0) {
            mdatas.addAll(dataBeans);
            mAdapter.notifyDataSetChanged();
            //有发票，显示发送邮箱
            mBtnSendEmail.setVisibility(View.VISIBLE);
            // Reports the visibility change to the analytics agent; the hidden branch below does
            // the same.
            VdsAgent.onSetViewVisibility((View) mBtnSendEmail, View.VISIBLE);
        } else {
            MGToast.showShortToast(this, getString(R.string.order_invoice_no_invoice));
            //无发票，隐藏发送邮箱
            mBtnSendEmail.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) mBtnSendEmail, View.GONE);
        }
    }

    @Override
    public void showInvoiceError(String error) {
        showShortToast(error);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so it covers the base class setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onError(String error) {
        // This method and the overrides after it pass straight to the contract's default methods
        // or to the superclass.
        InvoiceContract.InvoiceView.super.onError(error);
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
    public void showLoading(CharSequence message) {
        InvoiceContract.InvoiceView.super.showLoading(message);
    }

    @Override
    public void showMessage(String message) {
        InvoiceContract.InvoiceView.super.showMessage(message);
    }
}
