/*
 * Shows the first payment entry the server returns for the current user and lets the user sign or
 * bind it. With no sign order number in the intent, it queries the payment list at once. With one,
 * a dialog first offers another bank or signing again. Each request goes through ApiRequest with
 * this activity as listener, and the single requestCode field tells onResult and onError which
 * request answered. A successful sign or binding reloads the list, and showing an entry sends a
 * check request whose result is stored in SessionManager.
 */
package com.valtafen.etclibrary.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.databinding.AppSdkRegisterBoundBankBinding;
import com.valtafen.etclibrary.entity.AppSdkPaymentListEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.ResponseListener;
import com.valtafen.etclibrary.state.ApiRequest;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utilcode.util.GsonUtils;
import com.valtafen.etclibrary.utilcode.util.SPUtils;
import com.valtafen.etclibrary.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.utils.ActivationStatistics;
import com.valtafen.etclibrary.utils.ActivityLauncher;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.SessionManager;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkRegisterBoundBankActivity extends AppSdkBaseActivity implements ResponseListener, View.OnClickListener {

    /**
     * Tag of the request sent last: 0 list query, 1 binding of the shown entry, 2 sign, 4 check.
     * It is set before each request goes out and read when a response arrives, so responses are
     * routed by the most recent tag.
     */
    private int requestCode;
    private AppSdkRegisterBoundBankBinding binding;
    /**
     * Entry on screen, set by showPaymentInfo; requestSelectedBinding reads its payment id.
     */
    private AppSdkPaymentListEntity appSdkPaymentListEntity;
    private ArrayList<AppSdkPaymentListEntity> appSdkPaymentListEntities;
    /**
     * Overwritten in onCreate by the intent extra, which may be null; initData tests it with
     * TextUtils.isEmpty, which treats null and empty alike.
     */
    private String signorderno = "";
    private String channelIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AppSdkRegisterBoundBankBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        signorderno = intent.getStringExtra(StringResolver.resolve(""));
        channelIds = intent.getStringExtra(StringResolver.resolve(""));
        setupLayout();
        initData();
    }

    private void initData() {
        // The list is created before any request is sent, because the list-query branch of
        // onResult clears and refills it.
        initPaymentList();
        initStepViews();

        if (TextUtils.isEmpty(signorderno)) {
            queryBankList();
        } else {
            showConfirmDialog();
        }
    }

    /**
     * Two-button dialog: one leaves for bank selection, the other signs again and reports an
     * event; each action dismisses the dialog itself.
     */
    private void showConfirmDialog() {
        final AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialog.setTitleText(StringResolver.resolve(""));

        appSdkEtcCustomAlertDialog.setMessage(StringResolver.resolve(""));
        appSdkEtcCustomAlertDialog.setButton(StringResolver.resolve(""), () -> gotoSelectBank(appSdkEtcCustomAlertDialog));

        appSdkEtcCustomAlertDialog.setButton(StringResolver.resolve(""), () -> confirmRebind(appSdkEtcCustomAlertDialog));

        appSdkEtcCustomAlertDialog.show();
    }

    /**
     * Finishing this screen after opening bank selection keeps it off the back stack.
     */
    private void gotoSelectBank(AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog) {
        startActivity(new Intent(AppSdkRegisterBoundBankActivity.this, AppSdkRegisterSelectBankActivity.class));
        AppSdkRegisterBoundBankActivity.this.finish();
        appSdkEtcCustomAlertDialog.dismiss();
    }

    /**
     * Sends the sign request (tag 2); on success onResult reloads the payment list.
     */
    private void confirmRebind(AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog) {
        requestSign();

        ActivationStatistics.onEvent(StringResolver.resolve(""));
        appSdkEtcCustomAlertDialog.dismiss();
    }

    private void initPaymentList() {
        appSdkPaymentListEntities = new ArrayList<>();
    }

    /**
     * Steps one and two get the selected icon and enabled text, steps three and four are disabled,
     * and the confirm button is routed to this activity's click handling.
     */
    private void initStepViews() {
        binding.stepHeader.stepThreeText.setEnabled(false);
        binding.stepHeader.stepFourText.setEnabled(false);
        binding.stepHeader.stepTwoIcon.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        binding.stepHeader.stepOneIcon.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        binding.stepHeader.stepOneText.setEnabled(true);
        binding.stepHeader.stepTwoText.setEnabled(true);

        binding.confirmButton.setOnClickListener(this);
    }

    /**
     * Moves the title bar down by the status bar height so it sits below the status bar; the cast
     * needs LinearLayout params on the title bar.
     */
    private void setupLayout() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.titleBar.getLayoutParams();
        lp.topMargin = BarUtils.getStatusBarHeight();
        binding.titleBar.setLayoutParams(lp);

        binding.backButton.setOnClickListener(this);
        binding.howUnbindText.setOnClickListener(this);
    }

    /**
     * Queries the payment list (tag 0). The flow serial is a random UUID with a resolved substring
     * removed, and the timestamp is in whole seconds, e.g. 12,345 ms gives 12. Parameters are two
     * stored preference values, the user id and the platform code.
     */
    private void queryBankList() {
        SPUtils.getInstance().getString(StringResolver.resolve(""));

        requestCode = 0;
        String flowSerial = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long timestampOfCurrent = TimeUtils.getNowMills() / 1000L;

        HashMap<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve(""), SPUtils.getInstance().getString(StringResolver.resolve("")));
        params.put(StringResolver.resolve(""), SPUtils.getInstance().getString(StringResolver.resolve("")));
        params.put(StringResolver.resolve(""), SessionManager.getInstance().getUserInfo().getUserId());
        params.put(StringResolver.resolve(""), AppConstants.getPlatformCode());

        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), StringResolver.resolve(""), this, flowSerial, timestampOfCurrent);
        apiRequest.setResponseListener(this);
        apiRequest.request();
    }

    /**
     * Same parameters as the list query but a different resolved ApiRequest argument, tagged 2.
     */
    private void requestSign() {
        requestCode = 2;
        String flowSerial = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long timestampOfCurrent = TimeUtils.getNowMills() / 1000L;

        HashMap<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve(""), SPUtils.getInstance().getString(StringResolver.resolve("")));
        params.put(StringResolver.resolve(""), SPUtils.getInstance().getString(StringResolver.resolve("")));
        params.put(StringResolver.resolve(""), SessionManager.getInstance().getUserInfo().getUserId());
        params.put(StringResolver.resolve(""), AppConstants.getPlatformCode());

        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), StringResolver.resolve(""), this, flowSerial, timestampOfCurrent);
        apiRequest.setResponseListener(this);
        apiRequest.request();
    }

    /**
     * Sends an empty parameter object, tagged 4; onResult stores the response with
     * SessionManager.saveCheckResult.
     */
    private void requestCheck() {
        requestCode = 4;
        String flowSerial = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long timestampOfCurrent = TimeUtils.getNowMills() / 1000L;

        HashMap<String, Object> params = new HashMap<>();

        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), StringResolver.resolve(""), this, flowSerial, timestampOfCurrent);
        apiRequest.setResponseListener(this);
        apiRequest.request();
    }

    /**
     * Dispatches by view id. The left button opens AppSdkBaseFragmentActivity and closes every
     * activity through AppConstants.finishAllActivities. The other ids launch the activation
     * screen, show a resolved message, or send the binding request for the shown entry.
     */
    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.left_button) {
            startActivity(new Intent(AppSdkRegisterBoundBankActivity.this, AppSdkBaseFragmentActivity.class));
            AppConstants.finishAllActivities();

        } else if (v.getId() == R.id.etclibrary_btn_signing_other_bank) {
            ActivityLauncher.getInstance().launch(new Intent(AppSdkRegisterBoundBankActivity.this, AppSdkRegisterEtcActivationActivity.class), this);

        } else if (v.getId() == R.id.tv_how_unbind) {
            MessageHelper.getInstance().showMessage(StringResolver.resolve(""), this);

        } else if (v.getId() == R.id.etclibrary_tv_bank_binding_or_not) {
            requestSelectedBinding();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back does the same as the left button; both branches return false, so the key event is
        // reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(AppSdkRegisterBoundBankActivity.this, AppSdkBaseFragmentActivity.class));
            AppConstants.finishAllActivities();
            return false;
        }
        return false;
    }

    @Override
    public void onError(int code, String errorMsg) {
        // Only a failed binding request (tag 1) opens the failed-result screen with the error
        // text; any other failure just shows the message.
        if (requestCode != 1) {
            MessageHelper.getInstance().showMessage(errorMsg, this);
        } else {
            Intent intent = new Intent(AppSdkRegisterBoundBankActivity.this, AppSdkRegisterBoundBankResultFailedActivity.class);
            startActivity(intent.putExtra(StringResolver.resolve(""), errorMsg));
        }
    }

    @Override
    public void onResult(String result) {
        switch (requestCode) {
            case 0: // queryBankList() 的结果
                // A null, empty or sentinel response (a resolved string) shows the empty layout
                // and hides the card block and confirm button.
                if (TextUtils.isEmpty(result) || StringResolver.resolve("").equals(result)) {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                    binding.bankInfoLayout.setVisibility(View.GONE);
                    binding.confirmButton.setVisibility(View.GONE);
                } else {
                    binding.emptyLayout.setVisibility(View.GONE);
                    binding.bankInfoLayout.setVisibility(View.VISIBLE);
                    binding.confirmButton.setVisibility(View.VISIBLE);
                    try {
                        // Each array element is turned back into text and read by Gson into an
                        // entry. Clearing first makes a reload after signing or binding replace
                        // the entries rather than add to them.
                        JSONArray jsonArray = new JSONArray(result);
                        appSdkPaymentListEntities.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Object object = jsonArray.get(i);
                            appSdkPaymentListEntities.add(GsonUtils.fromJson(object.toString(), AppSdkPaymentListEntity.class));
                        }
                        // An empty array such as [] still ends in the empty layout.
                        if (appSdkPaymentListEntities.size() == 0) {
                            binding.emptyLayout.setVisibility(View.VISIBLE);
                            binding.bankInfoLayout.setVisibility(View.GONE);
                            binding.confirmButton.setVisibility(View.GONE);
                        } else {
                            showPaymentInfo();
                        }

                    } catch (JSONException e) {
                        // On a parse error the stack trace is printed and the visibility set above
                        // is kept.
                        e.printStackTrace();
                    }
                }
                break;

            case 1: // requestSelectedBinding() 的结果
            case 2: // requestSign() 的结果

                // Binding and signing both end by reloading the list, which redraws the card and
                // its binding state.
                queryBankList();

                break;

            case 4: // requestCheck() 的结果
                // Only stores the check result; the views are left as they are.
                SessionManager.getInstance().saveCheckResult(result);
                break;

            default:
                break;
        }
    }

    /**
     * The message wraps the given text between two resolved strings; one button retries the
     * binding request, the other only closes.
     */
    private void showErrorDialog(String message) {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialog.setTitleText(StringResolver.resolve(""));
        appSdkEtcCustomAlertDialog.setMessage(StringResolver.resolve("") + message + StringResolver.resolve(""));

        appSdkEtcCustomAlertDialog.setButton(StringResolver.resolve(""), () -> onErrorRetry(appSdkEtcCustomAlertDialog));

        appSdkEtcCustomAlertDialog.setButton(StringResolver.resolve(""), () -> dismissDialog(appSdkEtcCustomAlertDialog));

        appSdkEtcCustomAlertDialog.show();
    }

    /**
     * Resends the binding request for the entry currently shown, then closes the dialog.
     */
    private void onErrorRetry(AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog) {
        requestSelectedBinding();

        appSdkEtcCustomAlertDialog.dismiss();
    }

    /**
     * Informational dialog with the cancel control hidden and one button that closes it.
     */
    private void showCancelDialog() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialog.setTitleText(StringResolver.resolve(""));

        appSdkEtcCustomAlertDialog.setMessage(StringResolver.resolve(""));
        appSdkEtcCustomAlertDialog.setCancelVisible(false);

        appSdkEtcCustomAlertDialog.setButton(StringResolver.resolve(""), () -> dismissDialog(appSdkEtcCustomAlertDialog));

        appSdkEtcCustomAlertDialog.show();
    }

    private static void dismissDialog(AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog) {
        appSdkEtcCustomAlertDialog.dismiss();
    }

    /**
     * Binds the shown entry (tag 1) with a stored preference value and its payment id, so it needs
     * showPaymentInfo to have run on a non-empty list first.
     */
    private void requestSelectedBinding() {
        requestCode = 1;
        String flowSerial = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long timestampOfCurrent = TimeUtils.getNowMills() / 1000L;

        HashMap<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve(""), SPUtils.getInstance().getString(StringResolver.resolve("")));
        params.put(StringResolver.resolve(""), appSdkPaymentListEntity.getPaymentId());

        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), StringResolver.resolve(""), this, flowSerial, timestampOfCurrent);
        apiRequest.setResponseListener(this);
        apiRequest.request();
    }

    private void showPaymentInfo() {
        String defaultName = StringResolver.resolve("");
        // Only the first entry is displayed, even when the server returns several.
        appSdkPaymentListEntity = appSdkPaymentListEntities.get(0);
        binding.paymentItem.bankNameText.setText(appSdkPaymentListEntity.getBankName());
        binding.paymentItem.cardNameText.setText(appSdkPaymentListEntity.getCardName());
        binding.paymentItem.detailLayout.setVisibility(View.GONE);

        Glide.with(this).load(appSdkPaymentListEntity.getBankLogo()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.paymentItem.bankLogoImage);
        Glide.with(this).load(appSdkPaymentListEntity.getCardImage()).into(binding.paymentItem.cardImage);

        // The name set above is replaced by a resolved default when the entry's card name is null
        // or empty.
        String cardName = defaultName;
        if (!TextUtils.isEmpty(appSdkPaymentListEntity.getCardName())) {
            cardName = appSdkPaymentListEntity.getCardName();
        }

        binding.paymentItem.cardNameText.setText(cardName);

        // A bound entry enables confirm and makes the status text ignore taps; an unbound one
        // disables confirm and sends status taps to this activity's click handling.
        if (appSdkPaymentListEntity.isBound()) {

            binding.paymentItem.bindStatusText.setText(StringResolver.resolve(""));
            binding.paymentItem.bindStatusText.setOnClickListener(null);
            binding.confirmButton.setEnabled(true);

        } else {

            binding.paymentItem.bindStatusText.setText(StringResolver.resolve(""));
            binding.paymentItem.bindStatusText.setOnClickListener(this);
            binding.confirmButton.setEnabled(false);
        }

        // Sets the tag to 4, replacing the list-query tag whose response is being handled.
        requestCheck();
    }
}
