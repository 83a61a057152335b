/*
 * Requests runtime permissions for a caller and reports the result to a PermissionListener, which
 * PermissionsUtil finds by the "key" extra; the activity finishes after each report. onCreate
 * reads the required "permission" array and the "tip", "isDirectSetting" and "directSettingAction"
 * extras. It then either asks the system directly or goes straight to a settings dialog.
 * onRequestPermissionsResult grants, denies, or shows a dialog that offers the app settings.
 * Choosing settings sets isGoToSetting, so onRestart checks the permissions again on return.
 * Lifecycle methods wrap the framework calls with NBS tracing and VdsAgent hooks.
 */
package com.rm.kit.requestpermission;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Locale;

/**
 * 申请权限Activity
 */
public class PermissionActivity extends AppCompatActivity {

    public NBSTraceUnit _nbs_trace;

    /**
     * 权限参数
     */
    private String[] permission;

    /**
     * 请求权限的requestCode
     */
    private static final int PERMISSION_REQUEST_CODE = 0x2a;

    /**
     * 记录回调的字符串
     */
    private String key;

    /**
     * Not final because onCreate puts the app name in 【】 in front of it and fills %s with the
     * permission names joined by "、".
     */
    private String defaultContent = "需要%s权限，是否去设置";

    /**
     * This and the next two defaults replace any empty field of tipInfo when a dialog is built.
     */
    private final String defaultTitle = "请打开权限";

    private final String defaultCancel = "取消";

    private final String defaultEnsure = "设置";

    /**
     * 提醒信息
     */
    private PermissionsUtil.TipInfo tipInfo;

    /**
     * 之前是否有权限
     */
    private boolean[] oriHasPermissions;

    /**
     * 之前是否需要显示申请权限的提示
     */
    private boolean[] oriShouldShowRequestPermissionRationales;

    /**
     * 前往开启权限界面
     */
    boolean isGoToSetting;

    /**
     * 设置对话框
     */
    private AlertDialog settingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the whole creation is measured.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // Without a permission array there is nothing to request. The activity finishes at once
        // and closes the create trace before it returns.
        if (getIntent() == null
                || !getIntent().hasExtra("permission")
                || getIntent().getStringArrayExtra("permission") == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // The prefix is added before formatting, so the single %s still comes from the original
        // template.
        defaultContent = "【" + getResources().getString(R.string.app_name) + "】" + defaultContent;
        boolean isDirectSetting = getIntent().getBooleanExtra("isDirectSetting", false);
        permission = getIntent().getStringArrayExtra("permission");
        key = getIntent().getStringExtra("key");
        Serializable tipSerializable = getIntent().getSerializableExtra("tip");
        // PermissionConfig.transformText maps each permission to its display name, and the names
        // are joined for the default message.
        String permissionAlias = TextUtils.join("、", PermissionConfig.transformText(this, permission));

        defaultContent = String.format(Locale.getDefault(), defaultContent, permissionAlias);
        // A "tip" extra replaces the whole TipInfo, but empty fields in it still fall back to the
        // defaults when a dialog is shown.
        if (tipSerializable == null) {
            tipInfo = new PermissionsUtil.TipInfo(defaultTitle, defaultContent, defaultCancel, defaultEnsure);
        } else {
            tipInfo = (PermissionsUtil.TipInfo) tipSerializable;
        }

        // Direct-setting mode skips the system request and shows a dialog straight away.
        if (isDirectSetting) {
            String action = getIntent().getStringExtra("directSettingAction");
            if (!TextUtils.isEmpty(action)) {
                showSomeSettingActionDialog(action);
            } else {
                // 显示权限设置对话框
                showMissingPermissionDialog();
            }
        } else {
            // The snapshots are taken before the request because the request can change both
            // states. They are later passed to PermissionsUtil.isShouldOpenSetting.
            initOriHasPermissions(permission);
            initOriShouldShowRequestPermissionRationales(permission);
            requestPermissions(permission);

        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 记录最原始的权限拥有情况
     */
    private void initOriHasPermissions(String[] permission) {
        // Holds one flag per requested permission, with the same index as the permission array.
        oriHasPermissions = new boolean[permission.length];
        for (int i = 0; i < permission.length; i++) {
            oriHasPermissions[i] = PermissionChecker.checkSelfPermission(this, permission[i]) == PermissionChecker.PERMISSION_GRANTED;
        }
    }

    /**
     * 记录最原始的shouldShowRequestPermissionRationale情况
     */
    private void initOriShouldShowRequestPermissionRationales(String[] permission) {
        oriShouldShowRequestPermissionRationales = new boolean[permission.length];
        for (int i = 0; i < permission.length; i++) {
            oriShouldShowRequestPermissionRationales[i] = ActivityCompat.shouldShowRequestPermissionRationale(this, permission[i]);
        }
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        // Acts only after the user chose settings in a dialog. The flag is cleared afterwards, so
        // a later restart does not report a second time.
        if (isGoToSetting) {
            if (PermissionsUtil.hasPermission(this, permission)) {
                // Fine location also needs GPS to be on. If it is granted while GPS is off, the
                // caller is told it was denied.
                if (Arrays.asList(permission).contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (PermissionsUtil.isGPSEnabled(this)) {
                        permissionsGranted();
                    } else {
                        permissionsDenied();
                    }
                } else {
                    permissionsGranted();
                }
            } else {
                permissionsDenied();
            }
            isGoToSetting = false;
        }

        NBSAppInstrumentation.activityRestartEndIns();
    }

    private void requestPermissions(String[] permission) {
        // The system answers in onRequestPermissionsResult with the same request code, 0x2a (42).
        ActivityCompat.requestPermissions(this, permission, PERMISSION_REQUEST_CODE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Both the result array and a fresh permission check must pass before the permissions
            // count as granted.
            if (PermissionsUtil.isGranted(grantResults)
                    && PermissionsUtil.hasPermission(this, permissions)) {
                permissionsGranted();
            } else if (PermissionsUtil.isShouldOpenSetting(this, permission, oriHasPermissions, oriShouldShowRequestPermissionRationales)) {
                showMissingPermissionDialog();
            } else {
                permissionsDenied();
            }
        }
    }

    /**
     * 显示缺失权限提示对话框
     */
    private void showMissingPermissionDialog() {
        // Removes any earlier dialog, so at most one is held in settingDialog.
        dismissSettingDialog();

        // A tip type of "1" selects the custom layout dialog instead of the standard AlertDialog.
        if (TextUtils.equals(tipInfo.type, "1")) {
            showMissingPermissionDialogTypeOne();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(TextUtils.isEmpty(tipInfo.title) ? defaultTitle : tipInfo.title);
            builder.setMessage(TextUtils.isEmpty(tipInfo.content) ? defaultContent : tipInfo.content);

            builder.setNegativeButton(TextUtils.isEmpty(tipInfo.cancel) ? defaultCancel : tipInfo.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 关闭页面或者做其他操作
                    permissionsDenied();
                }
            });

            builder.setPositiveButton(TextUtils.isEmpty(tipInfo.ensure) ? defaultEnsure : tipInfo.ensure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The flag must be set before leaving, because onRestart only checks
                    // permissions again when it is true.
                    isGoToSetting = true;
                    PermissionsUtil.gotoSetting(PermissionActivity.this);
                }
            });

            // Back presses and outside taps do not close the dialog, so the user must pick one of
            // the two buttons.
            builder.setCancelable(false);

            settingDialog = builder.show();
        }
    }

    private void showMissingPermissionDialogTypeOne() {
        // The dialog is created empty and given the inflated layout, so the buttons are plain
        // TextViews with their own click listeners.
        settingDialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_permission_always_deny, null);
        settingDialog.setView(view);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvContent = view.findViewById(R.id.tvContent);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);

        tvTitle.setText(TextUtils.isEmpty(tipInfo.title) ? defaultTitle : tipInfo.title);
        tvContent.setText(TextUtils.isEmpty(tipInfo.content) ? defaultContent : tipInfo.content);
        tvCancel.setText(TextUtils.isEmpty(tipInfo.cancel) ? defaultCancel : tipInfo.cancel);
        tvConfirm.setText(TextUtils.isEmpty(tipInfo.ensure) ? defaultEnsure : tipInfo.ensure);

        tvCancel.setOnClickListener(v -> {
            // VdsAgent records the click before the denial is reported.
            VdsAgent.lambdaOnClick(v);
            permissionsDenied();
        });
        tvConfirm.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            isGoToSetting = true;
            PermissionsUtil.gotoSetting(PermissionActivity.this);
        });

        settingDialog.setCancelable(false);
        settingDialog.show();
        // Informs VdsAgent after the dialog is shown.
        VdsAgent.showDialog(settingDialog);
    }

    private void showSomeSettingActionDialog(final String action) {
        dismissSettingDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(TextUtils.isEmpty(tipInfo.title) ? defaultTitle : tipInfo.title);
        builder.setMessage(TextUtils.isEmpty(tipInfo.content) ? defaultContent : tipInfo.content);
        builder.setNegativeButton(TextUtils.isEmpty(tipInfo.cancel) ? defaultCancel : tipInfo.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 关闭页面或者做其他操作
                permissionsDenied();
            }
        });

        builder.setPositiveButton(TextUtils.isEmpty(tipInfo.ensure) ? defaultEnsure : tipInfo.ensure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the settings screen named by the given action and finishes. On this path
                // the listener gets neither permissionGranted nor permissionDenied.
                Intent intent = new Intent();
                intent.setAction(action);
                startActivity(intent);
                finish();
            }
        });
        builder.setCancelable(false);
        settingDialog = builder.show();
    }

    /**
     * Safe to call repeatedly. The field is set to null whether or not the dialog was still
     * showing.
     */
    private void dismissSettingDialog() {
        if (settingDialog != null) {
            if (settingDialog.isShowing()) {
                settingDialog.dismiss();
            }
            settingDialog = null;
        }
    }

    /**
     * 权限拒绝
     */
    final void permissionsDenied() {
        // When no listener is found for the key, nothing is reported, but the activity still
        // finishes.
        PermissionListener listener = PermissionsUtil.fetchListener(key);
        if (listener != null) {
            listener.permissionDenied(permission);
        }
        finish();
    }

    /**
     * 权限授予
     */
    private void permissionsGranted() {
        PermissionListener listener = PermissionsUtil.fetchListener(key);
        if (listener != null) {
            listener.permissionGranted(permission);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the flag and closes the dialog so its window is not left attached to a destroyed
        // activity.
        isGoToSetting = false;
        dismissSettingDialog();

        PermissionsUtil.fetchListener(key);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // These lifecycle overrides only add NBS instrumentation calls around the framework
        // methods.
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
