/*
 * Shows the user's payment cards for the ministry-center registration step and runs an
 * SMS-verified flow that ends in an unbind request. Every network call goes through ApiRequest
 * with this activity as listener. The shared requestCode field tells handleResponse and
 * handleError which call answered, so each request method sets it before sending. Loading the list
 * (code 0) chains to the sign query (code 4). Tapping a card's action text leads through a confirm
 * dialog, an SMS dialog whose send tap issues code 5, verification (code 6) and unbind (code 1),
 * after which the list reloads. Cards sit stacked in a FrameLayout; a per-card tag holds each
 * card's shift state, which toggleCard animates and updateCardHeight mirrors in the container
 * height.
 */
package com.valtafen.etclibrary.activity.register.ministrycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.ActivityRegisterBoundBankBinding;
import com.valtafen.etclibrary.databinding.LayoutEtcListCardItemBinding;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterBoundBankResultFailedActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivationActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterSelectBankActivity;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.entity.AppSdkPaymentListEntity;
import com.valtafen.etclibrary.entity.IsNewUserEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.ResponseListener;
import com.valtafen.etclibrary.utilcode.util.GsonUtils;
import com.valtafen.etclibrary.utilcode.util.SPUtils;
import com.valtafen.etclibrary.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.PhoneFormatter;
import com.valtafen.etclibrary.utils.SmsCountDownTimer;
import com.valtafen.etclibrary.utils.ActivationStatistics;
import com.valtafen.etclibrary.utils.SessionManager;
import com.valtafen.etclibrary.utils.ActivityLauncher;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogInputCopy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 部中心注册
 */
public class AppSdkMinistryCenterRegisterBoundBankActivity extends AppSdkBaseActivity implements View.OnClickListener, ResponseListener {


    /**
     * Filled from the code-0 response. Index i in this list matches child i of cardContainer,
     * which toggleCard and updateCardHeight rely on.
     */
    private ArrayList<AppSdkPaymentListEntity> appSdkPaymentListEntities;
    /**
     * 请求标识
     * 0 - 查询列表
     * 1 - 解绑卡
     * 2 - 绑卡
     * 4 - 查询是否开通无感支付
     * 5 - 短信验证码
     * 6 - 短信验证
     */
    private int requestCode;
    /**
     * loadbinding
     */
    private ActivityRegisterBoundBankBinding activityAppSdkRegisterBoundBankBinding;
    /**
     * item_binding
     */
    private LayoutEtcListCardItemBinding layoutEtcListCardItemBinding;
    /**
     * 远程绑卡
     */
    private boolean sign;
    private String channelIds;
    /**
     * 签名号
     */
    private String signorderno = "";
    /**
     * 是否新用户
     */
    private IsNewUserEntity appSdkIsNewUserEntity;
    /***
     * 当前选择的卡片
     */
    private AppSdkPaymentListEntity appSdkPaymentListEntity;
    /**
     * 短信验证码
     */
    private String smsCodePublic;
    /**
     * 当前绑定状态
     */
    private boolean isBind;
    /**
     * 发送短信的手机号
     */
    private String sendMinistryCenterPhoneNumber;
    /**
     * Created anew on each send-code tap in startCountDown and started only when the code-5
     * response arrives, so the countdown begins after the server has answered.
     */
    private SmsCountDownTimer timeCountDown;

    /***
     * 卡片展开收起
     */
    //移动的距离 单位dp
    int moveDistance = 108;
    //单张CardView的高度 单位dp
    private int singleCardHeight = 180;
    //上一张卡开状态的卡
    int lastCardIndex;
    /**
     * True while the container height includes the extra moveDistance added for a shifted last
     * card; it stops updateCardHeight from adding or subtracting twice.
     */
    private boolean isExpand;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set before initHeader and initPage, which both read its
        // views.
        activityAppSdkRegisterBoundBankBinding = ActivityRegisterBoundBankBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterBoundBankBinding.getRoot());
        // Reads the sign flag, the sign order number and the channel ids from the launching
        // intent; a missing boolean defaults to false and missing strings stay null.
        sign = getIntent().getBooleanExtra(StringResolver.resolve(""), false);
        signorderno = getIntent().getStringExtra(StringResolver.resolve(""));
        channelIds = getIntent().getStringExtra(StringResolver.resolve(""));
        // The header runs before the page because initPage may immediately send a request whose
        // response touches the views.
        initHeader();
        initPage();
    }

    /**
     * 初始化页面
     */
    private void initPage() {
        initPaymentList();
        initViews();
        // With no sign order number the list loads at once. Otherwise the user first picks between
        // choosing a bank and retrying, and only the retry choice loads the list.
        if (TextUtils.isEmpty(signorderno)) {
            requestPaymentList();
        } else {
            showSignOrderDialog();
        }
    }

    /**
     * 获得签约号弹出
     */
    private void showSignOrderDialog() {
        AppSdkEtcCustomAlertDialogCopy copy = new AppSdkEtcCustomAlertDialogCopy(this);
        copy.setTitleText(StringResolver.resolve(""));
        copy.setMessage(StringResolver.resolve(""));
        // Leaves this screen for the bank selection activity and finishes this one.
        copy.setButton(StringResolver.resolve(""), () -> openSelectBank(copy));
        // Reloads the list, records a statistics event and closes the dialog.
        copy.setButton(StringResolver.resolve(""), () -> retryBinding(copy));
        copy.show();
    }

    /**
     * 打开选择银行
     *
     * @param copy 对话框
     */
    private void openSelectBank(AppSdkEtcCustomAlertDialogCopy copy) {
        startActivity(new Intent(AppSdkMinistryCenterRegisterBoundBankActivity.this, AppSdkRegisterSelectBankActivity.class));
        // finish runs before the dialog is dismissed; both are needed so neither this activity nor
        // the dialog stays on screen.
        finish();
        copy.dismiss();
    }

    /**
     * 再试一次绑定
     *
     * @param copy 对话框
     */
    private void retryBinding(AppSdkEtcCustomAlertDialogCopy copy) {
        requestPaymentList();
        ActivationStatistics.record(StringResolver.resolve(""));
        copy.dismiss();
    }

    /**
     * 初始化列表
     */
    private void initPaymentList() {
        // A fresh empty list lets handleResponse clear and refill it on each reload.
        appSdkPaymentListEntities = new ArrayList<>();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Marks the previous and current steps as selected and the next step as disabled in the
        // step indicator.
        activityAppSdkRegisterBoundBankBinding.stepLayout.nextStepText.setEnabled(false);
        activityAppSdkRegisterBoundBankBinding.stepLayout.nextStepLine.setEnabled(false);
        activityAppSdkRegisterBoundBankBinding.stepLayout.currentStepIcon.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterBoundBankBinding.stepLayout.previousStepIcon.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterBoundBankBinding.stepLayout.previousStepText.setEnabled(true);
       activityAppSdkRegisterBoundBankBinding.stepLayout.currentStepText.setEnabled(true);
        activityAppSdkRegisterBoundBankBinding.etclibraryBtnSigningOtherBank.setOnClickListener(this);

        // In sign mode the step indicator is hidden completely.
        if (sign) {
            activityAppSdkRegisterBoundBankBinding.stepLayout.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * 初始化标头
     */
    private void initHeader() {
        // Pushes the title bar down by the status bar height so the bar sits below the status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activityAppSdkRegisterBoundBankBinding.titleBar.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterBoundBankBinding.titleBar.setLayoutParams(params);

        activityAppSdkRegisterBoundBankBinding.leftButton.setOnClickListener(this);
        activityAppSdkRegisterBoundBankBinding.tvHowUnbind.setOnClickListener(this);

        // Sign mode gets its own title and shows the link that explains how to remove a card;
        // otherwise that link keeps its layout visibility.
        if (sign) {
            activityAppSdkRegisterBoundBankBinding.tvTitle.setText(StringResolver.resolve(""));
            activityAppSdkRegisterBoundBankBinding.tvHowUnbind.setVisibility(View.VISIBLE);
        } else {
            activityAppSdkRegisterBoundBankBinding.tvTitle.setText(StringResolver.resolve(""));
        }
    }

    /**
     * 查询列表
     */
    private void requestPaymentList() {
        // Set before sending so handleResponse routes the reply to the list branch.
        requestCode = 0;
        // The transaction id is a random UUID string with a resolved substring stripped out; the
        // timestamp is in whole seconds, for example 1700000000123 ms becomes 1700000000.
        String transactionId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long timeStamp = TimeUtils.getNowMills() / 1000;

        Map<String, String> params = new HashMap<>();
        params.put(StringResolver.resolve(""), SPUtils.getInstance().getString(StringResolver.resolve("")));
        params.put(StringResolver.resolve(""), SPUtils.getInstance().getString(StringResolver.resolve("")));
        // Combines two stored preference values, the session user's phone and the channel type.
        params.put(StringResolver.resolve(""), SessionManager.getInstance().getUserInfo().getPhone());
        params.put(StringResolver.resolve(""), AppConstants.getChannelType());

        ApiRequest request = new ApiRequest(new JSONObject(params), StringResolver.resolve(""), this, transactionId, timeStamp);
        request.setResponseListener(this);
        request.send();
    }

    /***
     * 查询是否开通无感支付接口
     */
    private void requestSignQuery() {
        // Sent right after each list response, so the sign info in SessionManager is refreshed on
        // every list load.
        requestCode = 4;
        String transactionId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long timeStamp = TimeUtils.getNowMills() / 1000;

        // The request body is an empty JSON object.
        Map<String, String> params = new HashMap<>();

        ApiRequest request = new ApiRequest(new JSONObject(params), StringResolver.resolve(""), this, transactionId, timeStamp);
        request.setResponseListener(this);
        request.send();
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.left_button) {
            // Returns to the base fragment activity and clears the stacked activities; the back
            // key in onKeyUp does the same.
            startActivity(new Intent(AppSdkMinistryCenterRegisterBoundBankActivity.this, AppSdkBaseFragmentActivity.class));
            AppConstants.clearActivities();
        } else if (view.getId() == R.id.etclibrary_btn_signing_other_bank) {
            // Launched through ActivityLauncher rather than startActivity. This button is shown
            // only when the first card is not bound and sign mode is off.
            ActivityLauncher.getInstance().start(new Intent(AppSdkMinistryCenterRegisterBoundBankActivity.this, AppSdkRegisterEtcActivationActivity.class), AppSdkMinistryCenterRegisterBoundBankActivity.this);
        } else if (view.getId() == R.id.tv_how_unbind) {// 如何删卡
            // Shows a fixed resolved message explaining how to remove a card.
            MessageHelper.getInstance().show(StringResolver.resolve(""), AppSdkMinistryCenterRegisterBoundBankActivity.this);
        } else if (view.getId() == R.id.btn_sign_other_bank) {// 签约银行卡
            // The listener for this button is attached in renderCardList, and only when the first
            // card is bound and sign mode is off.
            startActivity(new Intent(AppSdkMinistryCenterRegisterBoundBankActivity.this, AppSdkMinistryCenterSelectBankActivity.class));
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key is handled; returning false lets the event continue to other handlers.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(AppSdkMinistryCenterRegisterBoundBankActivity.this, AppSdkBaseFragmentActivity.class));
            AppConstants.clearActivities();
        }
        return false;
    }

    @Override
    public void handleError(int statusCode, String errorMessage) {
        // Only an unbind failure (code 1) opens the failure result screen, carrying the server's
        // message as an extra. Every other request shows the message in place.
        if (requestCode != 1) {
            MessageHelper.getInstance().show(errorMessage, AppSdkMinistryCenterRegisterBoundBankActivity.this);
        } else {
            startActivity(new Intent(AppSdkMinistryCenterRegisterBoundBankActivity.this, AppSdkRegisterBoundBankResultFailedActivity.class).putExtra(StringResolver.resolve(""), errorMessage));
        }
    }

    /***
     * 响应
     * @param response  响应
     */
    @Override
    public void handleResponse(String response) {
        // requestCode holds the code of the most recently sent request, so this switch assumes the
        // reply belongs to that request.
        switch (requestCode) {
            case 4:
                // The raw response string is stored as the sign info without parsing.
                SessionManager.getInstance().setSignInfo(response);
                break;
            case 0:
                // An empty response, or one equal to a resolved sentinel string, is treated as no
                // cards and shows the empty layout.
                if (!TextUtils.isEmpty(response) && !StringResolver.resolve("").equals(response)) {
                    activityAppSdkRegisterBoundBankBinding.emptyLayout.setVisibility(View.GONE);

                    if (!sign)
                        activityAppSdkRegisterBoundBankBinding.btnSignOtherBank.setVisibility(View.VISIBLE);

                    activityAppSdkRegisterBoundBankBinding.scrollView.setVisibility(View.VISIBLE);
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        // Clearing first keeps reloads after an unbind from duplicating entries.
                        appSdkPaymentListEntities.clear();
                        for (int index = 0; index < jsonArray.length(); index++) {
                            AppSdkPaymentListEntity appSdkPaymentListEntity = GsonUtils.fromJson(jsonArray.get(index).toString(), AppSdkPaymentListEntity.class);
                            appSdkPaymentListEntities.add(appSdkPaymentListEntity);
                        }
                        // A valid but empty JSON array also falls back to the empty layout.
                        // renderCardList is called only with at least one entry because it reads
                        // entry 0.
                        if (appSdkPaymentListEntities.size() == 0) {
                            activityAppSdkRegisterBoundBankBinding.emptyLayout.setVisibility(View.VISIBLE);
                            activityAppSdkRegisterBoundBankBinding.btnSignOtherBank.setVisibility(View.GONE);
                            activityAppSdkRegisterBoundBankBinding.scrollView.setVisibility(View.GONE);
                        } else {
                            renderCardList();
                        }
                    } catch (JSONException e) {
                        // A malformed array is only logged, and the views keep the visibility set
                        // above.
                        e.printStackTrace();
                    }
                } else {
                    activityAppSdkRegisterBoundBankBinding.emptyLayout.setVisibility(View.VISIBLE);
                    activityAppSdkRegisterBoundBankBinding.btnSignOtherBank.setVisibility(View.GONE);
                    activityAppSdkRegisterBoundBankBinding.scrollView.setVisibility(View.GONE);
                }
                // Runs after both the success and the empty branches, and also after a JSON
                // failure.
                requestSignQuery();
                break;
            case 1:
            case 2:
                // A successful unbind or bind reloads the list so the cards show their new state.
                requestPaymentList();
                break;

            case 5:
                // The code-5 reply carries a status and a phone; the countdown starts for every
                // reply, whatever the status.
                appSdkIsNewUserEntity = GsonUtils.fromJson(response, IsNewUserEntity.class);
                String phone = appSdkIsNewUserEntity.getPhone();
                timeCountDown.start();
                // Status 1 shows a fixed message. Status 2 asks the user to confirm the masked
                // phone from the reply. Any other status only starts the countdown.
                switch (appSdkIsNewUserEntity.getStatus()) {
                    case 1:
                        MessageHelper.getInstance().show(StringResolver.resolve(""), AppSdkMinistryCenterRegisterBoundBankActivity.this);
                        break;
                    case 2:
                        showMaskedPhoneDialog(phone);
                }
                break;
            case 6:
                requestUnbindCard();
                break;
        }
    }

    /***
     * 是否新用户提示
     * @param phone 电话
     */
    private void showMaskedPhoneDialog(String phone) {
        // The dialog cannot be dismissed by the back key or by an outside touch, so the user must
        // pick one of its two buttons.
        AppSdkEtcCustomAlertDialogCopy copy = new AppSdkEtcCustomAlertDialogCopy(this);
        copy.setTitleText(StringResolver.resolve(""));
        copy.setBackCancelable(false);
        copy.setCanceledOnTouchOutside(false);
        // The phone is masked by PhoneFormatter before being placed between two resolved text
        // parts.
        copy.setMessage(StringResolver.resolve("") + PhoneFormatter.mask(phone) + StringResolver.resolve(""));
        copy.setButton(StringResolver.resolve(""), () -> dismissDialog(copy));
        // Confirming opens a new SMS dialog for this phone and saves it as the number for later
        // send-code requests.
        copy.setButton(StringResolver.resolve(""), () -> confirmPhoneNumber(phone, copy));
        copy.show();
    }

    /**
     * 关闭对话框
     *
     * @param copy 对话框
     */
    private static void dismissDialog(AppSdkEtcCustomAlertDialogCopy copy) {
        copy.dismiss();
    }

    /**
     * 确认电话号码
     *
     * @param phone 电话
     * @param copy  对话框
     */
    private void confirmPhoneNumber(String phone, AppSdkEtcCustomAlertDialogCopy copy) {
        showSmsInputDialog(phone);
        // Set after the dialog opens, but before any send tap in it, so requestSmsCode in that
        // dialog uses this phone.
        sendMinistryCenterPhoneNumber = phone;
        copy.dismiss();
    }

    /**
     * 展示确认
     *
     * @param phone 显示在提示中的内容
     */
    private void showConfirmDialog(String phone) {
        AppSdkEtcCustomAlertDialogCopy copy = new AppSdkEtcCustomAlertDialogCopy(this);
        copy.setTitleText(StringResolver.resolve(""));
        // Here the argument is the selected card's title from showCardDetail, not a phone number.
        copy.setMessage(StringResolver.resolve("") + phone + StringResolver.resolve(""));
        // The first button continues with the session user's phone and the second only closes the
        // dialog.
        copy.setButton(StringResolver.resolve(""), () -> usePhoneNumber(copy));
        copy.setButton(StringResolver.resolve(""), () -> closeDialog(copy));
        copy.show();
    }

    /**
     * 使用电话号码
     *
     * @param copy 对话框
     */
    private void usePhoneNumber(AppSdkEtcCustomAlertDialogCopy copy) {
        // Takes the phone from the session user, not from the selected card.
        String phone = SessionManager.getInstance().getUserInfo().getPhone();
        showSmsInputDialog(phone);
        copy.dismiss();
    }

    /**
     * 关闭对话
     *
     * @param copy 对话框
     */
    private static void closeDialog(AppSdkEtcCustomAlertDialogCopy copy) {
        copy.dismiss();
    }

    /**
     * 展示短信输入对话框
     *
     * @param phone 电话
     */
    private void showSmsInputDialog(String phone) {
        // The dialog receives only the masked phone; the unmasked value stays in
        // sendMinistryCenterPhoneNumber or the session.
        AppSdkEtcCustomAlertDialogInputCopy copy = new AppSdkEtcCustomAlertDialogInputCopy(this);
        copy.setOnCloseListener(copy::dismiss);
        copy.setPhone(PhoneFormatter.mask(phone));
        // The confirm callback gets the typed code and verifies it.
        copy.setOnConfirmListener(smsCode -> confirmSmsCode(copy, smsCode));
        // Each send tap builds a new timer bound to the dialog's send view and then requests a
        // code.
        copy.setOnSendCodeListener(() -> startCountDown(copy));
        copy.show();
    }

    /**
     * 确认验证码
     *
     * @param copy    对话框
     * @param smsCode 验证码
     */
    private void confirmSmsCode(AppSdkEtcCustomAlertDialogInputCopy copy, String smsCode) {
        // An empty code shows a message and leaves the dialog open so the user can type again.
        if (TextUtils.isEmpty(smsCode)) {
            MessageHelper.getInstance().show(StringResolver.resolve(""), AppSdkMinistryCenterRegisterBoundBankActivity.this);
            return;
        }
        // Stored in a field because requestUnbindCard reads it only after the code-6 reply
        // arrives.
        smsCodePublic = smsCode;
        // The dialog closes right after sending, so a verification failure is shown by handleError
        // on this screen.
        requestSmsVerify();
        copy.dismiss();
    }

    /**
     * 倒计时
     *
     * @param copy 对话框
     */
    private void startCountDown(AppSdkEtcCustomAlertDialogInputCopy copy) {
        // Sixty-second countdown ticking each second (60 * 1000 ms total, 1000 ms per tick) on the
        // dialog's send view; started in handleResponse case 5.
        timeCountDown = new SmsCountDownTimer(60 * 1000, 1000, copy.getSendCodeView(), AppSdkMinistryCenterRegisterBoundBankActivity.this);
        // Sending after creating the timer ensures the code-5 reply finds timeCountDown set.
        requestSmsCode();
    }

    /***
     * 短信验证验证码
     */
    private void requestSmsVerify() {
        // A successful reply (code 6) leads straight to requestUnbindCard.
        requestCode = 6;
        String transactionId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long timeStamp = TimeUtils.getNowMills() / 1000;

        Map<String, String> params = new HashMap<>();
        params.put(StringResolver.resolve(""), AppConstants.getChannelType());
        params.put(StringResolver.resolve(""), StringResolver.resolve(""));
        // Uses the session user's phone even when another number was used for sending the code.
        params.put(StringResolver.resolve(""), SessionManager.getInstance().getUserInfo().getPhone());
        params.put(StringResolver.resolve(""), StringResolver.resolve(""));

        ApiRequest request = new ApiRequest(new JSONObject(params), StringResolver.resolve(""), this, transactionId, timeStamp);
        request.setResponseListener(this);
        request.send();
    }

    /***
     * 部中心绑卡发送短信
     */
    private void requestSmsCode() {
        // The reply is parsed as IsNewUserEntity in handleResponse case 5.
        requestCode = 5;
        String transactionId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long timeStamp = TimeUtils.getNowMills() / 1000;

        Map<String, String> params = new HashMap<>();
        params.put(StringResolver.resolve(""), AppConstants.getAppId());
        params.put(StringResolver.resolve(""), SessionManager.getInstance().getUserInfo().getUserId());
        params.put(StringResolver.resolve(""), SessionManager.getInstance().getUserInfo().getAccountNo());
        params.put(StringResolver.resolve(""), StringResolver.resolve(""));
        // The phone confirmed in the masked-phone dialog wins over the session phone whenever it
        // has been set.
        params.put(StringResolver.resolve(""), TextUtils.isEmpty(sendMinistryCenterPhoneNumber) ? SessionManager.getInstance().getUserInfo().getPhone() : sendMinistryCenterPhoneNumber);
        params.put(StringResolver.resolve(""), StringResolver.resolve(""));

        ApiRequest request = new ApiRequest(new JSONObject(params), StringResolver.resolve(""), this, transactionId, timeStamp);
        request.setResponseListener(this);
        request.send();
    }

    /**
     * 展示信息对话框
     */
    private void showInfoDialog() {
        AppSdkEtcCustomAlertDialogCopy copy = new AppSdkEtcCustomAlertDialogCopy(this);
        copy.setTitleText(StringResolver.resolve(""));
        copy.setMessage(StringResolver.resolve(""));
        // Only one button is shown, and it just closes the dialog.
        copy.setNegativeButtonVisible(false);
        copy.setButton(StringResolver.resolve(""), () -> dismissAlert(copy));
        copy.show();
    }

    /***
     * 关闭对话框
     * @param copy 对话框
     */
    private static void dismissAlert(AppSdkEtcCustomAlertDialogCopy copy) {
        copy.dismiss();
    }

    /***
     * 解绑卡
     */
    private void requestUnbindCard() {
        // Set to 1 so that on failure handleError opens the failure result screen instead of
        // showing a message.
        requestCode = 1;
        String transactionId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long timeStamp = TimeUtils.getNowMills() / 1000;

        Map<String, String> params = new HashMap<>();
        params.put(StringResolver.resolve(""), SPUtils.getInstance().getString(StringResolver.resolve("")));
        // Reads the card chosen in showCardDetail; the flow reaches here only after a card's
        // action text was tapped, which sets that field.
        params.put(StringResolver.resolve(""), appSdkPaymentListEntity.getSignNo());
        params.put(StringResolver.resolve(""), appSdkPaymentListEntity.getSignOrderNo());
        params.put(StringResolver.resolve(""),AppConstants.getChannelType());
        params.put(StringResolver.resolve(""), StringResolver.resolve(""));
        params.put(StringResolver.resolve(""), SPUtils.getInstance().getString(StringResolver.resolve("")));
        // The SMS code saved by confirmSmsCode travels with the unbind request.
        params.put(StringResolver.resolve(""), smsCodePublic);
        params.put(StringResolver.resolve(""), StringResolver.resolve(""));

        ApiRequest request = new ApiRequest(new JSONObject(params), StringResolver.resolve(""), this, transactionId, timeStamp);
        request.setResponseListener(this);
        request.send();
    }

    /**
     * 渲染卡片列表
     */
    private void renderCardList() {
        // The whole list's bind mode follows entry 0 only: if it is bound, no card gets click
        // listeners.
        isBind = appSdkPaymentListEntities.get(0).isBind();
        // Removes the previous cards so a reload does not stack new cards on old ones.
        activityAppSdkRegisterBoundBankBinding.cardContainer.removeAllViews();
        for (int i = 0; i < appSdkPaymentListEntities.size(); i++) {
            final int finalI = i;
            View layout = LayoutInflater.from(this).inflate(R.layout.layout_etc_list_card_item, null);
            // The field ends up holding the binding of the last card drawn; each loop pass uses it
            // only for its own card.
            layoutEtcListCardItemBinding = LayoutEtcListCardItemBinding.bind(layout);
            AppSdkPaymentListEntity appSdkPaymentListEntity = appSdkPaymentListEntities.get(i);
            layoutEtcListCardItemBinding.titleText.setText(appSdkPaymentListEntity.getTitle());
            layoutEtcListCardItemBinding.subtitleText.setText(appSdkPaymentListEntity.getSubtitle());
            layoutEtcListCardItemBinding.cardNoText.setText(appSdkPaymentListEntity.getCardNo());
            layoutEtcListCardItemBinding.remarkText.setText(appSdkPaymentListEntity.getRemark());
            Glide.with(this).load(appSdkPaymentListEntity.getLogoUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(layoutEtcListCardItemBinding.logoImage);
            Glide.with(this).load(appSdkPaymentListEntity.getBackgroundUrl()).into(layoutEtcListCardItemBinding.backgroundImage);
            // The action label is chosen per card from that card's own bind flag.
            layoutEtcListCardItemBinding.actionText.setText(StringResolver.resolve(appSdkPaymentListEntity.isBind() ? "" : ""));
            // Card listeners are set only when entry 0 is unbound; then every card gets them,
            // whatever its own flag.
            if (!isBind) {
                // Tapping the card body expands or collapses the stack.
                layout.setOnClickListener(v -> onCardButtonClick(finalI, v));
                // Tapping the action text selects this card and starts the confirm and SMS flow.
                layoutEtcListCardItemBinding.actionText.setOnClickListener(v -> onCardClick(finalI, v));

            }
            // Tag 0 marks a card at its initial offset; toggleCard sets tag 1 once the card has
            // been shifted down.
            layout.setTag(0);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Cards overlap: card i sits i * 72 dp from the top, so three cards start at 0, 72 and
            // 144 dp while each is 180 dp tall.
            params.setMargins(0, AutoSizeUtils.dp2px(this, i * 72), 0, 0);
            activityAppSdkRegisterBoundBankBinding.cardContainer.addView(layout, params);
        }

        // In sign mode neither bottom button is changed here.
        if (!sign) {
            if (isBind) {
                activityAppSdkRegisterBoundBankBinding.etclibraryBtnSigningOtherBank.setVisibility(View.GONE);
                activityAppSdkRegisterBoundBankBinding.btnSignOtherBank.setVisibility(View.VISIBLE);
                activityAppSdkRegisterBoundBankBinding.btnSignOtherBank.setEnabled(true);
                activityAppSdkRegisterBoundBankBinding.btnSignOtherBank.setOnClickListener(this);
            } else {
                activityAppSdkRegisterBoundBankBinding.etclibraryBtnSigningOtherBank.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 卡片按钮单击
     *
     * @param finalI 卡片位置
     * @param v      v
     */
    private void onCardButtonClick(int finalI, View v) {
        // The view argument is not needed; only the index decides which cards move.
        toggleCard(finalI);
    }

    /**
     * 卡片单击
     *
     * @param finalI 卡片位置
     * @param v      v
     */
    private void onCardClick(int finalI, View v) {
        // Passes the tapped view and index on to the selection step.
        showCardDetail(v, finalI);

    }

    /**
     * 选中卡片并显示确认
     *
     * @param v      v
     * @param finalI 卡片位置
     */
    private void showCardDetail(View v, int finalI) {
        // Saves the chosen entry for requestUnbindCard, then asks for confirmation using its
        // title.
        appSdkPaymentListEntity = appSdkPaymentListEntities.get(finalI);
        showConfirmDialog(appSdkPaymentListEntity.getTitle());
    }

    /**
     * 卡片切换
     *
     * @param finalI 卡片位置
     */
    private void toggleCard(int finalI) {
        // Reset on every toggle and refilled only in the collapse branch.
        lastCardIndex = -1;
        View cardView = activityAppSdkRegisterBoundBankBinding.cardContainer.getChildAt(finalI);
        int cardCount = activityAppSdkRegisterBoundBankBinding.cardContainer.getChildCount();
        // For a tag-0 card, every later tag-0 card slides down by moveDistance. For a tag-1 card,
        // it and every earlier tag-1 card slide back up.
        if (((Integer) cardView.getTag()) == 0) {//展开卡片
            // Tapping the last unshifted card does nothing, since no card lies below it to move.
            if (finalI == appSdkPaymentListEntities.size() - 1) {
                return;
            } else {
                // Example: with tops 0, 72, 144 dp, tapping card 0 moves cards 1 and 2 to 180 and
                // 252 dp. The 72 + 108 = 180 dp gap equals singleCardHeight, so card 0 shows in
                // full.
                for (int i = finalI + 1; i < cardCount; i++) {
                    View card = activityAppSdkRegisterBoundBankBinding.cardContainer.getChildAt(i);
                    if (((Integer) card.getTag()) == 0) {
                        // Slides down by moveDistance (108 dp) over 300 ms.
                        TranslateAnimation upAnim = new TranslateAnimation(0, 0, 0, AutoSizeUtils.dp2px(this, moveDistance));
                        upAnim.setDuration(300);
                        upAnim.setRepeatCount(0);
                        // fillAfter keeps the drawn position until onAnimationEnd moves the real
                        // layout position.
                        upAnim.setFillAfter(true);
                        upAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                //移动View的布局没有变，所以要通过布局参数改变位置
                                card.clearAnimation();
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) card.getLayoutParams();
                                // Adds the same 108 dp to the top margin after clearing the
                                // animation, so the layout matches the drawn position and touches
                                // hit the card where it appears.
                                layoutParams.topMargin += AutoSizeUtils.dp2px(AppSdkMinistryCenterRegisterBoundBankActivity.this, moveDistance);
                                card.setLayoutParams(layoutParams);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        card.startAnimation(upAnim);
                        // The tag changes at once, not when the animation ends, so
                        // updateCardHeight below already sees the new state.
                        card.setTag(1);
                    }
                }
                // Posted once after all later cards have started moving.
                scheduleHeightUpdate();
            }

        } else {
            //找出之前展开的卡片
            for (int i = 0; i < finalI; i++) {
                View card = activityAppSdkRegisterBoundBankBinding.cardContainer.getChildAt(i);
                int tag = (Integer) card.getTag();
                if (tag == 1) {
                    // Keeps the highest earlier index whose tag is 1.
                    lastCardIndex = i;
                }
            }
            // Example: after cards 1 and 2 were shifted to 180 and 252 dp, tapping card 2 moves
            // both back to 72 and 144 dp. Tapping card 1 instead moves only card 1, leaving card 2
            // at 252 dp.
            for (int i = 0; i <= finalI; i++) {
                View card = activityAppSdkRegisterBoundBankBinding.cardContainer.getChildAt(i);
                if (((Integer) card.getTag()) == 1) {
                    // Slides up by moveDistance over 500 ms, slower than the 300 ms downward
                    // slide.
                    TranslateAnimation upAnim = new TranslateAnimation(0, 0, 0, AutoSizeUtils.dp2px(this, -moveDistance));
                    upAnim.setDuration(500);
                    upAnim.setRepeatCount(0);
                    upAnim.setFillAfter(true);
                    // loyoutParams 值也要改变，否则手指放上去的时候又跳回来
                    upAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            //移动View的布局没有变，所以要通过布局参数改变位置
                            card.clearAnimation();
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) card.getLayoutParams();
                            // Subtracts the 108 dp that the downward slide had added.
                            layoutParams.topMargin -= AutoSizeUtils.dp2px(AppSdkMinistryCenterRegisterBoundBankActivity.this, moveDistance);
                            card.setLayoutParams(layoutParams);
                            // Scheduled once per card that moves back; the isExpand check stops
                            // the extra calls from changing the height again.
                            scheduleHeightUpdate();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    card.startAnimation(upAnim);
                    // Card counts as unshifted again as soon as its animation starts.
                    card.setTag(0);
                }
            }
        }
    }

    /**
     * scheduleHeightUpdate
     */
    final void scheduleHeightUpdate() {
        // 子View更新后再更新父View的高度
        activityAppSdkRegisterBoundBankBinding.cardContainer.post(
                () -> updateCardHeight()
        );
    }

    /**
     * 更新卡片高度
     */
    private void updateCardHeight() {
        // Posted through the container so it runs after the pending layout change, when getHeight
        // reflects the current cards.
        int height = activityAppSdkRegisterBoundBankBinding.cardContainer.getHeight();
        // Only the last card's tag decides the height: it alone can push past the container's
        // bottom.
        int tag = (Integer) activityAppSdkRegisterBoundBankBinding.cardContainer.getChildAt(appSdkPaymentListEntities.size() - 1).getTag();
        // Grows the container by 108 dp once the last card is shifted, and shrinks it by 108 dp
        // once it is back. Repeated calls in the same state change nothing.
        if (!isExpand && tag == 1) {
            ViewGroup.LayoutParams params = activityAppSdkRegisterBoundBankBinding.cardContainer.getLayoutParams();
            params.height = height + AutoSizeUtils.dp2px(this, moveDistance);
            activityAppSdkRegisterBoundBankBinding.cardContainer.setLayoutParams(params);
        } else if (isExpand && tag == 0) {
            ViewGroup.LayoutParams params = activityAppSdkRegisterBoundBankBinding.cardContainer.getLayoutParams();
            // Adds -moveDistance converted to pixels, that is, removes the height added when the
            // last card was shifted.
            params.height = height + AutoSizeUtils.dp2px(this, -moveDistance);
            activityAppSdkRegisterBoundBankBinding.cardContainer.setLayoutParams(params);
        }
        // Records whether the extra height is now included, so the next call compares against this
        // state.
        isExpand = tag == 1;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Passes every key press to the base class unchanged; the back key's own handling is in
        // onKeyUp.
        return super.onKeyDown(keyCode, event);
    }

}
