/*
 * Confirmation popup shown before sharing a key: setupView fixes the title, turns cancel grey and
 * relabels OK as a blue "分享", and changePhone fills the hint text.
 */
package com.welreria.vehicle.digitalkey.ui.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.welreria.vehicle.digitalkey.R;

/**
 * <pre>
 *     desc   : 分享提醒弹窗
 * </pre>
 */

public class ShareConfirmPop extends BaseHintPop {

    private TextView mTitleTv;

    public ShareConfirmPop(Context context) {
        super(context);
    }

    @Override
    protected void setupView(View view) {
        super.setupView(view);
        mTitleTv = view.findViewById(R.id.digital_key_tv_title);

        mTitleTv.setText("温馨提醒");
        mCancelTv.setText("取消");
        mCancelTv.setTextColor(Color.parseColor("#999999"));
        mOkTv.setText("分享");
        mOkTv.setTextColor(Color.parseColor("#3399FF"));
    }

    public void changePhone(String phone, int temporaryNum) {
        // Html.fromHtml turns the br tags into line breaks and the font tags into blue spans, so
        // temporaryNum, the count of offline key uses, and the phone number stand out.
        String prefix = "为了你的爱车安全<br>" +
                "请将钥匙分享给你值得信任的人，被分享者拥有<font color=\"#3399FF\">" + temporaryNum + "次</font>离线钥匙的权限" +
                "若被分享者处于离线状态，你分享的钥匙可能无法即时撤销，离线钥匙或仍能正常使用，直至次数用完";
        String suffix = prefix + "<br><br>" + "你确定分享给用户<font color=\"#3399FF\">" + phone + "</font><br>云钥匙功能吗？";
        mHintTv.setText(Html.fromHtml(suffix));
    }
}
