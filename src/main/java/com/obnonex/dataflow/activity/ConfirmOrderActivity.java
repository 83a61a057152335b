/*
 * Shows a confirm-order page for a data-flow package and drives its purchase through the injected
 * presenter. Intent extras read before the view exists supply the goods name, description, spec,
 * prices and any existing pay order, and setUpView renders them. A buy tap either pays an existing
 * pay order or creates one first. The showPaymentReultBeanData callback stores the new order and
 * calls gotoPay, and showResultCodeAndMessageBeanData hands the pay string to the Alipay flow with
 * mHandler. mHandler reads the payment result and then opens the package page, opens the order
 * list or shows a failure toast, finishing the activity in each branch.
 */
package com.obnonex.dataflow.activity;

import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.common.util.UIUtils;
import com.obnonex.dataflow.R;
import com.obnonex.dataflow.R2;
import com.obnonex.dataflow.di.component.DaggerConfirmOrderActivityComponent;
import com.obnonex.dataflow.di.module.ConfirmOrderActivityModule;
import com.obnonex.dataflow.manager.DataFlowDataManager;
import com.obnonex.dataflow.mvp.contract.ConfirmOrderContract;
import com.obnonex.dataflow.mvp.presenter.ConfirmOrderPresenter;
import com.obnonex.dataflow.mvp.presenter.PayReultBean;
import com.obnonex.dataflow.mvp.presenter.ResultCodeAndMessageBean;
import com.welreria.mgbase.pay.PayResult;
import com.welreria.mgbase.pay.PayUtils;
import com.welreria.mgbase.util.LaunchOptions;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;

import java.util.Map;

import javax.inject.Inject;

/**
 * 支付确认订单页面
 */
@Route(path = "/mgDataFlow/ConfirmOrderActivity")
public class ConfirmOrderActivity extends TocActivity implements ConfirmOrderContract.View {

    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.iv)
    ImageView iv;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.tv_mb)
    TextView tvMb;
    @BindView(R2.id.tv_effective_duration)
    TextView tvEffectiveDuration;
    @BindView(R2.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R2.id.btn_buy)
    Button btnBuy;
    /**
     * Filled from the extras and passed unchanged to createPayOrder.
     */
    private String mGoodId;
    private String mGversion;
    /**
     * Set by injectComponent, which must run before any buy tap reaches createOrder or gotoPay.
     */
    @Inject
    ConfirmOrderPresenter mPresenter;
    private String description;
    private String specValue;
    private String goodsName;
    private String zxqPrice;
    private String rmbPrice;
    /**
     * Comes from the extras or from updateOrderInfo. When it is non-empty, a buy tap pays this
     * order directly instead of creating a new one.
     */
    private String payOrderId;
    /**
     * Filled from the extras or updateOrderInfo and kept alongside payOrderId.
     */
    private String uoId;
    /**
     * When true, each price extra carries a prefix before a colon and only the part after it is
     * displayed.
     */
    private boolean sourceBugPage;

    public ConfirmOrderActivity() {
        super();
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        // Each field is copied only when its key is present, so an absent key leaves the field
        // null, or false for sourceBugPage.
        if (getIntent().getExtras().containsKey("key_pay_order_id")) {
            payOrderId = getIntent().getExtras().getString("key_pay_order_id");
        }
        if (getIntent().getExtras().containsKey("key_unite_num")) {
            uoId = getIntent().getExtras().getString("key_unite_num");
        }
        if (getIntent().getExtras().containsKey("bm_flow_description")) {
            description = getIntent().getExtras().getString("bm_flow_description");
        }
        if (getIntent().getExtras().containsKey("bm_flow_specValue")) {
            specValue = getIntent().getExtras().getString("bm_flow_specValue");
        }
        if (getIntent().getExtras().containsKey("bm_flow_goodsName")) {
            goodsName = getIntent().getExtras().getString("bm_flow_goodsName");
        }
        if (getIntent().getExtras().containsKey("zxqPrice")) {
            zxqPrice = getIntent().getExtras().getString("zxqPrice");
        }
        if (getIntent().getExtras().containsKey("bm_flow_rmbPrice")) {
            rmbPrice = getIntent().getExtras().getString("bm_flow_rmbPrice");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("sourceBugPage")) {
            sourceBugPage = getIntent().getExtras().getBoolean("sourceBugPage");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("goodId")) {
            mGoodId = getIntent().getExtras().getString("goodId");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("gversion")) {
            mGversion = getIntent().getExtras().getString("gversion");
        }
    }

    @Override
    protected void injectComponent() {
        // Builds the Dagger component from this view and a DataFlowDataManager wrapping the base
        // mDataManager, then injects mPresenter.
        DaggerConfirmOrderActivityComponent.builder().activityComponent(getActivityComponent())
                .confirmOrderActivityModule(new ConfirmOrderActivityModule(this, new DataFlowDataManager(mDataManager))).build().inject(this);
    }

    @Override
    protected void setUpView() {
        // Binding comes first because every view field used below stays null until
        // ButterKnife.bind runs.
        ButterKnife.bind(this);
        initbar();
        setToolbarBoldFont();
        setBackBtnDrawable(R.drawable.feedback_arrow_back_black);
        setCharTitle(getString(R.string.dataflow_confirm_order));
        setCharTitleSize(17);
        hideLine();
        UIUtils.setRegularTypeFaceByAntonio(tvPrice);
        UIUtils.setRegularTypeFaceByAntonio(tvMb);
        UIUtils.setRegularTypeFaceByAntonio(tvDiscountPrice);
        UIUtils.setRegularTypeFaceByAntonio(tvOriginalPrice);
        // The strike-through marks tvOriginalPrice as the old price shown next to a discounted
        // one.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        tvType.setText(goodsName);
        // The description is split onto two lines at its first comma, as traced in changeLineText.
        tvEffectiveDuration.setText(changeLineText(description));
        tvMb.setText(specValue);

        // Example: with sourceBugPage true, zxqPrice "x:9.9" and rmbPrice "x:19.9", the discount
        // and price fields show 9.9 and the struck-through original shows 19.9. With zxqPrice
        // empty, the part of rmbPrice after the colon fills both fields and the original price is
        // hidden.
        if (sourceBugPage) {
            if (!TextUtils.isEmpty(zxqPrice)) {
                tvDiscountPrice.setText(String.format(getString(R.string.dataflow_rmb_symbol2), zxqPrice.split(":")[1]));
                tvPrice.setText(String.format(getString(R.string.dataflow_rmb_symbol2), zxqPrice.split(":")[1]));
                tvOriginalPrice.setText(String.format(getString(R.string.dataflow_rmb_symbol2), rmbPrice.split(":")[1]));
                tvOriginalPrice.setVisibility(View.VISIBLE);
                // Each visibility change is also reported to VdsAgent right after it is applied.
                VdsAgent.onSetViewVisibility(tvOriginalPrice, View.VISIBLE);
            } else {
                tvDiscountPrice.setText(String.format(getString(R.string.dataflow_rmb_symbol2), rmbPrice.split(":")[1]));
                tvPrice.setText(String.format(getString(R.string.dataflow_rmb_symbol2), rmbPrice.split(":")[1]));
                tvOriginalPrice.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvOriginalPrice, View.GONE);
            }
        } else {
            // Without sourceBugPage, the price extras go into the currency format unchanged.
            if (!TextUtils.isEmpty(zxqPrice)) {
                tvDiscountPrice.setText(String.format(getString(R.string.dataflow_rmb_symbol2), zxqPrice));
                tvPrice.setText(String.format(getString(R.string.dataflow_rmb_symbol2), zxqPrice));
                tvOriginalPrice.setText(String.format(getString(R.string.dataflow_rmb_symbol2), rmbPrice));
                tvOriginalPrice.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvOriginalPrice, View.VISIBLE);
            } else {
                tvDiscountPrice.setText(String.format(getString(R.string.dataflow_rmb_symbol2), rmbPrice));
                tvPrice.setText(String.format(getString(R.string.dataflow_rmb_symbol2), rmbPrice));
                tvOriginalPrice.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvOriginalPrice, View.GONE);
            }
        }
        // The icon depends on whether goodsName contains a fixed text. contains is called on
        // goodsName, so the name extra has to be present here.
        if (goodsName.contains("\u97f3\u9891\u5a31\u4e50")) {
            iv.setImageResource(R.drawable.dataflow_person_center_icon_music);
        } else {
            iv.setImageResource(R.drawable.dataflow_person_center_wifi_icon);
        }
    }

    @Override
    protected void onResume() {
        // The instrumentation begin and end calls bracket super.onResume so the resume is timed.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.dataflow_activity_confirm_order;
    }

    @OnClick(R2.id.btn_buy)
    public void onViewClicked(View view) {
        // Progress is shown and the button disabled to block repeat taps. The button is enabled
        // again through btnBuyEnable, which onError calls.
        if (view.getId() == R.id.btn_buy) {
            showProgress();
            btnBuy.setEnabled(false);
            if (!TextUtils.isEmpty(payOrderId)) {
                gotoPay();
            } else {
                createOrder();
            }
        }
    }

    private void createOrder() {
        // The vehicle id of the logged-in user is sent together with the good id, the fixed "1"
        // and mGversion.
        mPresenter.createPayOrder(LoginUserUtil.getVin(), mGoodId, "1", mGversion);
    }

    @Override
    public void btnBuyEnable() {
        btnBuy.setEnabled(true);
    }

    @Override
    public void updateOrderInfo(String payOrderId, String uoId) {
        // Once payOrderId is stored, a later buy tap skips order creation and pays this order.
        this.payOrderId = payOrderId;
        this.uoId = uoId;
    }

    @Override
    public void gotoPay() {
        // The constant code is passed to the presenter as given.
        mPresenter.goToPay(payOrderId, "11102");
    }

    @Override
    public void aliPay(String payInfo) {
        // PayUtils receives mHandler, and handleMessage expects what 0x1 with a String map in obj
        // for the result.
        PayUtils.toAliPay(this, mHandler, payInfo);
    }

    /**
     * 在第一个逗号（半角或全角）处换行，只保留逗号前后两段
     */
    private String changeLineText(String text) {
        // Half-width commas are checked before full-width ones, and only the first two parts are
        // kept. For example, "a,b,c" becomes "a\nb", and "a," becomes "a\n" because the -1 limit
        // keeps the trailing empty part.
        if (text == null) {
            return null;
        }
        if (text.contains(",")) {
            String[] s = text.split(",", -1);
            text = s[0] + "\n" + s[1];
        } else if (text.contains("\uff0c")) {
            String[] s = text.split("\uff0c", -1);
            text = s[0] + "\n" + s[1];
        }
        return text;
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, so
     * results are handled on that thread.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x1:
                    // 支付宝支付结果
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // On success, the package page opens with sourcePayPage true and the enter and
                    // exit animations, and this page finishes.
                    if (TextUtils.equals(resultStatus, PayResult.RESULT_SUCCESS)) {
                        LaunchOptions options = RouterManager.getLaunchOptions(ConfirmOrderActivity.this);
                        options.setEnterAnim(R.anim.enter_anim);
                        options.setExitAnim(R.anim.exit_anim);
                        RouterManager.navigation("/dataflow/myFlowPackage", "sourcePayPage", true, options);
                        ConfirmOrderActivity.this.finish();
                    } else {
                        // A processing status shows a toast and goes to the order list. The finish
                        // call below also runs on this path.
                        if (TextUtils.equals(resultStatus, PayResult.RESULT_PROCESSING)) {
                            showFailToast(getString(R.string.dataflow_processing));
                            gotoOrderList();
                        } else {
                            // Any other status shows the failure text with the result memo.
                            showFailToast(String.format(getString(R.string.dataflow_pay_fail), payResult.getMemo()));
                        }
                        ConfirmOrderActivity.this.finish();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    final void gotoOrderList() {
        String brand = Build.BRAND;
        // The brand test is a substring match on the lowercase brand, so any brand containing "mi"
        // or "oppo" takes the path that delays navigation and finish by 800 ms. Other brands
        // navigate and finish at once.
        if (!TextUtils.isEmpty(brand) && (brand.toLowerCase().contains("mi") || brand.toLowerCase().contains("oppo"))) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RouterManager.navigation("/mgOrder/myUnifiedOrderPage");
                    ConfirmOrderActivity.this.finish();
                }
            }, 800);
        } else {
            RouterManager.navigation("/mgOrder/myUnifiedOrderPage");
            finish();
        }
    }

    @Override
    protected void setUpData() {
        // Sets a white status bar and makes the layout fit the system windows.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).init();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void onError(String msg) {
        // Hides progress and enables the buy button again so the user can retry after the message
        // toast.
        hideProgress();
        btnBuyEnable();
        showShortToast(msg);
    }

    /**
     * 订单已创建：记下支付单号，接着去支付
     */
    @Override
    public void showPaymentReultBeanData(PayReultBean bean, String message) {
        // The ids are stored before gotoPay because goToPay reads payOrderId from the field.
        updateOrderInfo(bean.getPayOrderId(), bean.getUoId());
        gotoPay();
    }

    /**
     * 拿到支付宝订单串，调起支付宝
     */
    @Override
    public void showResultCodeAndMessageBeanData(ResultCodeAndMessageBean bean) {
        // The pay string goes through aliPay, so the outcome comes back through mHandler.
        aliPay(bean.getPayInfo());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the create-end mark follows it, so the base
        // creation falls between the two.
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
    protected void onStart() {
        // The state monitor is told about start and stop before the matching super calls.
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
    public void showLoading(CharSequence sequence) {
        // Both overrides only delegate to the contract's default methods.
        ConfirmOrderContract.View.super.showLoading(sequence);
    }

    @Override
    public void showMessage(String message) {
        ConfirmOrderContract.View.super.showMessage(message);
    }

}
