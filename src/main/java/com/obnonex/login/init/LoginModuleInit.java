package com.obnonex.login.init;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.obnonex.login.utils.LoginSpHelper;
import com.welreria.mgbase.constant.ARouterConstants;

/**
 * 登录模块初始化（同意隐私协议后由 InitializeHelper 调用）：注册阿里云推送，推送的设备号存为 deviceToken，
 * 首页登录后用它向服务器注册推送（MainPresenter.registerDeviceId）
 */
@Route(path = ARouterConstants.MGLoginARouterPath.INIT_MG_MODULE_LOGIN)
public class LoginModuleInit implements IProvider {

    @Override
    public void init(Context context) {
        PushServiceFactory.init(context);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LoginSpHelper.getInstance().put(LoginSpHelper.KEY_DEVICE_TOKEN, pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
    }
}
