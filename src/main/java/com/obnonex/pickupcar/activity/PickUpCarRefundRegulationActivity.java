/*
 * Shows the refund rules page for its route, where both tip views open the phone dialer with the
 * number from StringUtils.getCallPresalesAftersalesPhone. The lifecycle overrides wrap each super
 * call with the same tracing calls used on the refund apply page.
 */
package com.obnonex.pickupcar.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.pickupcar.R;
import com.obnonex.pickupcar.R2;
import com.welreria.mgbase.util.RxUtils;
import com.welreria.mgbase.util.StringUtils;

@Route(path = "/mgPickupCar/refundRegulationPage")
public class PickUpCarRefundRegulationActivity extends ToolbarNewActivity {

    public NBSTraceUnit _nbs_trace;

    @BindView(R2.id.view_tip1)
    TextView mViewTip1;
    @BindView(R2.id.view_tip2)
    TextView mViewTip2;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pickupcar_activity_service_refund_regulation;
    }

    @Override
    protected void setUpView() {
        // Each tip has its own handler, but both dial the same number.
        RxUtils.clicks(mViewTip1, 1000L, this::onTip1Clicked);
        RxUtils.clicks(mViewTip2, 1000L, this::onTip2Clicked);
    }

    public void onTip1Clicked(Object object) throws Throwable {
        callPhone(StringUtils.getCallPresalesAftersalesPhone());
    }

    public void onTip2Clicked(Object object) throws Throwable {
        callPhone(StringUtils.getCallPresalesAftersalesPhone());
    }

    public void callPhone(String tel) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is appended to "tel:" as it is, with no encoding.
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        // If no app can handle dialing, startActivity throws ActivityNotFoundException, and it is
        // not caught here.
        startActivity(intent);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        // The title is set after super.setUpToolbar, so the toolbar views already exist.
        mToolBarTitle.setText(R.string.pickupcar_refunded_rlue);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so layout and view setup fall inside the traced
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
        // The started notice comes before super.onStart, and the end marker comes after it.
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
