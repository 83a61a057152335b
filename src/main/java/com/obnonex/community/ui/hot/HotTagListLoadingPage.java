/*
 * A short transition screen that resolves a tag before its list opens. It takes the tag id from
 * routing and the title from the intent, builds its presenter through Dagger, attaches itself and
 * passes the id, then asks the presenter to load tag info once the view is set up. When the
 * presenter answers through gotoTagListPage, it starts HotTagListDetailPage with the level, id and
 * title and finishes itself. injectComponent sets the id, title and presenter, so it must run
 * before setUpView asks for the load. Lifecycle overrides wrap the base calls with NBS tracing
 * calls.
 */
package com.obnonex.community.ui.hot;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.community.R;
import com.obnonex.community.contract.HotTagContract;
import com.obnonex.community.di.component.DaggerSocialCommonComponent;
import com.obnonex.community.di.module.SocialCommonModule;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.widget.MGToast;

import javax.inject.Inject;

@Route(path = "/community/HotTagListDetailPage")
public class HotTagListLoadingPage extends BaseMVPActivity implements HotTagContract.IHotTagLoadingView {

    public NBSTraceUnit _nbs_trace;

    /**
     * Filled by the Dagger component in injectComponent; until then it is null, which is why every
     * use checks it.
     */
    @Inject
    HotTagContract.IHotTagLoadingPresenter presenter;

    /**
     * Not routed; it is only forwarded unchanged to the detail page in gotoTagListPage.
     */
    String title;

    /**
     * Bound by ARouter.inject from the "tagID" key and handed to the presenter as the label id.
     */
    @Autowired(name = "tagID")
    String id;

    public HotTagListLoadingPage() {
        super();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.community_activity_hot_tag_list_loading;
    }

    /**
     * 不需要滑动
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void setUpView() {
        // The fade-in transition is set before the base setup; the load is then started only when
        // a presenter was injected.
        overridePendingTransition(R.anim.community_tag_loading_fade_in, 0);
        super.setUpView();
        if (presenter != null) {
            presenter.loadTagInfo();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after the base back handling so the page fades out with no enter animation for
        // the screen below.
        overridePendingTransition(0, R.anim.community_tag_loading_fade_out);
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    protected void setUpData() {
        super.setUpData();
    }

    @Override
    protected void injectComponent() {
        ARouter.getInstance().inject(this);
        // title is not a routed field, so it is read from the "title" extra (what the callers send) when still empty.
        if (TextUtils.isEmpty(title)) {
            title = getIntent().getStringExtra("title");
        }
        // The module wraps the inherited mDataManager in a new SocialDataManager; inject fills the
        // presenter field.
        DaggerSocialCommonComponent
                .builder()
                .activityComponent(getActivityComponent())
                .socialCommonModule(new SocialCommonModule(new SocialDataManager(mDataManager)))
                .build().inject(this);
        if (presenter != null) {
            // The view is attached first and the routed id given next, so later presenter
            // callbacks can reach this page.
            presenter.onSubscribe(this);
            presenter.setLabelId(id);
        }

    }


    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // The presenter is torn down before the base onDestroy runs.
            presenter.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void close() {
        finish();
        // Finishes with no enter animation and slide_right_in as the exit animation.
        overridePendingTransition(0, R.anim.slide_right_in);

    }


    @Override
    public void showMsg(String message) {
        MGToast.showShortToast(this, message);
    }

    @Override
    public void gotoTagListPage(boolean isLevelOne, String tagId) {
        Intent intent = new Intent(this, HotTagListDetailPage.class);
        // isLevelOne is sent as the string "true" or "false", not as a boolean extra, so the
        // receiving page has to read it as a string.
        intent.putExtra("isLevelOne", String.valueOf(isLevelOne));
        intent.putExtra("tagID", tagId);
        intent.putExtra("title", title);
        startActivity(intent);
        // Finishing here removes the loading page from the back stack, so Back from the list does
        // not return to it.
        finish();
    }

    @Override
    public void hideLoading() {
        // Explicitly delegates to the interface's default implementation; the same pattern is used
        // for the other view callbacks.
        HotTagContract.IHotTagLoadingView.super.hideLoading();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before the base onCreate and the end marker follows it, so the
        // measurement brackets activity creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onError(String message) {
        HotTagContract.IHotTagLoadingView.super.onError(message);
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
        // The state monitor is told about the start before the base call, with the start end
        // marker after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Stopping only notifies the state monitor; no end marker follows the base call.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void showLoading() {
        HotTagContract.IHotTagLoadingView.super.showLoading();
    }

    @Override
    public void showLoading(CharSequence message) {
        HotTagContract.IHotTagLoadingView.super.showLoading(message);
    }

    @Override
    public void showMessage(String message) {
        HotTagContract.IHotTagLoadingView.super.showMessage(message);
    }
}
