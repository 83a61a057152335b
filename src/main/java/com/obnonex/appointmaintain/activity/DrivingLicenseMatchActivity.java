/*
 * Shows the outcome of a driving-licence check from a serialized result passed under the
 * "auth_result" extra, and lets the user submit a corrected owner name. setUpData stores that
 * result in authResult, and setUpView then renders it through refreshUi. A submitted name goes to
 * the injected presenter, and matchDrivingLicenseSucess swaps in the returned result and renders
 * again. onNewIntent does the same with a new intent's extra. Every render reads authResult, so it
 * must be set before the first refreshUi call.
 */
package com.obnonex.appointmaintain.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.R2;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.di.component.DaggerAppointMaintainComponent;
import com.obnonex.appointmaintain.di.moudle.AppointMaintainModule;
import com.obnonex.appointmaintain.mvp.contract.UploadDrivingLicenseContract;
import com.obnonex.bean.remoterequest.service.UploadDrivingLicenseRequestBean;
import com.obnonex.bean.remoteresponse.service.MaintainDrivingLicenseAuthResponseBeans;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dagger.Lazy;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

@Route(path = "/benefits/matchDrivingLicense")
public class DrivingLicenseMatchActivity extends ToolbarNewActivity implements UploadDrivingLicenseContract.ModifyDrivingLicenseView {
    /**
     * Lazy defers building the presenter until the first get(), which happens on submit or in
     * onDestroy.
     */
    @Inject
    Lazy<UploadDrivingLicenseContract.UploadDrivingLicensePresenter> mPresenter;
    @BindView(R2.id.auditResultImg)
    ImageView auditResultImg;
    @BindView(R2.id.auditResultTxt)
    TextView auditResultTxt;
    @BindView(R2.id.reUploadOrViewBenefitsBtn)
    Button reUploadOrViewBenefitsBtn;
    @BindView(R2.id.auditFailReasonTxt)
    TextView auditFailReasonTxt;
    @BindView(R2.id.drivingLicenseImg)
    ImageView drivingLicenseImg;
    @BindView(R2.id.auditRealNameTxt)
    TextView auditRealNameTxt;
    @BindView(R2.id.auditRealVinTxt)
    TextView auditRealVinTxt;
    @BindView(R2.id.auditNameModifyBtn)
    TextView auditNameModifyBtn;
    @BindView(R2.id.auditModifyVs)
    ConstraintLayout auditModifyVs;
    @BindView(R2.id.modifyRealNameTxt)
    TextView modifyRealNameTxt;
    @BindView(R2.id.modifyRealNameEt)
    EditText modifyRealNameEt;
    @BindView(R2.id.modifyCommitConfirmBtn)
    TextView modifyCommitConfirmBtn;
    /**
     * The result currently shown, read by refreshUi, the click handlers and the submit request;
     * replaced on each new intent or successful submit.
     */
    MaintainDrivingLicenseAuthResponseBeans.DataBean.DataBeans authResult;
    // Rejects input that contains emoji characters
    private static InputFilter emojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27bf]");
            Matcher emojiMatcher = emoji.matcher(source);

            // A match anywhere in the inserted text drops the whole insertion, not just the
            // matching characters.
            if (emojiMatcher.find()) {
                return "";
            }
            // Null tells the framework to accept the input unchanged.
            return null;
        }
    };

    @Override
    protected void injectComponent() {
        // Builds the Dagger graph with a module wrapping the shared data manager and this view,
        // then injects the fields above; the presenter is therefore wired to call back into this
        // activity.
        DaggerAppointMaintainComponent.builder()
                .activityComponent(getActivityComponent())
                .appointMaintainModule(new AppointMaintainModule(new MaintainDataManager(mDataManager),this))
                .build()
                .inject(this);

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_drivinglicense_match;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.layout_content_id;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        ARouter.getInstance().inject(this);
        // Must run before setUpView, because refreshUi dereferences authResult without a null
        // check.
        authResult = (MaintainDrivingLicenseAuthResponseBeans.DataBean.DataBeans) getIntent().getSerializableExtra("auth_result");
    }


    @Override
    protected void setUpView() {
        super.setUpView();

        refreshUi();
    }

    private void refreshUi() {
        // Only 0 selects the failure state; any other value gets the success icon, text and button
        // label and hides the name-modify entry.
        if (authResult.getMatched() == 0) {
            auditResultImg.setImageResource(R.drawable.maintain_rw_2c_order_fail_ic);
            auditResultTxt.setText("未通过");
            auditResultTxt.setTextColor(Color.parseColor("#FF1D1D"));
            reUploadOrViewBenefitsBtn.setText("重新上传");
            auditFailReasonTxt.setText("若从您的行驶证中所识别的信息有误或与购车登记的首任车主信息不匹配，请您重新拍照上传行驶证；若无法解决或有疑问，请致电售后客服热线 ");
            auditNameModifyBtn.setVisibility(View.VISIBLE);
        } else {
            auditResultImg.setImageResource(R.drawable.maintain_rw_2c_order_success_ic);
            auditResultTxt.setText("已通过");
            auditResultTxt.setTextColor(Color.parseColor("#2FD982"));
            reUploadOrViewBenefitsBtn.setText("查看服务权益");
            auditFailReasonTxt.setText("如有疑问请致电售后客服热线");
            auditNameModifyBtn.setVisibility(View.GONE);
        }
        // An existing edited name shows the modify section in read-only form; otherwise the
        // section stays hidden until the user taps the modify button.
        if(TextUtils.isEmpty(authResult.getEditRealName())){
            auditModifyVs.setVisibility(View.GONE);
        }else {
            displayModifyVs(true);
        }

        // Starts from the reason text just set above, so the hotline number is appended to
        // whichever branch's message was chosen.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(auditFailReasonTxt.getText());
        String phoneNumber = getResources().getString(R.string.base_call_presales_aftersales_phone_whippletree);
        spannableStringBuilder.append(phoneNumber);
        // The span covers only the appended number: with a reason of length 40 and an 11-character
        // number, it covers offsets 40 to 51, and the link dials that number.
        spannableStringBuilder.setSpan(new URLSpan("tel:" + phoneNumber), auditFailReasonTxt.getText().length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#007AFF")), auditFailReasonTxt.getText().length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        auditFailReasonTxt.setText(spannableStringBuilder);
        // Without LinkMovementMethod the URLSpan would be drawn but taps would not open the tel:
        // link.
        auditFailReasonTxt.setMovementMethod(LinkMovementMethod.getInstance());

        // Uses the same default drawable while loading and on failure, and rounds all corners by
        // 14dp converted to pixels.
        GlideManager.get(this)
                .load(authResult.getDrivingLicensePhoto())
                .placeholder( R.drawable.maintain_drivinglicense_default)
                .error( R.drawable.maintain_drivinglicense_default)
                .setRadius(ConvertUtils.dp2px(14), RoundedCornersTransformation.CornerType.ALL)
                .into(drivingLicenseImg);

        auditRealNameTxt.setText("所有人：" + authResult.getRealName());

        auditRealVinTxt.setText("车辆识别代号：" + authResult.getVin());
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        this.mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolBarTitle.setText("认证结果");
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();

        // Each button is registered with the same 500L value and the handler as a method
        // reference, so the handlers take and ignore one Object argument.
        RxUtils.clicks(reUploadOrViewBenefitsBtn, 500L, this::onReUploadOrViewBenefitsClick);
        RxUtils.clicks(auditNameModifyBtn, 500L, this::onAuditNameModifyClick);
        RxUtils.clicks(modifyCommitConfirmBtn, 500L, this::onModifyCommitConfirmClick);
        // Filters run in array order: the emoji check first, then a cap of 20 characters.
        modifyRealNameEt.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(20)});

    }

    public void onReUploadOrViewBenefitsClick(Object o) throws Throwable {
        // Only a result with matched equal to 1 opens the benefits page, passing model and VIN;
        // every other case, including a null result, reopens the upload page flagged as a
        // re-upload.
        if (authResult != null && authResult.getMatched() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("vehicleModel", authResult.getVehicleModel());
            bundle.putString("vin", authResult.getVin());
            RouterManager.navigation("/benefits/viewServiceBenefits", bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("ReUpload", true);
            RouterManager.navigation("/benefits/uploadDrivinglicense", bundle);
        }
    }

    public void onAuditNameModifyClick(Object o) throws Throwable {
        showModifyView();
    }

    public void onModifyCommitConfirmClick(Object o) throws Throwable {
        // Trimming makes input of only spaces count as empty and be rejected below.
        String realName = modifyRealNameEt.getText().toString().trim();

        if (TextUtils.isEmpty(realName)) {
            MGToast.showShortToast(this, "请输入车辆所有人姓名");
            return;
        }

        // Checked before building the request, so nothing is sent and the form stays open while
        // offline.
        if(!NetworkUtils.isConnected()){
            MGToast.showShortToast(this, getResources().getString(R.string.maintain_benefits_net_error));
            return;
        }

        UploadDrivingLicenseRequestBean uploadDrivingLicenseRequestBean = new UploadDrivingLicenseRequestBean();
        UploadDrivingLicenseRequestBean.DrivingLicenseInfoBean drivingLicenseInfoBean = new UploadDrivingLicenseRequestBean.DrivingLicenseInfoBean();

        // Photo, model and VIN are copied from the current result, so the request re-checks the
        // same licence with only the owner name replaced by the typed one.
        drivingLicenseInfoBean.setBrandCode("2");
        drivingLicenseInfoBean.setDrivingLicensePhoto(authResult.getDrivingLicensePhoto());
        drivingLicenseInfoBean.setEditRealName(realName);
        drivingLicenseInfoBean.setVehicleModel(authResult.getVehicleModel());
        drivingLicenseInfoBean.setVin(authResult.getVin());
        uploadDrivingLicenseRequestBean.setDrivingLicenseInfo(drivingLicenseInfoBean);

        // The outcome returns asynchronously through matchDrivingLicenseSucess or showMessage.
        mPresenter.get().matchDrivingLicenses(uploadDrivingLicenseRequestBean);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the shown result and redraws the same views, so the page reflects the newest
        // result carried by the intent.
        authResult = (MaintainDrivingLicenseAuthResponseBeans.DataBean.DataBeans) intent.getSerializableExtra("auth_result");
        refreshUi();
    }

    private void showModifyView() {
        // Hides the entry button so the user cannot open the form twice; refreshUi may show it
        // again on the next render.
        auditNameModifyBtn.setVisibility(View.GONE);
        displayModifyVs(false);
    }

    @Override
    public void matchDrivingLicenseSucess(MaintainDrivingLicenseAuthResponseBeans.DataBean.DataBeans data) {
        // The returned result drives the next render, so a non-empty edited name in it switches
        // the form to read-only mode.
        authResult = data;
        refreshUi();
    }

    /**
     * True shows the saved edited name as a label and hides the input and confirm button; false
     * shows an empty label prefix with the input and confirm button for editing.
     */
    private void displayModifyVs(boolean isModifySucess) {
        auditModifyVs.setVisibility(View.VISIBLE);

        // In read-only mode this reads authResult, so the result must already hold the edited
        // name.
        modifyRealNameTxt.setText(isModifySucess ? "车辆所有人姓名：" + authResult.getEditRealName() : "车辆所有人姓名：");

        modifyCommitConfirmBtn.setVisibility(isModifySucess ? View.GONE : View.VISIBLE);

        modifyRealNameEt.setVisibility(isModifySucess ? View.GONE : View.VISIBLE);
        // Clears the field in both modes, so an earlier draft never shows when the form reopens.
        modifyRealNameEt.getText().clear();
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
    public void showMessage(String message) {
        MGToast.showShortToast(this, message);
    }

    @Override
    protected void onDestroy() {
        // Calling get() here builds the presenter if no submit ever happened, so destroy always
        // runs before the activity tears down.
        mPresenter.get().destroy();
        super.onDestroy();
    }
}
