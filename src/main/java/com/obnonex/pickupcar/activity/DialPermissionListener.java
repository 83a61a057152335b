/*
 * Handles the result of a call-permission request. When it is granted, it opens the dial screen on
 * the current top activity with the number shown in the helper's service phone text view. When it
 * is denied, it shows a short toast saying the call permission is missing.
 */
package com.obnonex.pickupcar.activity;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.rm.kit.requestpermission.PermissionListener;
import com.obnonex.pickupcar.R;
import com.obnonex.widget.MGToast;

class DialPermissionListener implements PermissionListener {
    final PickupCarApplyActivityViewUtils utils;

    DialPermissionListener(PickupCarApplyActivityViewUtils utils) {
        this.utils = utils;
    }

    @Override
    public void permissionGranted(@NonNull String[] permissions) {
        // The number is read when the permission is granted, so it is whatever the text view shows
        // at that moment. ACTION_DIAL only fills in the dialer; it does not place the call.
        ActivityUtils.getTopActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + utils.mViewPickupServicePhoneTextview.getText().toString())));
    }

    @Override
    public void permissionDenied(@NonNull String[] permissions) {
        MGToast.showShortToast(Utils.getApp(), Utils.getApp().getResources().getString(R.string.base_text_no_callphone_permission));
    }
}
