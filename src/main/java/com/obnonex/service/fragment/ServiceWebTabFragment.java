package com.obnonex.service.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.webkit.WebView;

import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.service.R;
import com.obnonex.service.api.ServiceDataManager;
import com.obnonex.service.di.component.DaggerServiceMainComponent;
import com.obnonex.service.di.module.ServiceMainModule;

/**
 * 服务 tab 的 H5 页（参数 key_ds_url）
 */
@Route(path = "/mgService/showServiceWebItemPage")
public class ServiceWebTabFragment extends BaseMVPFragment {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.service_fragment_web_tab;
    }

    @Override
    protected void injectComponent() {
        DaggerServiceMainComponent.builder().activityComponent(getActivityComponent())
                .serviceMainModule(new ServiceMainModule(this, new ServiceDataManager(mDataManager)))
                .build().inject(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        WebView webView = getView().findViewById(R.id.service_web_view);
        if (getArguments() != null && getArguments().getString("key_ds_url") != null) {
            webView.loadUrl(getArguments().getString("key_ds_url"));
        }
    }
}
