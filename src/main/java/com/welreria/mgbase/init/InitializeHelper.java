package com.welreria.mgbase.init;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.bean.message.CmnsMessageBean;
import com.welreria.mgbase.constant.ARouterConstants;
import com.welreria.mgbase.util.RouterManager;

/**
 * 应用启动初始化：各业务模块的初始化入口（ARouter IProvider），用户同意隐私协议后才启动；
 * 以及推送消息点击后的页面跳转
 */
public class InitializeHelper {

    /**
     * 各业务模块的初始化 Provider，ARouter 创建时调用其 init(Application)，每个进程只调用一次
     */
    private static final String[] MODULE_INIT_PATHS = {
            ARouterConstants.MGActivityPopARouterPath.INIT_MG_MODULE_ACTIVITY_POP,
            ARouterConstants.MGLoginARouterPath.INIT_MG_MODULE_LOGIN,
            ARouterConstants.MGProfileRouterPath.INIT_MG_MODULE_PROFILE,
            ARouterConstants.MGMessageRouterPath.INIT_MG_MESSAGE_SERVICE,
            ARouterConstants.MGOrderARouterPath.ORDER_INIT,
            ARouterConstants.MGChargeARouterPath.INIT_CHARGE,
            ARouterConstants.MGCommunityARouterPath.INIT_MG_COMMUNITY,
            ARouterConstants.MGDataFlowARouterPath.INIT_MG_MODULE_DATA_FLOW,
            ARouterConstants.MGCarControlARouterPath.INIT_MG_MODULE_CARCONTROL,
    };

    public static void attachtoBaseContext(Context base) {
        // 各模块都在 init 中初始化，attachBaseContext 阶段无需处理
    }

    /**
     * @param agreePrivacy 是否已同意隐私协议；未同意时不初始化，同意后由隐私弹窗再次调用
     */
    public static void init(Application application, boolean agreePrivacy) {
        if (!agreePrivacy) {
            return;
        }
        for (String path : MODULE_INIT_PATHS) {
            ARouter.getInstance().build(path).navigation(application);
        }
    }

    /**
     * 点击推送通知进入首页后，打开消息中的页面（H5）
     */
    public static void jumpPushDetialPage(CmnsMessageBean messageBean, String extendData) {
        if (messageBean == null || TextUtils.isEmpty(messageBean.getPageUrl())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_ds_url", messageBean.getPageUrl());
        RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
    }
}
