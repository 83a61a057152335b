/*
 * Shows an agreement page in a web view whose URL arrives in the launching intent, next to a
 * countdown agree button. Tapping the button asks the injected presenter to save the card service
 * rule, built from the id, vehicle model and VIN extras. The presenter answers through
 * saveCardServiceRuleSuccess, which routes to one of two card screens with the same extras and
 * finishes, or through saveCardServiceRuleError, which shows a toast. setUpView loads a URL that
 * setUpData stores, so setUpData must run first. The lifecycle overrides wrap each super call in
 * tracing calls.
 */
package com.obnonex.appointmaintain.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.lib.webview.core.ExpandWebView;
import com.obnonex.appointmaintain.R;
import com.obnonex.bean.remoteresponse.service.MaintainBenefitsSaveCardRuleRequestBean;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.di.component.DaggerAppointMaintainComponent;
import com.obnonex.appointmaintain.di.moudle.AppointMaintainModule;
import com.obnonex.appointmaintain.mvp.contract.MaintainBenefitsWebViewContract;
import com.obnonex.appointmaintain.widget.MaintainCountDownButton;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.base.BaseDsBridgeDelegate;
import com.welreria.mgbase.manager.WebviewManager;
import com.welreria.mgbase.util.RouterManager;

import javax.inject.Inject;

/**
 * 类描述：保养权益协议页
 */
@Route(path = "/benefits/viewServiceAgreement")
public class MaintainServiceAgreementActivity extends ToolbarNewActivity
        implements MaintainBenefitsWebViewContract.View {

    public NBSTraceUnit _nbs_trace;
    /**
     * Filled in by injectComponent; the agree click uses it, so injection must happen before any
     * click.
     */
    @Inject
    MaintainBenefitsWebViewContract.Presenter mPresenter;
    private ExpandWebView webView;
    private WebviewManager mWebManager;
    private String serviceRule;
    String maintainVehicleMode;
    private String cardName1;
    private String cardInstructions1;
    private String skipTreaty1;
    private MaintainCountDownButton btnAgree;
    private String cardTips1;
    private String cardBottomDescription1;
    /**
     * Kept so that a successful save can forward every received extra, unchanged, to the next
     * screen.
     */
    private Bundle bundle;
    String maintainId;
    String vin;
    /**
     * Selects the screen opened after a successful save; getBoolean gives false when the key is
     * absent.
     */
    private boolean mMaintenanceCoupon;

    @Override
    protected void injectComponent() {
        // The module wraps the base data manager and passes this activity as the view, so
        // presenter results call back into this class.
        DaggerAppointMaintainComponent.builder()
                .activityComponent(getActivityComponent())
                .appointMaintainModule(new AppointMaintainModule(new MaintainDataManager(mDataManager),this))
                .build()
                .inject(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_service_agreement;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // A missing string key gives null here, and those nulls go unchanged into the web load and
        // the save request.
        bundle=getIntent().getExtras();
        serviceRule=bundle.getString("serviceRule");
        // the card list sends the model as "vehicleModel"
        maintainVehicleMode=bundle.getString("vehicleModel");
        cardName1=bundle.getString("cardName");
        cardInstructions1=bundle.getString("cardInstructions");
        skipTreaty1=bundle.getString("skipTreaty");
        cardTips1=bundle.getString("cardTips");
        cardBottomDescription1=bundle.getString("cardBottomDescription");
        maintainId=bundle.getString("id");
        vin=bundle.getString("vin");
        mMaintenanceCoupon=bundle.getBoolean("maintenanceCoupon");
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        webView = findViewById(R.id.web_view);
        btnAgree = findViewById(R.id.maintain_benefits_agree_btn);
        // serviceRule comes from setUpData, so this depends on that step having run.
        webView.loadUrl(serviceRule);
        btnAgree.start();
        // The manager wraps the web view, and jsDelegate is registered on it so the page can reach
        // this activity through the bridge.
        mWebManager = new WebviewManager(this, webView,null);
        mWebManager.addDsBridgeDelegate(jsDelegate);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the id, vehicle model and VIN read in setUpData; the reply comes back
                // through one of the two callbacks below.
                mPresenter.saveMaintenanceCardServiceRule(new MaintainBenefitsSaveCardRuleRequestBean(maintainId,maintainVehicleMode,vin));
            }
        });
    }

    @Override
    public void saveCardServiceRuleSuccess() {
        // For example, maintenanceCoupon true opens /benefits/benefitsFreeCard, while false or a
        // missing key opens /benefits/freeCard.
        if (mMaintenanceCoupon){
            RouterManager.navigation("/benefits/benefitsFreeCard",bundle);
        }else {
            RouterManager.navigation("/benefits/freeCard",bundle);
        }
        // Closing here means that going back from the card screen skips this agreement page.
        finish();
    }

    @Override
    public void saveCardServiceRuleError(String msg) {
        // The page stays open after the toast, so the user can tap agree again.
        MGToast.showShortToast(this,msg);
    }

    /**
     * Created as a field initializer, so it already exists when setUpView registers it.
     */
    private BaseDsBridgeDelegate jsDelegate = new BaseDsBridgeDelegate() {

        @Override
        protected void setTitle(String title) {
            // Lets the loaded page set the toolbar title through the bridge.
            mToolBarTitle.setText(title);
        }
    };


    @Override
    protected void onDestroy() {
        // mWebManager is only assigned in setUpView, so it is null if setup never reached that
        // point.
        if (null != mWebManager) {
            mWebManager.destory();
        }
        webView = null;
        // Stops the button's countdown and relies on setUpView having assigned btnAgree.
        btnAgree.cancle();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base class setup falls inside the traced
        // span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        // Begin and end calls bracket super.onResume so its duration is measured.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // Reports the start to the state monitor before the base class handles it.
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
