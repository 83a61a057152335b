package com.valtafen.etclibrary.activity.register.scanvin;

import android.os.Bundle;

import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.base.AppSdkFlowPage;

/**
 * 车辆声明协议
 * 此页的业务代码不在本仓库中：页面可打开，显示标题与当前车辆，返回键回到上一页。
 */
public class VehicleDeclarationAgreementActivity extends AppSdkBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSdkFlowPage.show(this);
    }
}
