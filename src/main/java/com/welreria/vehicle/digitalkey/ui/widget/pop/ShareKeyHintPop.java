/*
 * Confirms turning off a key share: the phone number is shown in blue via HTML and the OK button
 * is relabelled "关闭".
 */
package com.welreria.vehicle.digitalkey.ui.widget.pop;

import android.content.Context;
import android.text.Html;

/**
 * <pre>
 *     desc   : 分享关闭提醒弹窗
 * </pre>
 */

public class ShareKeyHintPop extends BaseHintPop {

    public ShareKeyHintPop(Context context) {
        super(context);
    }

    public void changeMessage(String phone) {
        mHintTv.setText(Html.fromHtml("你确定要关闭分享给<font color=\"#3399FF\">" + phone + "</font>的云钥匙功能吗"));
        mOkTv.setText("关闭");
    }
}
