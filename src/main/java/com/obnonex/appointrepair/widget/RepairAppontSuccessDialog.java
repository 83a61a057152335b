/*
 * Shows a confirmation dialog whose message, given at construction, has the support phone number
 * made tappable to open the dialer. onCreateView builds the rounded container at 75% of the width.
 * onViewCreated then fills in the text and makes the confirm button dismiss the dialog.
 */
package com.obnonex.appointrepair.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obnonex.appointrepair.R;
import com.obnonex.common.dialog.BaseDialog;
import com.welreria.mgbase.util.StringUtils;

public class RepairAppontSuccessDialog extends BaseDialog<RepairAppontSuccessDialog> {

    /**
     * This text must be non-null, because onViewCreated wraps it and calls contains on it.
     */
    private String remind;

    public RepairAppontSuccessDialog(Context context,String remind) {
        super(context);
        this.remind=remind;
    }

    @Override
    public View onCreateView() {
        widthScale(0.75f);
        View view = View.inflate(mContext, R.layout.repair_dialog_appointment_success, null);
        view.setBackground(CornerUtils.cornerDrawable(Color.parseColor("#F8F8F8"), dp2px(14)));

        return view;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(remind);

        // Only the first occurrence of the number gets the span, since indexOf finds the earliest
        // match. A message without the number is shown as plain text.
        if (remind.contains(StringUtils.getCallPresalesAftersalesPhone())) {
            int indexStart = remind.indexOf(StringUtils.getCallPresalesAftersalesPhone());
            spannableStringBuilder.setSpan(new RepairCallSpan(() ->
                    {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + StringUtils.getCallPresalesAftersalesPhone()));
                        mContext.startActivity(intent);
                    }
            ), indexStart, indexStart + StringUtils.getCallPresalesAftersalesPhone().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView does not pass touches to the clickable span,
            // so the number could not be tapped.
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        }
        tvMessage.setText(spannableStringBuilder);

        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
    }

    @Override
    public void setUiBeforShow() {
    }
}
