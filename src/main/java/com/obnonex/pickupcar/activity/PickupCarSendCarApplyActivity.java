package com.obnonex.pickupcar.activity;

import android.Manifest;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.pickupcar.di.component.PickupCarComponent;
import com.rm.kit.requestpermission.PermissionsUtil;

/**
 * 申请送车上门：与取车页同一布局与流程，订单类型 2；服务电话的拨号权限回调是 SendCarDialPermissionListener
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
        PermissionsUtil.requestPermission(this, new SendCarDialPermissionListener(this), Manifest.permission.CALL_PHONE);
    }
}
