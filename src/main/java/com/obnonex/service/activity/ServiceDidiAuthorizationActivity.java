package com.obnonex.service.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.service.constant.ServiceConstant;

/**
 * 滴滴代驾授权：服务页的“DD”入口打开，不带 CLIENT_ID，授权页用滴滴的 ClientId
 */
@Route(path = "/mgService/ddAuthorizationPage")
public class ServiceDidiAuthorizationActivity extends ServiceAuthorizationActivity {

    @Override
    protected void initBeforeViewCreated() {
        getIntent().putExtra(ServiceConstant.CLIENT_ID_KEY, ServiceConstant.CLIENT_ID_SAIC_DIDI);
        super.initBeforeViewCreated();
    }
}
