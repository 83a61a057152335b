/*
 * Tells the user an order can only be cancelled by phone. The message is the cancel string
 * resource formatted with the support number. The dialog offers two buttons, think again or call,
 * and onClick dismisses the dialog after either one.
 */
package com.obnonex.appointrepair.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.obnonex.appointrepair.R;
import com.obnonex.common.dialog.BaseDialog;

public class RepairCancelOrderDialog extends BaseDialog<RepairCancelOrderDialog> implements View.OnClickListener {

    public RepairCancelOrderDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.75f);
        View view = View.inflate(mContext, R.layout.repair_dialog_order_call_to_cancel, null);
        TextView textView = view.findViewById(R.id.message);
        String mess = mContext.getString(R.string.repair_please_call_to_cancel_the_order);
        textView.setText(String.format(mess, com.welreria.mgbase.util.StringUtils.getCallPresalesAftersalesPhone()));
        view.findViewById(R.id.think_again).setOnClickListener(this);
        view.findViewById(R.id.confirm_call_cancellation).setOnClickListener(this);
        view.setBackground(CornerUtils.cornerDrawable(Color.parseColor("#F8F8F8"), dp2px(14)));

        return view;
    }

    @Override
    public void setUiBeforShow() {
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket all the handling, so each branch must
        // fall through to onClickEventExit rather than return early.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.think_again) {
            dismiss();
        } else if (v.getId() == R.id.confirm_call_cancellation) {
            // The dialer is started from the dialog's context before the dialog is dismissed.
            callPhone(com.welreria.mgbase.util.StringUtils.getCallPresalesAftersalesPhone());
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Opens the dialer with phoneNum filled in. The user still has to press call, so no call
     * permission is needed.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        mContext.startActivity(intent);
    }
}
