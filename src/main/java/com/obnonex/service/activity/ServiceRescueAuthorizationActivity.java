package com.obnonex.service.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.service.constant.ServiceConstant;

/**
 * 道路救援授权：服务页的“JY”入口打开，不带 CLIENT_ID，授权页用救援的 ClientId
 */
@Route(path = "/mgService/rescueAuthorizationPage")
public class ServiceRescueAuthorizationActivity extends ServiceAuthorizationActivity {

    @Override
    protected void initBeforeViewCreated() {
        getIntent().putExtra(ServiceConstant.CLIENT_ID_KEY, ServiceConstant.CLIENT_ID_SAIC_CYY_JY);
        super.initBeforeViewCreated();
    }
}
