/*
 * Handles the result of a permission request made for PickupCarSendCarApplyActivity. If granted,
 * it opens the dialer prefilled with the number shown in that activity's service phone text view.
 * If denied, it shows a toast instead.
 */
package com.obnonex.pickupcar.activity;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;
import com.rm.kit.requestpermission.PermissionListener;
import com.obnonex.pickupcar.R;
import com.obnonex.widget.MGToast;

class SendCarDialPermissionListener implements PermissionListener {
    final PickupCarSendCarApplyActivity applyActivity;

    SendCarDialPermissionListener(PickupCarSendCarApplyActivity applyActivity) {
        this.applyActivity = applyActivity;
    }

    @Override
    public void permissionGranted(String[] permissions) {
        // The number is read from the text view at grant time; ACTION_DIAL only opens the dialer,
        // and the user still has to place the call.
        applyActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + applyActivity.mViewUtils.mViewPickupServicePhoneTextview.getText().toString())));
    }

    @Override
    public void permissionDenied(String[] permissions) {
        MGToast.showShortToast(Utils.getApp(), applyActivity.getString(R.string.base_text_no_callphone_permission));
    }
}
