/*
 * Turns the inherited hint popup into a confirmation for revoking a key share, shows the phone
 * number in blue via HTML and relabels OK "撤销".
 */
package com.welreria.vehicle.digitalkey.ui.widget.pop;

import android.content.Context;
import android.text.Html;

/**
 * 撤销提醒弹窗
 */
public class RepealKeyHintPop extends BaseHintPop {

    public RepealKeyHintPop(Context context) {
        super(context);
    }

    public void changeMessage(String phone) {
        mHintTv.setText(Html.fromHtml("你确定要撤销分享给<font color=\"#3399FF\">" + phone + "</font>的云钥匙功能吗"));
        mOkTv.setText("撤销");
    }
}
