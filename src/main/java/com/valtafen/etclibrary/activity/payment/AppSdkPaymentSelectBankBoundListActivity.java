/*
 * Shows the user's bound payment bank card and lets them unbind it or go on to activation. The
 * bank list request fills a list, and the first entry is drawn into the selected-bank item.
 * Drawing that entry then requests payment info. An unbind success reloads the list, which repeats
 * that chain. Every request writes the shared requestCode field before it is sent, and the
 * listener restores it when the reply arrives. onRequestSuccess and onRequestError then branch on
 * that field: 0 is the bank list, 1 is unbind and 3 is payment info.
 */
package com.valtafen.etclibrary.activity.payment;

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
import com.valtafen.etclibrary.databinding.PaymentSelectBankBoundListBinding;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterBoundBankResultFailedActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivationActivity;
import com.valtafen.etclibrary.state.ApiRequest;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.entity.AppSdkPaymentListEntity;
import com.valtafen.etclibrary.entity.LoginInfoEntity;
import com.valtafen.etclibrary.listener.ResponseListener;
import com.valtafen.etclibrary.utilcode.util.GsonUtils;
import com.valtafen.etclibrary.utilcode.util.SPUtils;
import com.valtafen.etclibrary.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.ActivationStatistics;
import com.valtafen.etclibrary.utils.SessionManager;
import com.valtafen.etclibrary.utils.OperationRecorder;
import com.valtafen.etclibrary.utils.ActivityLauncher;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付-选择银行卡
 */
public class AppSdkPaymentSelectBankBoundListActivity extends AppSdkBaseActivity implements View.OnClickListener,
        ResponseListener {

    /**
     * Holds the parsed bank list reply. It is cleared and refilled on each list success, and only
     * element 0 is ever displayed.
     */
    private ArrayList<AppSdkPaymentListEntity> appSdkPaymentListEntities;
    /**
     * The entry currently shown, assigned in fillSelectedBank. requestUnbindBank reads its bank
     * code, so an unbind needs a successful list fill first.
     */
    private AppSdkPaymentListEntity appSdkPaymentListEntity;
    /**
     * Tells the shared response handlers which request a reply belongs to (0, 1 or 3). It is set
     * before sending and written again by listenerFor when the reply arrives.
     */
    private int requestCode;
    PaymentSelectBankBoundListBinding activityAppSdkPaymentSelectBankBoundListBinding;
    private String channelIds;
    /**
     * True when the OBU session status equals a resolved constant. It switches the step bar for
     * the hint text and hides the action button.
     */
    private boolean isObuActivation;
    /**
     * Compared in onViewClick to choose between showing a message and launching the activation
     * screen.
     */
    private String obuStatus;
    /**
     * When non-empty, the user must confirm in a dialog before the bank list is loaded.
     */
    private String signorderno;

    /**
     * Intent extras and OBU session values are read before setupViews, because setupViews branches
     * on signorderno and isObuActivation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkPaymentSelectBankBoundListBinding =
                PaymentSelectBankBoundListBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkPaymentSelectBankBoundListBinding.getRoot());
        signorderno = getIntent().getStringExtra(StringResolver.resolve(""));
        channelIds = getIntent().getStringExtra(StringResolver.resolve(""));
        isObuActivation = StringResolver.resolve("").equals(
                SessionManager.getInstance().getSession(AppConstants.OBU_SESSION_KEY).getStatus());
        obuStatus =
                SessionManager.getInstance().getSession(AppConstants.OBU_SESSION_KEY).getObuStatus();
        initTitleBar();
        setupViews();

        // Records an operation entry carrying the session's user id and phone, with most other
        // fields left empty.
        LoginInfoEntity loginInfoEntity = new LoginInfoEntity(
                StringResolver.resolve(""),
                StringResolver.resolve(""), "", "",
                SessionManager.getInstance().getUserId(), "",
                SessionManager.getInstance().getPhone(), "", "", "");
        OperationRecorder.getInstance().record(loginInfoEntity);

        ActivationStatistics.recordEvent(StringResolver.resolve(""));
    }

    /**
     * The list must exist before any request is sent, since a list reply writes into it.
     */
    private void setupViews() {
        setButtonClickListener();
        initEntityList();
        // With no order number the list loads at once. Otherwise the confirm dialog decides: its
        // positive button loads the list and its negative button closes the screen.
        if (TextUtils.isEmpty(signorderno)) {
            requestBankList();
        } else {
            showConfirmDialog();
        }
        // Outside OBU activation, a four-step bar is shown with steps 1 and 2 marked as selected
        // and disabled, and steps 3 and 4 enabled. During activation only the hint text is shown.
        if (!isObuActivation) {
            activityAppSdkPaymentSelectBankBoundListBinding.stepBar.getRoot().setVisibility(View.VISIBLE);
            activityAppSdkPaymentSelectBankBoundListBinding.stepBar.step1Button.setEnabled(false);
            activityAppSdkPaymentSelectBankBoundListBinding.stepBar.step2Button.setEnabled(false);
            activityAppSdkPaymentSelectBankBoundListBinding.stepBar.step1Icon.setImageResource(R.drawable.icon_etc_real_check_step_selected);
            activityAppSdkPaymentSelectBankBoundListBinding.stepBar.step2Icon.setImageResource(R.drawable.icon_etc_real_check_step_selected);
            activityAppSdkPaymentSelectBankBoundListBinding.stepBar.step3Button.setEnabled(true);
            activityAppSdkPaymentSelectBankBoundListBinding.stepBar.step4Button.setEnabled(true);
            activityAppSdkPaymentSelectBankBoundListBinding.titleText.setText(StringResolver.resolve(""));
        } else {
            activityAppSdkPaymentSelectBankBoundListBinding.hintText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each button dismisses the dialog before acting, so no dialog is left attached when finish()
     * runs.
     */
    private void showConfirmDialog() {
        AppSdkEtcCustomAlertDialogCopy promptViewDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        promptViewDialog.setTitle(StringResolver.resolve(""));
        promptViewDialog.setContent(StringResolver.resolve(""));
        promptViewDialog
                .setPositiveButton(StringResolver.resolve(""),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                promptViewDialog.dismiss();
                                requestBankList();
                            }
                        });
        promptViewDialog
                .setNegativeButton(StringResolver.resolve(""),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                promptViewDialog.dismiss();
                                finish();
                            }
                        });
        promptViewDialog.show();
    }

    /**
     * Loads the bound bank list under code 0. Success goes to case 0 of onRequestSuccess, and
     * failure shows a message.
     */
    final void requestBankList() {
        requestCode = 0;
        // The request key is a fresh random UUID with a resolved substring removed. The timestamp
        // is in whole seconds, for example 1234567 ms becomes 1234.
        String tokenKey = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        // The body combines two stored preference values, the session's user token and the app
        // key.
        Map<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve(""),
                SPUtils.getInstance().getString(StringResolver.resolve("")));
        params.put(StringResolver.resolve(""), SPUtils.getInstance().getString(StringResolver.resolve("")));
        params.put(StringResolver.resolve(""), SessionManager.getInstance().getSessionInfo().getUserToken());
        params.put(StringResolver.resolve(""), AppConstants.getAppKey());
        JSONObject jsonObject = new JSONObject(params);
        ApiRequest apiRequest = new ApiRequest(jsonObject,
                StringResolver.resolve(""),
                this, tokenKey, timestamp);
        // The listener captures code 0 now, so a reply that arrives after a later request
        // overwrote requestCode is still handled as a list reply.
        apiRequest.setResponseListener(listenerFor(requestCode));
        apiRequest.execute();
    }


    /**
     * Sends an empty body under code 3. On success the reply is only passed to the session
     * manager, which ends the chain that fillSelectedBank started.
     */
    private void requestPaymentInfo() {
        requestCode = 3;
        String tokenKey = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject(params);
        ApiRequest apiRequest = new ApiRequest(jsonObject,
                StringResolver.resolve(""),
                this, tokenKey, timestamp);
        apiRequest.setResponseListener(listenerFor(requestCode));
        apiRequest.execute();
    }

    private void setButtonClickListener() {
        activityAppSdkPaymentSelectBankBoundListBinding.actionButton.setOnClickListener(this);
    }

    /**
     * Pushes the title bar down by the status bar height so it sits below the status bar.
     */
    private void initTitleBar() {
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) activityAppSdkPaymentSelectBankBoundListBinding.titleBarLayout.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkPaymentSelectBankBoundListBinding.titleBarLayout.setLayoutParams(layoutParams);
        // The back button and the hint text both route to this activity's click handling.
        activityAppSdkPaymentSelectBankBoundListBinding.backButton.setOnClickListener(this);
        activityAppSdkPaymentSelectBankBoundListBinding.hintText.setOnClickListener(this);
    }

    private void initEntityList() {
        appSdkPaymentListEntities = new ArrayList<>();
    }

    /**
     * Branches on the clicked view's id: close the screen, sign another bank, show the
     * how-to-unbind message, or unbind.
     */
    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.left_button) {
            finish();
        } else if (v.getId() == R.id.etclibrary_btn_signing_other_bank) {
            // When the OBU status equals a resolved value, only a message is shown. Otherwise the
            // activation screen is launched through ActivityLauncher.
            if (StringResolver.resolve("").equals(obuStatus)) {
                MessageHelper.getInstance().showMessage(StringResolver.resolve(""),
                        this);
            } else {
                Intent intent = new Intent(AppSdkPaymentSelectBankBoundListActivity.this, AppSdkRegisterEtcActivationActivity.class);
                ActivityLauncher.getInstance().launch(intent, AppSdkPaymentSelectBankBoundListActivity.this);
            }
        } else if (v.getId() == R.id.tv_how_unbind) {
            MessageHelper.getInstance().showMessage(StringResolver.resolve(""),
                    this);
        } else if (v.getId() == R.id.etclibrary_tv_bank_binding_or_not) {
            // Sends the unbind request for the displayed bank.
            requestUnbindBank();
        }
    }

    /**
     * 应答按发出时的 requestCode 分派：先发的请求晚到时不落入后发请求的分支
     */
    private ResponseListener listenerFor(final int code) {
        // The wrapper must write the code before delegating, because the activity's onSuccess and
        // onError are shared by every request and know nothing of which one replied.
        return new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                requestCode = code;
                AppSdkPaymentSelectBankBoundListActivity.this.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkPaymentSelectBankBoundListActivity.this.onError(errorCode, message);
            }
        };
    }

    /**
     * Only an unbind failure (code 1) opens the failure result screen, with the message passed as
     * an extra. Every other failure shows the message in place.
     */
    @Override
    public void onRequestError(int errorCode, String errorMessage) {
        if (requestCode != 1) {
            MessageHelper.getInstance().showMessage(errorMessage, this);
        } else {
            startActivity(
                    new Intent(this, AppSdkRegisterBoundBankResultFailedActivity.class).putExtra(
                            StringResolver.resolve(""), errorMessage));
        }
    }

    @Override
    public void onRequestSuccess(String json) {
        switch (requestCode) {
            case 0:
                // A reply equal to a resolved marker string means there are no cards, so the empty
                // layout replaces the card layout.
                if (StringResolver.resolve("").equals(json)) {
                    activityAppSdkPaymentSelectBankBoundListBinding.emptyLayout.setVisibility(View.VISIBLE);
                    activityAppSdkPaymentSelectBankBoundListBinding.boundBankLayout.setVisibility(View.GONE);
                } else {
                    activityAppSdkPaymentSelectBankBoundListBinding.emptyLayout.setVisibility(View.GONE);
                    activityAppSdkPaymentSelectBankBoundListBinding.boundBankLayout.setVisibility(View.VISIBLE);
                    try {
                        // Each array element is turned back into JSON text and mapped by Gson. The
                        // clear comes first, so repeated loads replace the list instead of growing
                        // it.
                        JSONArray jsonArray = new JSONArray(json);
                        appSdkPaymentListEntities.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            appSdkPaymentListEntities.add(GsonUtils.fromJson(
                                    jsonArray.get(i).toString(), AppSdkPaymentListEntity.class));
                        }
                        // fillSelectedBank reads index 0, so this path needs at least one element
                        // in the array.
                        fillSelectedBank();
                    } catch (JSONException e) {
                    }
                }
                break;
            // After an unbind, the session is updated and the list is reloaded. The reload redraws
            // the card and requests payment info again.
            case 1:
                SessionManager.getInstance().getSession(json);
                requestBankList();
                break;
            case 2:
                SessionManager.getInstance().getSession(json);
                requestBankList();
                break;
            // Payment info only updates the session and starts no further request.
            case 3:
                SessionManager.getInstance().getSession(json);
                break;
            default:
                break;
        }
    }

    /**
     * Both buttons dismiss the dialog and close the screen. The message is placed between two
     * resolved strings.
     */
    private void showErrorDialog(String errorMessage) {
        AppSdkEtcCustomAlertDialogCopy promptViewDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        promptViewDialog.setTitle(StringResolver.resolve(""));
        promptViewDialog.setContent(StringResolver.resolve("") + errorMessage + StringResolver.resolve(""));
        promptViewDialog
                .setPositiveButton(StringResolver.resolve(""),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                promptViewDialog.dismiss();
                                finish();
                            }
                        });
        promptViewDialog
                .setNegativeButton(StringResolver.resolve(""),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                promptViewDialog.dismiss();
                                finish();
                            }
                        });
        promptViewDialog.show();
    }

    /**
     * Sends code 1 with a stored preference value and the displayed entry's bank code. Success
     * reloads the list, and failure opens the failure screen.
     */
    final void requestUnbindBank() {
        requestCode = 1;
        String tokenKey = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve(""),
                SPUtils.getInstance().getString(StringResolver.resolve("")));
        params.put(StringResolver.resolve(""),
                appSdkPaymentListEntity.getBankCode());
        JSONObject jsonObject = new JSONObject(params);
        ApiRequest apiRequest = new ApiRequest(jsonObject,
                StringResolver.resolve(""),
                this, tokenKey, timestamp);
        apiRequest.setResponseListener(listenerFor(requestCode));
        apiRequest.execute();
    }

    /**
     * Draws entry 0 into the selected-bank item, sets the button states and then chains into the
     * payment info request.
     */
    private void fillSelectedBank() {
        String description = StringResolver.resolve("");
        appSdkPaymentListEntity = appSdkPaymentListEntities.get(0);
        activityAppSdkPaymentSelectBankBoundListBinding.selectedBankItem.bankNameText.setText(
                appSdkPaymentListEntity.getBankName());
        activityAppSdkPaymentSelectBankBoundListBinding.selectedBankItem.bankDescText.setText(
                appSdkPaymentListEntity.getBankDesc());
        activityAppSdkPaymentSelectBankBoundListBinding.selectedBankItem.extraLayout.setVisibility(
                View.GONE);
        // The icon is loaded with a circular crop, and the logo is loaded unchanged.
        Glide.with(this).load(appSdkPaymentListEntity.getBankIconUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(activityAppSdkPaymentSelectBankBoundListBinding.selectedBankItem.circleIconView);
        Glide.with(this).load(appSdkPaymentListEntity.getBankLogoUrl())
                .into(activityAppSdkPaymentSelectBankBoundListBinding.selectedBankItem.bankLogoView);
        // Falls back to a resolved default text when the bank description is empty. This
        // overwrites the text set a few lines earlier.
        description = !TextUtils.isEmpty(appSdkPaymentListEntity.getBankDesc()) ?
                appSdkPaymentListEntity.getBankDesc() : description;
        activityAppSdkPaymentSelectBankBoundListBinding.selectedBankItem.bankDescText.setText(
                description);
        // The action button is hidden during OBU activation or when the session's open status
        // matches a resolved value. Otherwise it is shown.
        if (isObuActivation || StringResolver.resolve("").equals(
                SessionManager.getInstance().getSession(AppConstants.OBU_SESSION_KEY).getOpenStatus())) {
            activityAppSdkPaymentSelectBankBoundListBinding.actionButton.setVisibility(View.GONE);
        } else {
            activityAppSdkPaymentSelectBankBoundListBinding.actionButton.setVisibility(View.VISIBLE);
        }

        // A bound card gets a label with no click handler and an enabled action button. An unbound
        // card gets a clickable label and a disabled action button.
        if (appSdkPaymentListEntity.isBound()) {
            activityAppSdkPaymentSelectBankBoundListBinding.selectedBankItem.actionText.setText(
                    StringResolver.resolve(""));
            activityAppSdkPaymentSelectBankBoundListBinding.selectedBankItem.actionText.setOnClickListener(null);
            activityAppSdkPaymentSelectBankBoundListBinding.actionButton.setEnabled(true);
        } else {
            activityAppSdkPaymentSelectBankBoundListBinding.selectedBankItem.actionText
                    .setText(StringResolver.resolve(""));
            activityAppSdkPaymentSelectBankBoundListBinding.selectedBankItem.actionText.setOnClickListener(this);
            activityAppSdkPaymentSelectBankBoundListBinding.actionButton.setEnabled(false);
        }

        // Runs after every successful list fill, including the reload that follows an unbind.
        requestPaymentInfo();
    }

    /**
     * Passes every key, including back, to the base class handling unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
