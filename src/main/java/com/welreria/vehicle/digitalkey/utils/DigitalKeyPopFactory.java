package com.welreria.vehicle.digitalkey.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.util.Consumer;

/**
 * 数字钥匙的弹窗：标题、内容与一到两个按钮，点按钮交给回调（回调决定是否关闭）
 */
public final class DigitalKeyPopFactory {

    private DigitalKeyPopFactory() {
    }

    /** 用户协议弹窗：带“同意”勾选 */
    public static class AgreementPopupWindow extends PopupWindow {
        CheckBox agree;

        AgreementPopupWindow(View content) {
            super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        public boolean isAgree() {
            return agree != null && agree.isChecked();
        }
    }

    private static TextView text(Activity activity, CharSequence value, int color, int sizeSp, boolean bold) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextColor(color == 0 ? Color.BLACK : color);
        if (sizeSp > 0) {
            view.setTextSize(sizeSp);
        }
        if (bold) {
            view.getPaint().setFakeBoldText(true);
        }
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 16, 24, 16);
        return view;
    }

    private static <T extends PopupWindow> void button(Activity activity, LinearLayout root, T pop, String label, int color, int sizeSp,
                                                       Consumer<? super T> onClick) {
        if (label == null) {
            return;
        }
        Button button = new Button(activity);
        button.setText(label);
        if (color != 0) {
            button.setTextColor(color);
        }
        if (sizeSp > 0) {
            button.setTextSize(sizeSp);
        }
        button.setOnClickListener(v -> {
            if (onClick != null) {
                onClick.accept(pop);
            } else {
                pop.dismiss();
            }
        });
        root.addView(button);
    }

    private static LinearLayout content(Activity activity, String title, CharSequence msg, int msgColor, int msgSize) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(32, 32, 32, 32);
        if (title != null) {
            root.addView(text(activity, title, Color.BLACK, 18, true));
        }
        if (msg != null) {
            root.addView(text(activity, msg, msgColor == 0 ? Color.DKGRAY : msgColor, msgSize, false));
        }
        return root;
    }

    private static PopupWindow popup(LinearLayout root) {
        PopupWindow pop = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return pop;
    }

    private static void show(Activity activity, PopupWindow pop) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public static PopupWindow showOneActionPop(String title, Activity activity, String msg, int msgColor, int msgSize, String btn,
                                               int btnColor, int btnSize, String subBtn, int subBtColor, int subBtnSize,
                                               Consumer<PopupWindow> onClick) {
        LinearLayout root = content(activity, title, msg, msgColor, msgSize);
        if (subBtn != null) {
            root.addView(text(activity, subBtn, subBtColor, subBtnSize, false));
        }
        PopupWindow pop = popup(root);
        button(activity, root, pop, btn, btnColor, btnSize, onClick);
        show(activity, pop);
        return pop;
    }

    /** 单按钮提示（tag 仅作标识） */
    public static PopupWindow showOneActionPop(String tag, Activity activity, String title, CharSequence msg, String btn,
                                               Consumer<PopupWindow> onClick) {
        LinearLayout root = content(activity, title, msg, 0, 0);
        PopupWindow pop = popup(root);
        button(activity, root, pop, btn, 0, 0, onClick);
        show(activity, pop);
        return pop;
    }

    public static PopupWindow showTwoActionPop(String title, Activity activity, String msg, int msgColor, int msgSize, String btn,
                                               int btnColor, int btnSize, String subBtn, int subBtColor, int subBtnSize, String btn2,
                                               int btn2Color, int btn2Size, Consumer<PopupWindow> onClick,
                                               Consumer<PopupWindow> onBtn2Click) {
        LinearLayout root = content(activity, title, msg, msgColor, msgSize);
        if (subBtn != null) {
            root.addView(text(activity, subBtn, subBtColor, subBtnSize, false));
        }
        PopupWindow pop = popup(root);
        button(activity, root, pop, btn, btnColor, btnSize, onClick);
        button(activity, root, pop, btn2, btn2Color, btn2Size, onBtn2Click);
        show(activity, pop);
        return pop;
    }

    /** 两按钮提示（tag 仅作标识） */
    public static PopupWindow showTwoActionPop(String tag, Activity activity, String title, CharSequence msg, String btn,
                                               String btn2, Consumer<PopupWindow> onClick, Consumer<PopupWindow> onBtn2Click) {
        return showTwoActionPop(activity, title, msg, btn, btn2, onClick, onBtn2Click);
    }

    public static PopupWindow showTwoActionPop(Activity activity, String title, CharSequence msg, String btn, String btn2,
                                               Consumer<PopupWindow> onClick, Consumer<PopupWindow> onBtn2Click) {
        LinearLayout root = content(activity, title, msg, 0, 0);
        PopupWindow pop = popup(root);
        button(activity, root, pop, btn, 0, 0, onClick);
        button(activity, root, pop, btn2, 0, 0, onBtn2Click);
        show(activity, pop);
        return pop;
    }

    /** 钥匙未激活 / 未下载：去下载或去激活 */
    public static PopupWindow showActivePop(String vin, Activity activity, Consumer<PopupWindow> onDownload, Consumer<PopupWindow> onActive) {
        return showTwoActionPop(activity, "云钥匙", "车辆 " + vin + " 的云钥匙还不能使用，请先下载或激活", "下载钥匙", "激活钥匙",
                onDownload, onActive);
    }

    public static AgreementPopupWindow showUserAgreementPop(Activity activity, Consumer<AgreementPopupWindow> onPositiveClick,
                                                            Consumer<AgreementPopupWindow> onClose) {
        LinearLayout root = content(activity, "云钥匙用户协议", "使用云钥匙前，请阅读并同意《云钥匙用户协议》", 0, 0);
        AgreementPopupWindow pop = new AgreementPopupWindow(root);
        pop.agree = new CheckBox(activity);
        pop.agree.setText("我已阅读并同意《云钥匙用户协议》");
        root.addView(pop.agree);
        button(activity, root, pop, "同意并开通", 0, 0, onPositiveClick);
        button(activity, root, pop, "关闭", 0, 0, onClose);
        show(activity, pop);
        return pop;
    }

    public static PopupWindow showOPPOCreateCardHintPop(String vin, Activity activity, Consumer<PopupWindow> onPositiveClick,
                                                        Consumer<PopupWindow> onNegativeClick) {
        return showTwoActionPop(activity, "开通 OPPO 钱包车钥匙", "将车辆 " + vin + " 的云钥匙添加到 OPPO 钱包，靠近车辆即可解锁",
                "去开通", "暂不开通", onPositiveClick, onNegativeClick);
    }

    public static PopupWindow showHWCreateCardHintPop(String vin, Activity activity, Consumer<PopupWindow> onPositiveClick,
                                                      Consumer<PopupWindow> onNegativeClick) {
        return showTwoActionPop(activity, "开通华为钱包车钥匙", "将车辆 " + vin + " 的云钥匙添加到华为钱包，靠近车辆即可解锁",
                "去开通", "暂不开通", onPositiveClick, onNegativeClick);
    }

    /** 个性化设置的确认：option 为当前状态，确认后改为相反 */
    public static PopupWindow showUpdatePersonalizationHintPop(Activity activity, boolean option, boolean option1Visible,
                                                               boolean option2Visible, boolean option3Visible,
                                                               Consumer<PopupWindow> onPositiveClick, Consumer<PopupWindow> onNegativeClick) {
        return showTwoActionPop(activity, "温馨提示", option ? "确定关闭该功能吗?" : "确定开启该功能吗?", "确定", "取消",
                onPositiveClick, onNegativeClick);
    }
}
