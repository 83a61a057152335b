/*
 * Shows the details of one service point passed in through the launching intent, and lets the user
 * phone it or open navigation to it. onCreate inflates the binding and then fills the title bar,
 * the detail views and the click listeners in turn; every later handler reads the entity that
 * initData stored. Phone and navigation clicks reach onViewClick. Navigation opens a bottom sheet
 * whose two rows reach onItemClick, which checks that the matching app is installed before asking
 * for confirmation. The lifecycle overrides wrap each super call in tracing hooks.
 */
package com.valtafen.etclibrary.activity.dot;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.databinding.AppSdkEtcDotDetailBinding;
import com.valtafen.etclibrary.activity.adapter.DotSelectMapAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.entity.AppSdkDotDetailEntity;
import com.valtafen.etclibrary.listener.OnViewClickListener;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.FontManager;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.BottomSelectDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class AppSdkETCDotDetailActivity extends AppSdkBaseActivity implements OnViewClickListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Set only by initData, and only when the intent carries the extra; the phone and navigation
     * handlers read it later.
     */
    private AppSdkDotDetailEntity appSdkDotDetailEntity;
    /**
     * Built once in initListener and handed to every bottom sheet that navigate creates.
     */
    private DotSelectMapAdapter recyclerViewDotSelectMapAdapter;
    /**
     * Replaced on each navigate call; onItemClick and the close button dismiss whichever sheet is
     * current.
     */
    BottomSelectDialog appSdkBottomSelectDialog;

    private AppSdkEtcDotDetailBinding activityAppSdkEtcDotDetailBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the whole creation phase is measured up to
        // activityCreateEndIns.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The binding must exist before the three init calls, because each of them dereferences
        // it.
        activityAppSdkEtcDotDetailBinding = AppSdkEtcDotDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcDotDetailBinding.getRoot());
        initView();
        initData();
        initListener();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        // The cast assumes the title bar sits inside a LinearLayout; a different parent would
        // throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkEtcDotDetailBinding.titleBar.getLayoutParams();
        // Moves the title bar down by the status bar height so it is not drawn beneath it.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcDotDetailBinding.titleBar.setLayoutParams(layoutParams);
        activityAppSdkEtcDotDetailBinding.titleBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkEtcDotDetailBinding.titleBar.getLeftButton().setOnClickListener(this);
    }

    private void initListener() {
        activityAppSdkEtcDotDetailBinding.btnDotPhone.setOnClickListener(this);
        activityAppSdkEtcDotDetailBinding.btnDotNavigation.setOnClickListener(this);
        // The adapter gets two row labels; row 0 and row 1 match the two branches in onItemClick.
        recyclerViewDotSelectMapAdapter = new DotSelectMapAdapter(this, new String[]{StringResolver.resolve(""), StringResolver.resolve("")});
        recyclerViewDotSelectMapAdapter.setListener(this);
    }

    private void initData() {
        // If the extra is absent, none of the detail views are filled in and appSdkDotDetailEntity
        // stays null.
        if (getIntent().getParcelableExtra(StringResolver.resolve("")) != null) {
            appSdkDotDetailEntity = getIntent().getParcelableExtra(StringResolver.resolve(""));
            assert appSdkDotDetailEntity != null;
            // Region and dot name joined by a separator; a 14-character result appears in full
            // below but is cut to its first 10 characters in the title.
            String location = appSdkDotDetailEntity.getRegionName() + StringResolver.resolve("") + appSdkDotDetailEntity.getDotName();
            // the title bar only shows the first 10 characters
            activityAppSdkEtcDotDetailBinding.titleBar.getTitleButton().setText(location.length() > 10 ? location.substring(0, 10) : location);
            activityAppSdkEtcDotDetailBinding.dotNameText.setTypeface(FontManager.getInstance().getTypeface());
            activityAppSdkEtcDotDetailBinding.dotNameText.setText(location);
            // Business days and hours are joined by two tabs, with a resolved suffix after the
            // hours.
            activityAppSdkEtcDotDetailBinding.dotTimeText.setText(appSdkDotDetailEntity.getBusinessDays() + "\t\t" + appSdkDotDetailEntity.getBusinessHours() + StringResolver.resolve(""));
            activityAppSdkEtcDotDetailBinding.dotAddressText.setText(appSdkDotDetailEntity.getAddress());
            activityAppSdkEtcDotDetailBinding.dotPhoneText.setText(appSdkDotDetailEntity.getPhone());
            // Only the first image URL is loaded, center-cropped; the list needs at least one
            // entry.
            Glide.with(this).load(appSdkDotDetailEntity.getImageUrls().get(0)).centerCrop().into(activityAppSdkEtcDotDetailBinding.dotImage);
            // With an empty list the service text keeps its layout default.
            if (!appSdkDotDetailEntity.getServiceItems().isEmpty()) {
                StringBuilder serviceArea = new StringBuilder();
                for (int i = 0; i < appSdkDotDetailEntity.getServiceItems().size(); i++) {
                    // Each item is followed by two tabs, so ["A","B"] becomes "A\t\tB\t\t",
                    // including a trailing separator.
                    serviceArea.append(appSdkDotDetailEntity.getServiceItems().get(i)).append("\t\t");
                }
                activityAppSdkEtcDotDetailBinding.dotServiceText.setText(serviceArea.toString());
            }
        }
    }

    /**
     * Asks for confirmation first; only the yes button builds the intent, whose data is a resolved
     * prefix followed by the number, and starts it.
     */
    public void callPhone(String phoneNumber) {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        // Outside touches are ignored, so the dialog closes only through one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(StringResolver.resolve(""));
        dialog.setMessage(StringResolver.resolve("") + phoneNumber);
        dialog.setYesOnClickListener(StringResolver.resolve(""), new AppSdkEtcCustomAlertDialogCopy.OnYesClickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent(StringResolver.resolve(""));
                Uri data = Uri.parse(StringResolver.resolve("") + phoneNumber);
                intent.setData(data);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setNoOnClickListener(StringResolver.resolve(""), new AppSdkEtcCustomAlertDialogCopy.OnNoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The analytics agent is told about the dialog only after show has been called.
        VdsAgent.showDialog((Dialog) dialog);
    }

    /**
     * Same confirm-then-launch flow as navigateByGaode, with its own strings.
     */
    private void navigateByBaid() {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(StringResolver.resolve(""));
        dialog.setMessage(StringResolver.resolve(""));
        dialog.setYesOnClickListener(StringResolver.resolve(""), new AppSdkEtcCustomAlertDialogCopy.OnYesClickListener() {
            @Override
            public void onYesClick() {
                // Latitude and longitude are parsed and re-printed as doubles, so "31.20" appears
                // as "31.2"; non-numeric text throws NumberFormatException and null throws
                // NullPointerException before any activity is started.
                Uri mUri = Uri.parse(StringResolver.resolve("") + Double.parseDouble(appSdkDotDetailEntity.getLatitude()) + StringResolver.resolve("") + Double.parseDouble(appSdkDotDetailEntity.getLongitude()) + StringResolver.resolve("") + appSdkDotDetailEntity.getRegionName() + StringResolver.resolve("") + appSdkDotDetailEntity.getDotName() + StringResolver.resolve(""));
                startActivity(new Intent(StringResolver.resolve(""), mUri));
                dialog.dismiss();
            }
        });
        dialog.setNoOnClickListener(StringResolver.resolve(""), new AppSdkEtcCustomAlertDialogCopy.OnNoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    /**
     * Reached from row 0 of the bottom sheet once the package check has passed.
     */
    private void navigateByGaode() {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(StringResolver.resolve(""));
        dialog.setMessage(StringResolver.resolve(""));
        dialog.setYesOnClickListener(StringResolver.resolve(""), new AppSdkEtcCustomAlertDialogCopy.OnYesClickListener() {
            @Override
            public void onYesClick() {
                Uri mUri = Uri.parse(StringResolver.resolve("") + Double.parseDouble(appSdkDotDetailEntity.getLatitude()) + StringResolver.resolve("") + Double.parseDouble(appSdkDotDetailEntity.getLongitude()) + StringResolver.resolve("") + appSdkDotDetailEntity.getRegionName() + StringResolver.resolve("") + appSdkDotDetailEntity.getDotName() + StringResolver.resolve(""));
                startActivity(new Intent(StringResolver.resolve(""), mUri));
                dialog.dismiss();
            }
        });

        dialog.setNoOnClickListener(StringResolver.resolve(""), new AppSdkEtcCustomAlertDialogCopy.OnNoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    /**
     * Returns true only when the package manager knows the package name.
     */
    public boolean isAppInstalled(Context context, String packageName) {
        // Null or empty names return false without querying the package manager.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends clicks to a handler by view id; the back button closes the screen.
     */
    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.leftButton) {
            finish();
        } else if (view.getId() == R.id.etclibrary_btn_dot_phone) {
            callPhone(appSdkDotDetailEntity.getPhone());
        } else if (view.getId() == R.id.etclibrary_btn_dot_navigation) {
            navigate();
        }
    }

    /**
     * A new sheet is created on every click, and it reuses the same adapter and its listener.
     */
    private void navigate() {
        appSdkBottomSelectDialog = new BottomSelectDialog(this, 0);
        appSdkBottomSelectDialog.setAdapter(recyclerViewDotSelectMapAdapter);
        appSdkBottomSelectDialog.setTitle(StringResolver.resolve(""));
        // The close button dismisses the sheet held in the field, which is the one just created.
        appSdkBottomSelectDialog.setOnCloseClickListener(view -> appSdkBottomSelectDialog.dismiss());
        appSdkBottomSelectDialog.show();
        VdsAgent.showDialog((Dialog) appSdkBottomSelectDialog);
    }

    /**
     * Row 0 and row 1 each check a package and then open a confirmation dialog or show a message;
     * any other position does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position == 0) {
            if (isAppInstalled(this, StringResolver.resolve(""))) {
                navigateByGaode();
            } else {
                MessageHelper.getInstance().showMessage(StringResolver.resolve(""), this);
            }
        } else if (position == 1) {
            if (isAppInstalled(this, StringResolver.resolve(""))) {
                navigateByBaid();
            } else {
                MessageHelper.getInstance().showMessage(StringResolver.resolve(""), this);
            }
        }
        // The sheet is dismissed after every row tap, whichever branch ran.
        appSdkBottomSelectDialog.dismiss();
    }

    /**
     * The listener interface requires this method, and this screen ignores the data.
     */
    @Override
    public void onData(Object data) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end hooks bracket super.onRestart so only the restart itself is timed.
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
        // Start is reported before super.onStart, and the end marker comes after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported before super.onStop, with no matching end hook.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
