/*
 * Shows the result of an unbinding request using a status string, a message and a flag from the
 * launching Intent. The vehicle data comes from a Parcelable extra, and the SDK mode, the user
 * role and that flag decide which object supplies the plate and bank name. The matching status
 * fills the icon and texts, and the second status also reveals an extra button. Clicks by view id
 * either close the screen, open the fragment host, or reopen the loss report or vehicle detail
 * screen with the same vehicle object; back presses show a message and return home after five
 * seconds.
 */
package com.valtafen.etclibrary.activity.loss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineVehicleInfoDetailActivity;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.databinding.ActivityAppSdkUncouplingResultSuccessBinding;
import com.valtafen.etclibrary.entity.AppSdkAgentDriverAllVehicleEntity;
import com.valtafen.etclibrary.entity.AppSdkAuditListEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utilcode.util.ActivityUtils;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utils.MessageHelper;

/**
 * 解绑结果页面成功
 *
 */

public class AppSdkUncouplingResultSuccessActivity extends AppSdkBaseActivity implements View.OnClickListener {
    /**
     * View binding inflated in onCreate; every helper reads views through it, so it must be set
     * before they run.
     */
    private ActivityAppSdkUncouplingResultSuccessBinding activityAppSdkUncouplingResultSuccessBinding;
    /**
     * Status extra; onCreate calls equals on it, so the extra must be present, and a value
     * matching neither expected status leaves the result views unfilled.
     */
    private String success;
    private String responseMessage;
    /**
     * True when the parcel was an AppSdkAuditListEntity, false for a VehiclesBean; it picks which
     * object supplies plate, bank name and the forwarded extra.
     */
    private boolean isProgress;
    private String plateNo;
    private String bankName;
    private AppSdkAgentDriverAllVehicleEntity.BigComonCarPlateInfoVosBean bigComonCarPlateInfoVosBean;
    private AppSdkUserInfoFullEntity.VehiclesBean currentVehicleBean;
    private AppSdkAuditListEntity entity;
    private AppSdkMechanismEntity appSdkMechanismEntity;
    /**
     * Read from a boolean extra that defaults to false when absent.
     */
    private boolean enterHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkUncouplingResultSuccessBinding = ActivityAppSdkUncouplingResultSuccessBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkUncouplingResultSuccessBinding.getRoot());
        // The mode decides whether the parcel is read as a mechanism entity or tested for one of
        // two vehicle types.
        if (StringResolver.resolve("").equals(AppConstants.getSdkMode())) {
            appSdkMechanismEntity = getIntent().getParcelableExtra(StringResolver.resolve(""));
        } else {
            // If the parcel is neither type, both objects stay null and isProgress keeps its
            // default false.
            Parcelable obj = getIntent().getParcelableExtra(StringResolver.resolve(""));
            if (obj instanceof AppSdkUserInfoFullEntity.VehiclesBean) {
                isProgress = false;
                currentVehicleBean = (AppSdkUserInfoFullEntity.VehiclesBean) obj;
            } else if (obj instanceof AppSdkAuditListEntity) {
                isProgress = true;
                entity = (AppSdkAuditListEntity) obj;
            }
        }
        // Must run before the branches below, which read enterHome and success set here.
        readIntentExtras();
        adjustTitleBarMargin();
        bindClickListeners();
        // The first matching branch sets bank and plate; if none matches both stay null, and
        // string concatenation then prints the plate as "null".
        if (StringResolver.resolve("").equals(AppConstants.getSdkMode())) {
            bankName = isProgress ? entity.getBankName() : currentVehicleBean.getBankName();
            plateNo = isProgress ? entity.getPlateNo() : currentVehicleBean.getPlateNo();
        } else if (enterHome) {
            bankName = appSdkMechanismEntity.getVehicleInfo().getBankName();
            plateNo = appSdkMechanismEntity.getVehicleInfo().getPlateNo();
        } else if (StringResolver.resolve("").equals(AppConstants.getUserRole())) {
            bigComonCarPlateInfoVosBean = getIntent().getParcelableExtra(StringResolver.resolve(""));
            bankName = bigComonCarPlateInfoVosBean.getBankName();
            plateNo = bigComonCarPlateInfoVosBean.getPlateNo();
        }

        // Builds prefix + plate + suffix, inserting the bank name with its own joining text only
        // when it is non-empty.
        if (success.equals(StringResolver.resolve(""))) {
            if (TextUtils.isEmpty(bankName)) {
                showResult(R.mipmap.svw_icon_uncoupling_obu_success, StringResolver.resolve(""), StringResolver.resolve("") + plateNo + StringResolver.resolve(""));
            } else {
                showResult(R.mipmap.svw_icon_uncoupling_obu_success, StringResolver.resolve(""), StringResolver.resolve("") + plateNo + StringResolver.resolve("") + bankName + StringResolver.resolve(""));
            }
        } else if (success.equals(StringResolver.resolve(""))) {
            if (TextUtils.isEmpty(bankName)) {
                showResultWithButton(R.mipmap.svw_icon_uncoupling_obu_failed, StringResolver.resolve(""), responseMessage + StringResolver.resolve("") + plateNo + StringResolver.resolve(""));
            } else {
                showResultWithButton(R.mipmap.svw_icon_uncoupling_obu_failed, StringResolver.resolve(""), responseMessage + StringResolver.resolve("") + plateNo + StringResolver.resolve("") + bankName + StringResolver.resolve(""));
            }
        }
    }

    /**
     * 读取
     */
    private void readIntentExtras() {
        // All three values come from the launching Intent; getStringExtra gives null for a missing
        // key.
        success = getIntent().getStringExtra(StringResolver.resolve(""));
        responseMessage = getIntent().getStringExtra(StringResolver.resolve(""));
        enterHome = getIntent().getBooleanExtra(StringResolver.resolve(""), false);
    }

    /**
     * 展示结果
     *
     * @param resId
     * @param detailText
     * @param infoText
     */
    private void showResult(int resId, String detailText, String infoText) {
        // Sets icon and both texts together, so the two result branches differ only in the
        // arguments passed.
        activityAppSdkUncouplingResultSuccessBinding.ivResultIcon.setImageResource(resId);
        activityAppSdkUncouplingResultSuccessBinding.tvResultDetail.setText(detailText);
        activityAppSdkUncouplingResultSuccessBinding.tvResultInfo.setText(infoText);
    }

    /**
     * 展示带按钮的结果
     *
     * @param resId
     * @param detail
     * @param info
     */
    private void showResultWithButton(int resId, String detail, String info) {
        // Reuses showResult, then reveals btnExtra, which stays hidden on the other result.
        showResult(resId, detail, info);
        activityAppSdkUncouplingResultSuccessBinding.btnExtra.setVisibility(View.VISIBLE);
        // The action label depends on the same mode and enterHome tests that route the click
        // later.
        if (!StringResolver.resolve("").equals(AppConstants.getSdkMode()) && !enterHome) {
            activityAppSdkUncouplingResultSuccessBinding.btnAction.setText(StringResolver.resolve(""));
        } else {
            activityAppSdkUncouplingResultSuccessBinding.btnAction.setText(StringResolver.resolve(""));
        }
        // btnExtra gets its listener only here, so it reacts only on the result that shows it.
        activityAppSdkUncouplingResultSuccessBinding.btnExtra.setOnClickListener(this);
        activityAppSdkUncouplingResultSuccessBinding.btnExtra.setEnabled(true);
    }

    private void bindClickListeners() {
        // btnAction is bound on every path, before any result is shown.
        activityAppSdkUncouplingResultSuccessBinding.btnAction.setOnClickListener(this);
        activityAppSdkUncouplingResultSuccessBinding.btnAction.setEnabled(true);
    }

    /**
     * 状态栏自适应
     */
    private void adjustTitleBarMargin() {
        // The cast assumes titleBar sits in a RelativeLayout; the top margin equals the status bar
        // height so the bar is drawn below it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkUncouplingResultSuccessBinding.titleBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkUncouplingResultSuccessBinding.titleBar.setLayoutParams(layoutParams);
        activityAppSdkUncouplingResultSuccessBinding.titleBar.getTitleButton().setText(StringResolver.resolve(""));
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.btn_uncoupling_finish) {
            // In SDK mode finishing goes through the delayed exit instead of closing at once.
            if (StringResolver.resolve("").equals(AppConstants.getSdkMode())) {
                exitWithDelay();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.etclibrary_btn_next) {
            // Opens the fragment host and closes this screen.
            Intent intent = new Intent(this, AppSdkBaseFragmentActivity.class);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.btn_resubmit_to_loss) {
            if (StringResolver.resolve("").equals(AppConstants.getSdkMode())) {
                // The inner ternary repeats the mode test, so in this branch it passes
                // appSdkMechanismEntity whenever the mode has not changed between the two calls.
                startActivity(
                        new Intent(this, AppSdkLossReportActivity.class)
                                .putExtra(StringResolver.resolve(""), StringResolver.resolve("").equals(AppConstants.getSdkMode()) ? appSdkMechanismEntity : (isProgress ?
                                        entity : currentVehicleBean)));
            } else {
                // Outside SDK mode the inner ternary's test fails with the mode unchanged, so it
                // forwards entity or currentVehicleBean according to isProgress.
                if (enterHome) {
                    // Same target as the other loss-report paths, plus a boolean extra set to true
                    // for the home entry.
                    startActivity(
                            new Intent(this, AppSdkLossReportActivity.class).putExtra(StringResolver.resolve(""), true)
                                    .putExtra(StringResolver.resolve(""), StringResolver.resolve("").equals(AppConstants.getSdkMode()) ? appSdkMechanismEntity : (isProgress ?
                                            entity : currentVehicleBean)));
                } else {
                    // For this role the detail screen receives the plate-info bean read in
                    // onCreate instead of opening the loss report.
                    if (StringResolver.resolve("").equals(AppConstants.getUserRole())) {
                        startActivity(
                                new Intent(this, AppSdkMineVehicleInfoDetailActivity.class)
                                        .putExtra(StringResolver.resolve(""), bigComonCarPlateInfoVosBean));
                    } else {
                        startActivity(
                                new Intent(this, AppSdkLossReportActivity.class)
                                        .putExtra(StringResolver.resolve(""), StringResolver.resolve("").equals(AppConstants.getSdkMode()) ? appSdkMechanismEntity : (isProgress ?
                                                entity : currentVehicleBean)));
                    }
                }
            }
            // Runs after whichever of the three targets was started.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; it always takes the
        // delayed exit.
        exitWithDelay();
    }

    private void exitWithDelay() {
        // Shows the message over the current top activity, then after 5000 ms runs navigateToHome
        // on the thread's looper.
        MessageHelper.getInstance().show(ActivityUtils.getTopActivity());
        new Handler().postDelayed(() -> {
            navigateToHome();
        }, 5000);
    }

    /**
     * Static, so the delayed callback holds no reference to this activity; it dismisses the
     * message and returns to the fragment host.
     */
    private static void navigateToHome() {
        MessageHelper.getInstance().dismiss();
        AppConstants.returnToActivity(AppSdkBaseFragmentActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delegates unchanged, so key handling is the base class behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
