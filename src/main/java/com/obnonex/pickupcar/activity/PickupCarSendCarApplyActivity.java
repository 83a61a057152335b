package com.obnonex.pickupcar.activity;

import android.Manifest;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.pickupcar.di.component.PickupCarComponent;
import com.rm.kit.requestpermission.PermissionsUtil;

/**
 * 申请送车上门：与取车页同一布局与流程，订单类型 2；服务电话的拨号权限回调是 PickupCarSendCarApplyActivity$2
 * （本类不写匿名类，以免编译出的类名与它相撞）
 */
@Route(path = "/mgPickupCar/sendCarApplyPage")
public class PickupCarSendCarApplyActivity extends PickupCarGetCarApplyActivity {

    @Override
    protected boolean isSend() {
        return true;
    }

    @Override
    protected void injectComponent(PickupCarComponent component) {
        component.inject(this);
    }

    @Override
    protected void callServicePhone() {
        PermissionsUtil.requestPermission(this, new PickupCarSendCarApplyActivity$2(this), Manifest.permission.CALL_PHONE);
    }

    /** 服务电话控件（PickupCarSendCarApplyActivity$2 经此读取号码） */
    static TextView access$500(PickupCarSendCarApplyActivity activity) {
        return activity.mViewUtils.mViewPickupServicePhoneTextview;
    }
}
