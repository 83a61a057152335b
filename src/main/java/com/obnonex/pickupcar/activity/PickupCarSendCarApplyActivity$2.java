package com.obnonex.pickupcar.activity;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;
import com.rm.kit.requestpermission.PermissionListener;
import com.obnonex.pickupcar.R;
import com.obnonex.widget.MGToast;

/**
 * Permission callback for the phone button on the send-car apply screen.
 */
class PickupCarSendCarApplyActivity$2 implements PermissionListener {
    final /* synthetic */ PickupCarSendCarApplyActivity applyActivity;

    PickupCarSendCarApplyActivity$2(PickupCarSendCarApplyActivity applyActivity) {
        this.applyActivity = applyActivity;
    }

    @Override
    public void permissionGranted(String[] permissions) {
        // ACTION_DIAL only opens the dialer with the number filled in. The number is read from the
        // view when permission is granted, so later edits show up there.
        applyActivity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + PickupCarSendCarApplyActivity.access$500(applyActivity).getText().toString())));
    }

    @Override
    public void permissionDenied(String[] permissions) {
        // On denial the only effect is a toast, and no dialer opens.
        MGToast.showShortToast(Utils.getApp(), applyActivity.getString(R.string.base_text_no_callphone_permission));
    }
}
