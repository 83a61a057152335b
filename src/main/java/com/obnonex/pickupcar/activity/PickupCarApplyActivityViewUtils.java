package com.obnonex.pickupcar.activity;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonex.pickupcar.R;
import com.rm.kit.requestpermission.PermissionsUtil;

/**
 * 申请取车/送车页的控件（两页共用 pickupcar_activity_apply 布局）
 */
class PickupCarApplyActivityViewUtils {
    final TextView mViewDealerName;
    final TextView mViewCity;
    final TextView mViewAddress;
    final LinearLayout mViewHistoryAddress;
    final TextView mViewTime;
    final TextView mViewPlate;
    final EditText mViewName;
    final EditText mViewMobile;
    final EditText mViewRemark;
    final TextView mViewCoupon;
    final TextView mViewPrice;
    final TextView mViewSubmit;
    final TextView mViewPickupServicePhoneTextview;

    PickupCarApplyActivityViewUtils(Activity activity) {
        mViewDealerName = activity.findViewById(R.id.tv_dealer_name);
        mViewCity = activity.findViewById(R.id.tv_city);
        mViewAddress = activity.findViewById(R.id.tv_address);
        mViewHistoryAddress = activity.findViewById(R.id.ll_history_address);
        mViewTime = activity.findViewById(R.id.tv_time);
        mViewPlate = activity.findViewById(R.id.tv_plate);
        mViewName = activity.findViewById(R.id.et_name);
        mViewMobile = activity.findViewById(R.id.et_mobile);
        mViewRemark = activity.findViewById(R.id.et_remark);
        mViewCoupon = activity.findViewById(R.id.tv_coupon);
        mViewPrice = activity.findViewById(R.id.tv_price);
        mViewSubmit = activity.findViewById(R.id.tv_submit);
        mViewPickupServicePhoneTextview = activity.findViewById(R.id.view_pickup_service_phone);
    }

    /**
     * 拨打服务电话：先申请拨号权限，结果交给 DialPermissionListener
     */
    void callServicePhone(Activity activity) {
        PermissionsUtil.requestPermission(activity, new DialPermissionListener(this), Manifest.permission.CALL_PHONE);
    }
}
