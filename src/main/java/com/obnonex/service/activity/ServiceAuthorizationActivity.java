/*
 * Shows an agree/refuse screen for a service client whose id arrives as the CLIENT_ID intent
 * extra. The id picks the company name placed in the tip text and the agreement page URL opened
 * when the agreement text is tapped. Both buttons hand the id to a Dagger-injected presenter, and
 * the refuse button also closes the screen. Lifecycle callbacks are wrapped in NBS instrumentation
 * calls placed around the base class work.
 */
package com.obnonex.service.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.service.R;
import com.obnonex.service.R2;
import com.obnonex.service.api.ServiceDataManager;
import com.obnonex.service.di.component.DaggerServiceMainComponent;
import com.obnonex.service.di.module.ServiceMainModule;
import com.obnonex.service.mvp.contract.ServiceAuthorizationContract;
import com.welreria.mgbase.util.RouterManager;

import javax.inject.Inject;

@Route(path = "/mgService/serviceAuthorizationPage")
public class ServiceAuthorizationActivity extends ToolbarNewActivity implements ServiceAuthorizationContract.View {
    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.authorization_tip)
    TextView mAuthorizationTip;
    @BindView(R2.id.authorization_agreement)
    TextView mAuthorizationAgreement;

    @Inject
    ServiceAuthorizationContract.Presenter mPresenter;

    /**
     * Set from the intent before views are built; it must be non-null by setUpView and by any
     * click, since switching on a null String throws NullPointerException.
     */
    private String mClientId;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.service_activity_authorization;
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();

        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        // A Toolbar keeps only one navigation listener, so whichever of this and the one set in
        // setUpView runs last is the one that handles taps.
        mToolbar.setNavigationOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onBackPressed();
        });
        mToolBarTitle.setText(getString(R.string.service_authorization_title));
        mToolBarTitle.setTextSize(17);
        mToolBarTitle.setTextColor(Color.parseColor("#353535"));
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        Intent intent = getIntent();
        // With no intent or no CLIENT_ID extra, mClientId stays null.
        if (intent != null) {
            mClientId = intent.getStringExtra("CLIENT_ID");
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());

        View root = findViewById(R.id.cl_root);
        // The status bar is made transparent in setStatusBar, so the root is pushed down by its
        // height to keep content from drawing under it.
        root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        // Each known id fills the placeholder of tip1 with a company string; an id outside these
        // three cases keeps whatever tip text the layout already has.
        switch (mClientId) {
            case "SAIC_MG_DIDI":
                mAuthorizationTip.setText(String.format(getString(R.string.service_authorization_tip1), getString(R.string.service_didi_company)));
                break;
            case "SAIC_MG_CYY_JY":
                mAuthorizationTip.setText(String.format(getString(R.string.service_authorization_tip1), getString(R.string.service_cyy)));
                break;
            case "MG-XICHE":
                mAuthorizationTip.setText(String.format(getString(R.string.service_authorization_tip1), getString(R.string.service_xc)));
                break;
        }
        initAuthAgreement();
    }

    /**
     * Colors the first occurrence of the keyword inside the layout's agreement text. For "Read the
     * Agreement" with keyword "Agreement", the span runs from 9 to 18. The text must contain the
     * keyword, otherwise indexOf gives -1 and setSpan rejects the negative start.
     */
    private void initAuthAgreement() {
        String agreement = mAuthorizationAgreement.getText().toString();
        String keyword = getString(R.string.service_authorization_agreement_keyword);
        SpannableString ss = new SpannableString(agreement);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#5783FF"));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the keyword from taking
        // the color.
        ss.setSpan(colorSpan, agreement.indexOf(keyword), agreement.indexOf(keyword) + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mAuthorizationAgreement.setText(ss);
    }

    @Override
    protected void injectComponent() {
        // Builds the component from the activity component and a module wrapping this view and a
        // ServiceDataManager over mDataManager, then fills mPresenter; this must run before any
        // click reaches the presenter.
        DaggerServiceMainComponent.builder()
                .activityComponent(getActivityComponent())
                .serviceMainModule(new ServiceMainModule(this, new ServiceDataManager(mDataManager)))
                .build()
                .inject(this);
    }

    /**
     * The annotation uses R2 ids for ButterKnife, while the body below compares against the
     * runtime R ids with if/else.
     */
    @OnClick({R2.id.btn_positive, R2.id.btn_negative, R2.id.authorization_agreement})
    public void onViewClicked(View view) {
        int viewId = view.getId();
                if (viewId == R.id.btn_positive) {
                    // Agreeing leaves the screen open, so any closing after agreement is left to
                    // the presenter; refusing finishes right after the call.
                    mPresenter.agree(mClientId);
                } else if (viewId == R.id.btn_negative) {
                    mPresenter.refuse(mClientId);
                    finish();
                } else if (viewId == R.id.authorization_agreement) {
                    Bundle bundle = new Bundle();
                    // Picks the agreement URL per client, and the roadside id also asks for a
                    // close button; an unknown id adds no URL but still navigates.
                    switch (mClientId) {
                        case "SAIC_MG_DIDI":
                            bundle.putString("key_ds_url", "https://h5.carmaker.example/wfs/licenseAgreement/#/");
                            break;
                        case "SAIC_MG_CYY_JY":
                            bundle.putBoolean("key_ds_show_close", true);
                            bundle.putString("key_ds_url", "https://h5.carmaker.example/wfs/roadRescue/#/");
                            break;
                        case "MG-XICHE":
                            bundle.putString("key_ds_url", "https://shop.carmaker.example/mall/protocols/vipservices/vehicleCleaningNotice.html");
                            break;
                    }
                    // These extras are shared by every client before routing to the bridge page.
                    bundle.putBoolean("key_ds_navigation_bar", true);
                    bundle.putString("key_ds_title", getString(R.string.service_auth_protocol_title));
                    RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
                }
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
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and ends after it, so the measured span covers the
        // base class's creation work, including view setup and injection.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onError(String message) {
        super.onError(message);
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
        // Start is reported before super.onStart, with an end marker after it, while onStop only
        // reports before super.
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
        super.showLoading(message);
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }
}
