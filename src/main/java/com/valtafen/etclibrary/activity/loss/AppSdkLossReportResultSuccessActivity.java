/*
 * Shows the outcome of a loss report as an icon, a title and a detail line, then sends the user
 * onward. onCreate inflates the binding, takes a vehicle or record parcelable from the intent
 * according to the login type, reads the status extras, sets up the title bar and listeners, and
 * then works out plate number and bank name to build the message. onViewClick either closes the
 * screen, goes back to the fragment host after clearing the activity stack, or reopens
 * AppSdkLossReportActivity with the same parcelable so the report can be resubmitted. onRetry
 * restarts this screen with the original extras.
 */
package com.valtafen.etclibrary.activity.loss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.LossReportResultBinding;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.entity.AppSdkAgentDriverAllVehicleEntity;
import com.valtafen.etclibrary.entity.AppSdkAuditListEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.ResponseListener;
import com.valtafen.etclibrary.utilcode.util.BarUtils;

/**
 * 挂失操作结果界面
 */
public class AppSdkLossReportResultSuccessActivity extends AppSdkBaseActivity implements View
        .OnClickListener, ResponseListener {
    private String success;
    private AppSdkAuditListEntity entity;
    private String responseMessage;
    private boolean enterHome;

    /**
     * True when the parcelable was an audit list record and false when it was a vehicle bean; it
     * stays false in the mechanism branch and when neither type matched.
     */
    private boolean isProgress;
    private AppSdkUserInfoFullEntity.VehiclesBean currentVehicleBean;
    private AppSdkMechanismEntity appSdkMechanismEntity;
    private String plateNo;
    private String bankName;
    private AppSdkAgentDriverAllVehicleEntity.BigComonCarPlateInfoVosBean bigComonCarPlateInfoVosBean;
    private LossReportResultBinding activityAppSdkLossReportResultSuccessBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The binding must exist before setContentView and before the helper calls below, since
        // initTitleBar, bindClickListeners and showResult all use it.
        activityAppSdkLossReportResultSuccessBinding = LossReportResultBinding.inflate(LayoutInflater.from
                (this));
        setContentView(activityAppSdkLossReportResultSuccessBinding.getRoot());
        //经纪人的直接拿对象 个人的先判断
        if (StringResolver.resolve("").equals(AppConstants.getLoginType())) {
            appSdkMechanismEntity = getIntent().getParcelableExtra(StringResolver.resolve(""));
        } else {
            // One extra may hold either a vehicle bean or an audit record, and instanceof decides
            // which field is filled; null or any other type leaves both fields null.
            Parcelable parcelableExtra = getIntent().getParcelableExtra(StringResolver.resolve(""));
            if (parcelableExtra instanceof AppSdkUserInfoFullEntity.VehiclesBean) {
                isProgress = false;
                currentVehicleBean = (AppSdkUserInfoFullEntity.VehiclesBean) parcelableExtra;
            } else if (parcelableExtra instanceof AppSdkAuditListEntity) {
                isProgress = true;
                entity = (AppSdkAuditListEntity) parcelableExtra;
            }
        }

        // Runs before the branches below because they read enterHome and success, which are only
        // set here.
        loadIntentExtras();
        initTitleBar();
        bindClickListeners();

        if (StringResolver.resolve("").equals(AppConstants.getLoginType())) {
            bankName = isProgress ? entity.getBankName() : currentVehicleBean.getBankName();
            plateNo = isProgress ? entity.getPlateNo() : currentVehicleBean.getPlateNo();
        } else {
            // With enterHome, plate and bank come from the mechanism entity's vehicle info;
            // otherwise a third parcelable is read only for a matching entry type, and if it is
            // not read, plateNo and bankName stay null and string concatenation prints "null" for
            // the plate.
            if (enterHome) {
                bankName = appSdkMechanismEntity.getVehicleInfo().getBankName();
                plateNo = appSdkMechanismEntity.getVehicleInfo().getPlateNo();
            } else {
                if (StringResolver.resolve("").equals(AppConstants.getEntryType())) {
                    bigComonCarPlateInfoVosBean = getIntent().getParcelableExtra(StringResolver
                            .resolve(""));
                    bankName = bigComonCarPlateInfoVosBean.getBankName();
                    plateNo = bigComonCarPlateInfoVosBean.getPlateNo();
                }
            }
        }

        // equals is called on the extra itself, so a missing outcome extra throws
        // NullPointerException here; an empty or null bank name picks the message that has no bank
        // part.
        if (success.equals(StringResolver.resolve(""))) {
            if (TextUtils.isEmpty(bankName)) {
                showResult(R.mipmap.svw_icon_report_lose_obu_success, StringResolver.resolve(""),
                        StringResolver.resolve("") + plateNo + StringResolver.resolve(""));
            } else {
                showResult(R.mipmap.svw_icon_report_lose_obu_success, StringResolver.resolve(""),
                        StringResolver.resolve("") + plateNo + StringResolver.resolve("") +
                                bankName + StringResolver.resolve(""));
            }
        } else if (success.equals(StringResolver.resolve(""))) {
            // The failure message starts with the server's responseMessage and goes through
            // showResultWithButton, so the resubmit button appears only on this path.
            if (TextUtils.isEmpty(bankName)) {
                showResultWithButton(R.mipmap.svw_icon_report_lose_obu_failed, StringResolver
                                .resolve(""), responseMessage + StringResolver.resolve("") +
                                plateNo + StringResolver
                                .resolve(""));
            } else {
                showResultWithButton(R.mipmap.svw_icon_report_lose_obu_failed,
                        StringResolver.resolve(""), responseMessage + StringResolver.resolve("")
                                + plateNo + StringResolver.resolve("") + bankName +
                                StringResolver.resolve(""));
            }
        }
    }

    /**
     * Reads only the three status extras; enterHome falls back to false when the extra is absent.
     */
    private void loadIntentExtras() {
        success = getIntent().getStringExtra(StringResolver.resolve(""));
        responseMessage = getIntent().getStringExtra(StringResolver.resolve(""));
        enterHome = getIntent().getBooleanExtra(StringResolver.resolve(""), false);
    }

    /**
     * 显示挂失结果
     *
     * @param image   结果图标
     * @param title   结果标题
     * @param details 结果详情
     */
    private void showResult(int image, String title, String details) {
        // Sets the icon, title and details, with no other side effect; the button state is left to
        // showResultWithButton.
        activityAppSdkLossReportResultSuccessBinding.ivResultIcon.setImageResource(image);
        activityAppSdkLossReportResultSuccessBinding.tvResultTitle.setText(title);
        activityAppSdkLossReportResultSuccessBinding.tvResultDetails.setText(details);
    }

    /**
     * 显示挂失结果并显示重新提交按钮
     *
     * @param image   结果图标
     * @param title   结果标题
     * @param details 结果详情
     */
    private void showResultWithButton(int image, String title, String details) {
        showResult(image, title, details);
        activityAppSdkLossReportResultSuccessBinding.btnResubmitToLoss.setVisibility(View.VISIBLE);
        //经纪人只能到首页 提交到app首页的
        if (StringResolver.resolve("").equals(AppConstants.getLoginType()) || enterHome) {
            activityAppSdkLossReportResultSuccessBinding.btnLossReportFinish.setText(StringResolver.resolve(""));
        } else {
            activityAppSdkLossReportResultSuccessBinding.btnLossReportFinish.setText(StringResolver.resolve(""));
        }
        // Re-enables resubmit every time a failure is shown, even though bindClickListeners
        // already enabled it.
        activityAppSdkLossReportResultSuccessBinding.btnResubmitToLoss.setEnabled(true);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // The cast requires the title bar's parent to be a RelativeLayout; otherwise
        // getLayoutParams returns another type and this line throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                activityAppSdkLossReportResultSuccessBinding.titleBar.getLayoutParams();
        // Moves the bar down by the status bar height so it does not overlap the status bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkLossReportResultSuccessBinding.titleBar.setLayoutParams(layoutParams);
        activityAppSdkLossReportResultSuccessBinding.titleBar.getTitleButton().setText(StringResolver.resolve(""));
    }

    /**
     * 绑定点击事件监听器
     */
    private void bindClickListeners() {
        // This activity is the listener for both buttons, and onViewClick tells them apart by view
        // id.
        activityAppSdkLossReportResultSuccessBinding.btnLossReportFinish.setOnClickListener(this);
        activityAppSdkLossReportResultSuccessBinding.btnResubmitToLoss.setOnClickListener(this);
        activityAppSdkLossReportResultSuccessBinding.btnResubmitToLoss.setEnabled(true);
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.btn_loss_report_finish) {
            // The constant is compared with success rather than the other way round, so a null
            // outcome does not throw here.
            if (StringResolver.resolve("").equals(success)) {
                finish();
            } else {
                //经纪人只能到首页 提交到app首页的
                if (StringResolver.resolve("").equals(AppConstants.getLoginType())) {
                    // Opens the fragment host first and then calls finishAllActivities, so the
                    // user lands on the home screen and not on earlier report screens.
                    startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
                    AppConstants.finishAllActivities();
                } else {
                    finish();
                }

            }
        } else if (view.getId() == R.id.btn_resubmit_to_loss) {
            // The extra carries the mechanism entity for the matching login type; otherwise it
            // carries the record or vehicle bean chosen by isProgress.
            if (StringResolver.resolve("").equals(AppConstants.getLoginType())) {
                startActivity(new Intent(this, AppSdkLossReportActivity.class).putExtra(StringResolver
                        .resolve(""), StringResolver.resolve("").equals(AppConstants.getLoginType()) ?
                        appSdkMechanismEntity : (isProgress ? (Parcelable) entity :
                                (Parcelable) currentVehicleBean)));
                finish();
            } else {
                // With the other login type, resubmit only works when enterHome is set; in that
                // case it also passes a true flag. Otherwise the click does nothing.
                if (enterHome) {
                    startActivity(new Intent(this, AppSdkLossReportActivity.class).putExtra
                            (StringResolver.resolve(""), true).putExtra(StringResolver.resolve(""),
                            StringResolver.resolve("").equals(AppConstants.getLoginType()) ? appSdkMechanismEntity : (isProgress ? (Parcelable) entity : (Parcelable) currentVehicleBean)));
                    finish();
                }

            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Any error reported through ResponseListener simply closes the screen and shows nothing.
        finish();
    }

    @Override
    public void onRetry(String message) {
        // putExtras(getIntent()) copies every current extra, and then one key is overwritten;
        // finish afterwards leaves only the new instance on the stack.
        startActivity(new Intent(this, AppSdkLossReportResultSuccessActivity.class).putExtras(getIntent()).putExtra(StringResolver
                .resolve(""), StringResolver
                .resolve("")));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes every key straight to the base class, so no key, Back included, gets special
        // handling here.
        return super.onKeyDown(keyCode, event);
    }
}
