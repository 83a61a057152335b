package com.valtafen.etclibrary.activity.register.ministrycenter;

import android.os.Bundle;

import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.base.AppSdkFlowPage;

/**
 * 部中心：选择签约银行
 * 此页的业务代码不在本仓库中：页面可打开，显示标题与当前车辆，返回键回到上一页。
 */
public class AppSdkMinistryCenterSelectBankActivity extends AppSdkBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSdkFlowPage.show(this);
    }
}
