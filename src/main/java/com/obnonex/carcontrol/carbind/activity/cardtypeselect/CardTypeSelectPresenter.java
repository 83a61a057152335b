/*
 * Routes a vehicle, identified by vin and carNumber, through apiManager lookups to either a
 * browser bind page or the card-binding confirm screen. checkRealAuth asks for the communication
 * provider: for Constants.ZEB it hands control back to the view to fetch bind info, and otherwise
 * it opens the confirm screen directly. The real-name path runs showAuthDialog, then goNewRealAuth
 * to get camera and storage permissions, then processNewRealAuth, which starts RPSDK and on a pass
 * asks the view to fetch bind info. Every confirm route ends in goBindingConfirmActivity, which
 * packs the extras and finishes the view.
 */
package com.obnonex.carcontrol.carbind.activity.cardtypeselect;

import android.Manifest;
import android.os.Bundle;

import com.alibaba.security.rp.RPSDK;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.carbind.dialog.OrderCommonDialog;
import com.obnonex.common.util.RxPermissionUtils;
import com.obnonex.common.util.UIUtils;

import javax.inject.Inject;

public class CardTypeSelectPresenter extends CardTypeSelectContract.Presenter {
    /**
     * Created lazily by showAuthDialog and then reused.
     */
    private OrderCommonDialog orderCommonDialog;

    @Inject
    CardTypeSelectPresenter(CardTypeSelectContract.View view) {
        super(view);
    }

    /**
     * 获取信息确认订单　看时候实名认证
     */
    @Override
    void getOrderInfo(String vin, String carNumber, int type) {
        apiManager.getOrderInfo(vin, true).subscribe(new BaseSubscriber<OrderInfoResp>() {
            @Override
            public void onSuccess(OrderInfoResp dto) {
                // Any successful response leads to buyCard, whatever its content.
                buyCard();
            }
        });

    }

    /**
     * 判断有没有实名认证 去绑卡
     */
    @Override
    void checkRealAuth(String vin, String carNumber) {
        apiManager.getCommProvider(vin).subscribe(new BaseSubscriber<ComnProviderResp>(false) {
            @Override
            public void onSuccess(ComnProviderResp dto) {
                // The confirm screen receives empty order and identity fields. Its card type is 1
                // when isRealName equals Constants.TRUE and 0 otherwise.
                if (Constants.ZEB.equals(dto.getProviderValue())) {
                    view.getNewestBindInfoAndGoConfirmBindActivity(vin, carNumber);
                } else {
                    //去实名不绑卡
                    goBindingConfirmActivity(vin, carNumber, "", "", "", "", Constants.TRUE.equals(dto.getIsRealName())?1:0, "");
                }
            }
        });
    }

    /**
     * 检查绑卡信息 去绑卡
     */
    @Override
    void getNewestBindInfoAndGoConfirmBindActivity(String vin, String carNumber, String orderNum, int isRealName) {
        apiManager.checkOrderInfo(vin, carNumber, 0, true).subscribe(new BaseSubscriber<BindInfoDto>() {
            @Override
            public void onSuccess(BindInfoDto bindInfoDto) {
                // The card source picks the route. "gotell" opens the returned bind URL. "bankPay"
                // forwards the name, user id, photo ids and sex from the response, with the name
                // going into the spuCode slot that becomes "realName". Any other source passes
                // blanks.
                if ("gotell".equals(bindInfoDto.getCardSource())) {
                    view.goBrowsePageActivity(bindInfoDto.getBindUrl());
                } else if ("bankPay".equals(bindInfoDto.getCardSource())) {
                    goBindingConfirmActivity(vin, carNumber, orderNum, bindInfoDto.getName(), bindInfoDto.getUserId(), bindInfoDto.getPhotoIds(), isRealName, bindInfoDto.getSex());
                } else {
                    goBindingConfirmActivity(vin, carNumber, orderNum, "", "", "", isRealName, "");
                }
            }

            @Override
            public void onError(ApiException ex) {
                // Failures only show the display message as a toast, so the user stays on this
                // screen.
                view.showToast(ex.getDisplayMessage());
            }
        });
    }

    /**
     * 检查绑卡信息 去绑卡 GO
     */
    @Override
    void getGotellBindInfoAndGoConfirmBindActivity(String vin, String carNumber, String orderNum, int isRealName) {
        apiManager.checkGotellOrderInfo(vin, carNumber, 0).subscribe(new BaseSubscriber<BindInfoDto>() {
            @Override
            public void onSuccess(BindInfoDto bindInfoDto) {
                // Same routing as the newest-bind lookup, except that "bankPay" forwards no
                // identity fields either.
                if ("gotell".equals(bindInfoDto.getCardSource())) {
                    view.goBrowsePageActivity(bindInfoDto.getBindUrl());
                } else if ("bankPay".equals(bindInfoDto.getCardSource())) {
                    goBindingConfirmActivity(vin, carNumber, orderNum, "", "", "", isRealName, "");
                } else {
                    goBindingConfirmActivity(vin, carNumber, orderNum, "", "", "", isRealName, "");
                }
            }

            @Override
            public void onError(ApiException ex) {
                view.showToast(ex.getDisplayMessage());
            }
        });
    }

    /**
     * 实名认证去绑卡 Go 要根据实名认证信息
     */
    final void getRealAuthResultInfo(String vin, String carNumber, String orderNum, String spuCode, int isRealName) {
        apiManager.checkOrderInfo(vin, orderNum, isRealName, true).subscribe(new BaseSubscriber<BindInfoDto>(false) {
            @Override
            public void onSuccess(BindInfoDto bindInfoDto) {
                // The caller's spuCode fills the "realName" slot, while user id, photo ids and sex
                // come from the response.
                goBindingConfirmActivity(vin, carNumber, orderNum, spuCode, bindInfoDto.getUserId(), bindInfoDto.getPhotoIds(), isRealName, bindInfoDto.getSex());
            }

            @Override
            public void onError(ApiException ex) {
                view.showToast(ex.getDisplayMessage());
            }
        });
    }

    @Override
    void goBindingConfirmActivity(String vin, String carNumber, String orderNum, String spuCode, String id, String fileIds, int cardType) {
        // Overload without a sex argument, which defaults the gender extra to "M".
        goBindingConfirmActivity(vin, carNumber, orderNum, spuCode, id, fileIds, cardType, "M");
    }

    @Override
    void goBindingConfirmActivity(String vin, String carNumber, String orderNum, String spuCode, String id, String fileIds, int cardType, String sex) {
        // The extras map vin to "string_car_number", carNumber to "engine_number", spuCode to
        // "realName", id to "id_no" and sex to "gender".
        Bundle mBundle = new Bundle();
        mBundle.putString("string_car_number", vin);
        mBundle.putString("engine_number", carNumber);
        mBundle.putString("realName", spuCode);
        mBundle.putString("orderNum", orderNum);
        mBundle.putString("id_no", id);
        mBundle.putString("fileIds", fileIds);
        mBundle.putInt("card_type", cardType);
        mBundle.putString("gender", sex);
        view.startActivityWithExtras("/mgCarControl/carbind/CardBindingConfirmActivity", mBundle);
        // Finishing the view after launch means back navigation does not return to this screen.
        view.finish();
    }

    @Override
    String getTbUrl(String vin, String carNumber, String phone) {
        // Builds a deep-link URL whose query appends the arguments as given: vin as iccId,
        // carNumber as orderId and phone as phoneNo, followed by fixed partner, entry and back-URL
        // values.
        return "taobao://h5.m.taobao.com/wt/identity/real-person-auth/open-taobao.html?iccId=" + vin +
                "&orderId=" + carNumber +
                "&phoneNo=" + phone +
                "&partnerId=YOUR_PARTNER_ID" +
                "&enter=zebauto_02" +
                "&backUrl=https://pages.tmall.com/wow/wt/act/shangqimingjue?wh_biz=tm";
    }

    @Override
    void goNewRealAuth(String vin, String carNumber, String orderNum, String spuCode) {
        RxPermissionUtils.applyPermissions(view,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    // Verification starts only when both permissions are granted. A denial ends
                    // the flow silently.
                    if (aBoolean) {
                        processNewRealAuth(vin, carNumber, orderNum, spuCode);
                    }
                });
    }

    private void processNewRealAuth(String vin, String carNumber, String orderNum, String spuCode) {
        RPSDK.start(vin, view, (rpresult, msg, code) -> {
            // Only AUDIT_PASS continues to the bind-info lookup. AUDIT_FAIL, AUDIT_NOT and
            // AUDIT_EXCEPTION all show the same not-passed text, AUDIT_IN_AUDIT shows the
            // in-progress text, and any other result does nothing.
            switch (rpresult) {
                case AUDIT_PASS:
                    view.getNewestBindInfoAndGoConfirmBindActivity(carNumber, orderNum, spuCode);
                    break;
                case AUDIT_FAIL:
                    showToast(R.string.carcontrol_real_name_auth_not_passed);
                    break;
                case AUDIT_IN_AUDIT:
                    showToast(R.string.carcontrol_real_name_auth_doing);
                    break;
                case AUDIT_NOT:
                    showToast(R.string.carcontrol_real_name_auth_not_passed);
                    break;
                case AUDIT_EXCEPTION:
                    showToast(R.string.carcontrol_real_name_auth_not_passed);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 弹出提示框
     */
    final void showAuthDialog(String vin, String carNumber, String orderNum, String spuCode) {
        if (orderCommonDialog == null) {
            orderCommonDialog = new OrderCommonDialog(view);
            // The click listener is attached only when the dialog is first built, so later calls
            // reuse the vin, carNumber, orderNum and spuCode from that first call.
            orderCommonDialog.setOnClickListener(() -> {
                goNewRealAuth(vin, carNumber, orderNum, spuCode);
            });
        }
        // Prevents a second show while the dialog is already visible.
        if (orderCommonDialog.isShowing()) return;
        orderCommonDialog.show();
        // The description and button text are reapplied on every show, after show() has been
        // called.
        orderCommonDialog.setDescribe(UIUtils.getString(R.string.carcontrol_taobao_renzheng_text));
        orderCommonDialog.setOkText(UIUtils.getString(R.string.carcontrol_goto_renzheng_text));
    }
}
