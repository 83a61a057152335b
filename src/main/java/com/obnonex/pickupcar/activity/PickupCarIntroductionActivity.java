/*
 * Shows the introduction page for the pickup-car service and starts the flow into booking-order
 * selection. setUpView builds one row per entry of two string arrays and sizes the header image to
 * fill the leftover screen height. It also wires the apply button. A tap either shows a tip dialog
 * directly, when hasMaintainOrder is "1", or asks the injected presenter to look up the user's
 * maintenance booking orders. The presenter answers through the two callback methods, which show
 * the tip dialog, navigate, or toast an error. Lifecycle overrides wrap their super calls in NBS
 * instrumentation calls.
 */
package com.obnonex.pickupcar.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.common.util.StatusBarUtils;
import com.obnonex.pickupcar.R;
import com.obnonex.pickupcar.di.component.DaggerPickupCarComponent;
import com.obnonex.pickupcar.di.module.PickupCarModule;
import com.obnonex.pickupcar.dialog.TipDialog;
import com.obnonex.pickupcar.entity.FindMaintenanceBookingOrderByUserResponseBean;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import javax.inject.Inject;

/**
 * ARouter registers this activity under this path, so it can be opened by route string instead of
 * by class.
 */
@Route(path = "/mgPickupCar/introPage")
public class PickupCarIntroductionActivity extends BaseMVPActivity implements PickupCarContract.PickupCarIntroView{
    public NBSTraceUnit _nbs_trace;
    /**
     * Set by injectComponent; stays null until injection has run.
     */
    @Inject
    PickupCarContract.PickupCarIntroPresenter mPresenter;
    private ImageView mImageView;
    private TextView mApplyBtn;
    private LinearLayout mDescriptionLayout;
    private TipDialog mTipDialog;
    /**
     * Only the exact string "1" makes the apply button skip the order lookup; null or any other
     * value falls through to the presenter call.
     */
    String hasMaintainOrder;

    public PickupCarIntroductionActivity() {
        super();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pickupcar_activity_service_intro;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.contentView;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setImmersionBar(this,0,false,false);
        StatusBarUtils.toolbarCompat(this.findViewById(R.id.spaceView));
    }

    /**
     * 注入的共同代码
     */
    @Override
    protected void injectComponent() {
        // Builds the Dagger component from the shared activity component plus a module holding
        // this view, then fills the @Inject fields such as mPresenter.
        DaggerPickupCarComponent.builder()
                .activityComponent(getActivityComponent())
                .pickupCarModule(new PickupCarModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mImageView =  (ImageView)findViewById(R.id.image);
        mApplyBtn =  (TextView) findViewById(R.id.apply);
        mDescriptionLayout =  (LinearLayout)findViewById(R.id.description_layout);
        LinearLayout mContentView =  (LinearLayout)findViewById(R.id.ll_content);
        LayoutInflater inflater = LayoutInflater.from(this);
        String[] labels = getResources().getStringArray(R.array.pickupcar_intro_labels);
        String[] labelsSub = getResources().getStringArray(R.array.pickupcar_intro_labels_sub);
        // Clears any children already in the container, so the rows built below are not added on
        // top of existing ones.
        mContentView.removeAllViews();
        // labelsSub is read with the same index, so it needs at least as many entries as labels or
        // an ArrayIndexOutOfBoundsException is thrown.
        for (int i=0; i< labels.length;i++) {
            // Inflating with a null parent drops the item root's layout params; addView then
            // applies the container's default params.
            View view = inflater.inflate(R.layout.pickupcar_item_intro, null);
           mContentView.addView(view);
            TextView mLabel = view.findViewById(R.id.tv_label);
            TextView mLabelSub = view.findViewById(R.id.tv_sub_label);
            mLabel.setText(labels[i]);
            mLabelSub.setText(labelsSub[i]);
        }


        // Image gets the screen height left after the description block, the apply button, the
        // status bar and a 20dp margin; e.g. 2000 - 600 - 150 - 80 - 60 (20dp at density 3) =
        // 1110px.
        int height = ScreenUtils.getScreenHeight() - SizeUtils.getMeasuredHeight(mDescriptionLayout)-
                SizeUtils.getMeasuredHeight(mApplyBtn)-BarUtils.getStatusBarHeight() - ConvertUtils.dp2px(20);
        // The cast requires the image's parent to be a RelativeLayout, otherwise a
        // ClassCastException is thrown.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        layoutParams.height = height;
        mImageView.setLayoutParams(layoutParams);
        mImageView.setVisibility(View.VISIBLE);
        mImageView.requestLayout();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        RxUtils.clicks(mApplyBtn, 2000, o -> {
            if("1".equals(hasMaintainOrder)){
                showTipDialog();
            }else {
                // The result returns asynchronously through callbackMaintenanceBookingOrderByUser
                // or callbackMaintenanceBookingOrderByUserError.
                mPresenter.findMaintenanceBookingOrderByUser();
            }

        });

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
    protected void onResume() {
        // The begin/end calls bracket super.onResume so the instrumentation can time it.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    private void showTipDialog(){
        // Created lazily and reused; dismissTipDialog nulls it, so a later call builds a fresh
        // dialog.
        if(mTipDialog==null){
            mTipDialog = new TipDialog(this);
        }
        // Tapping outside does not close the dialog.
        mTipDialog.setCanceledOnTouchOutside(false);
        mTipDialog.showAtLocation(Gravity.CENTER,0,0);
    }

    private void dismissTipDialog(){
        // Guards the case where the dialog was never created.
        if(null!=mTipDialog){
            if(mTipDialog.isShowing()){
                mTipDialog.dismiss();
            }
            mTipDialog = null;
        }
    }
    @Override
    public void callbackMaintenanceBookingOrderByUser(FindMaintenanceBookingOrderByUserResponseBean.DataBean response){
        // A null data bean, a null order list and an empty list are all handled the same way.
        if(null==response ||null==response.getBookingOrder() || response.getBookingOrder().isEmpty()){
            //无单
            showTipDialog();
        }else {
            // At least one booking order exists, so the user moves on to the order selection page.
            RouterManager.navigation("/mgPickupCar/chooseOrderPage");
        }
    }
    @Override
    public void callbackMaintenanceBookingOrderByUserError(String msg){
        // Uses the application context, so the toast does not hold this activity;
        // VdsAgent.showToast reports the shown toast to GrowingIO.
        Toast toast = Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    @Override
    protected void onDestroy() {
        dismissTipDialog();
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
    public void onError(String s) {
        super.onError(s);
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
        super.showLoading(sequence);
    }

    @Override
    public void showMessage(String s) {
        super.showMessage(s);
    }
}
