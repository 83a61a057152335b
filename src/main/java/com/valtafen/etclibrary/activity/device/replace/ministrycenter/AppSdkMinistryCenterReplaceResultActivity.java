/*
 * Shows the outcome of a device replacement: onCreate reads a success flag from the launching
 * intent, places the title bar under the status bar, and then showResult fills in the title,
 * message and icon. The message is built from the plate number and plate color of the entity the
 * session holds under ENTITY_KEY. On failure a retry button appears. Clicks on the retry or finish
 * button both arrive in onViewClick, which either goes to AppSdkBaseFragmentActivity or restarts
 * the replacement flow with the session phone number.
 */
package com.valtafen.etclibrary.activity.device.replace.ministrycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.AppSdkMinistryCenterReplaceResultBinding;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utils.SessionManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 更换设备页面: 操作结果页面
 */
public class AppSdkMinistryCenterReplaceResultActivity extends AppSdkBaseActivity
{
    public NBSTraceUnit _nbs_trace;
    /**
     * Set in onCreate before any other method runs; setupTitleBar, showResult and onViewClick all
     * reach views through it.
     */
    private AppSdkMinistryCenterReplaceResultBinding activityAppSdkMinistryCenterReplaceResultBinding;
    /**
     * A launching intent without the extra yields false, so this page then shows the failure
     * layout.
     */
    private boolean isSuccess;

    public AppSdkMinistryCenterReplaceResultActivity()
    {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // The binding is inflated before setupTitleBar and showResult are called, because both
        // dereference it.
        activityAppSdkMinistryCenterReplaceResultBinding = AppSdkMinistryCenterReplaceResultBinding.inflate(LayoutInflater.from(this));

        setContentView(activityAppSdkMinistryCenterReplaceResultBinding.getRoot());

        isSuccess = getIntent().getBooleanExtra(StringResolver.resolve(""), false);

        setupTitleBar();
        showResult();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void showResult()
    {
        // Both plate values come from the same session entity. If either is empty, the message
        // uses the plate-free text; for example, a plate number with an empty color still gives
        // the generic text.
        String oldPlateNumber = SessionManager.getInstance().get(AppConstants.ENTITY_KEY).getPlateNumber();
        String oldPlateColor  = SessionManager.getInstance().get(AppConstants.ENTITY_KEY).getPlateColor();
        if (isSuccess)
        {
            // 1. 设置标题
            activityAppSdkMinistryCenterReplaceResultBinding.resultTitle.setText(StringResolver.resolve(""));

            if (TextUtils.isEmpty(oldPlateNumber) || TextUtils.isEmpty(oldPlateColor))
            {
                String content = StringResolver.resolve("");
                activityAppSdkMinistryCenterReplaceResultBinding.resultContent.setText(content);
            }
            else
            {
                String conetntFirst = StringResolver.resolve("");
                String content = conetntFirst + oldPlateNumber + StringResolver.resolve("") + oldPlateColor + StringResolver.resolve("");
                activityAppSdkMinistryCenterReplaceResultBinding.resultContent.setText(content);
            }
        }
        else
        {
            // Failure text supplied by the caller forms the start of the message; the plate
            // details are appended below only when both plate values are present.
            String contentSecond = getIntent().getStringExtra(StringResolver.resolve(""));

            // 1. 设置标题
            activityAppSdkMinistryCenterReplaceResultBinding.resultTitle.setText(StringResolver.resolve(""));

            // 再次更换
            activityAppSdkMinistryCenterReplaceResultBinding.retryButton.setVisibility(View.VISIBLE);
            // Reports the visibility change to the analytics agent so its view tracking matches
            // the button that was just shown.
            VdsAgent.onSetViewVisibility(activityAppSdkMinistryCenterReplaceResultBinding.retryButton, View.VISIBLE);
            activityAppSdkMinistryCenterReplaceResultBinding.resultIcon.setImageResource(R.mipmap.svw_replace_icon_change_obu_failed);
            // Only the failure branch wires the retry button, so retry clicks can reach
            // onViewClick only after a failed replacement.
            activityAppSdkMinistryCenterReplaceResultBinding.retryButton.setOnClickListener(this);

            String content = contentSecond;
            if (!TextUtils.isEmpty(oldPlateNumber) && !TextUtils.isEmpty(oldPlateColor))
            {
                String contentWrappFront = StringResolver.resolve("");
                content += contentWrappFront + oldPlateNumber + StringResolver.resolve("") + oldPlateColor + StringResolver.resolve("");
            }
            activityAppSdkMinistryCenterReplaceResultBinding.resultContent.setText(content);
        }

        // The finish button is wired in both outcomes, so the user can always leave this page.
        activityAppSdkMinistryCenterReplaceResultBinding.finishButton.setOnClickListener(this);

    }

    private void setupTitleBar()
    {
        // The cast requires titleBar's parent to be a RelativeLayout. A top margin equal to the
        // status bar height keeps the bar from drawing underneath the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkMinistryCenterReplaceResultBinding.titleBar.getLayoutParams();
        layoutParams.topMargin = (BarUtils.getStatusBarHeight());
        activityAppSdkMinistryCenterReplaceResultBinding.titleBar.setLayoutParams(layoutParams);
        activityAppSdkMinistryCenterReplaceResultBinding.titleBar.getTitleButton().setText(StringResolver.resolve(""));
    }

    @Override
    protected void onViewClick(View view) {
        int viewId = view.getId();
        // Only the finish id is tested; any other click routed here counts as a retry. In this
        // file the only other view given this listener is retryButton.
        if (viewId == R.id.btn_finish_replace_obu)
        {
            AppConstants.navigateTo(AppSdkBaseFragmentActivity.class);
        }
        else
        {
            // The session phone number is forwarded to the inactivated-device page. Calling finish
            // afterwards means back from that page does not return to this result.
            String user = SessionManager.getInstance().get(AppConstants.ENTITY_KEY).getPhoneNumber();
            Intent intent0 = new Intent(this, AppSdkMinistryCenterReplaceInactivatedActivity.class)
                                    .putExtra(StringResolver.resolve(""), user);
            startActivity(intent0);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart()
    {
        // The begin and end calls bracket the super call so the tracing agent measures only the
        // lifecycle step itself.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
