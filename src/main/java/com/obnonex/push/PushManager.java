package com.obnonex.push;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.common.constant.GlobalConfig;
import com.obnonex.push.bean.PushEvent;
import com.obnonex.push.provider.PushJumpService;
import com.welreria.mgbase.constant.ARouterConstants;
import com.welreria.mgbase.util.RouterManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 推送分发：所有事件交给注册的观察者；点击通知时打开消息指定的页面
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final List<PushObserver> observers = new CopyOnWriteArrayList<>();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void register(PushObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregister(PushObserver observer) {
        observers.remove(observer);
    }

    public void post(PushEvent event) {
        for (PushObserver observer : observers) {
            observer.onPushEvent(event);
        }
        if (event.getOperation() == PushOperation.onNotificationOpened
                || event.getOperation() == PushOperation.onNotificationClickedWithNoAction) {
            jump(event.getExtra());
        }
    }

    /**
     * 有跳转服务时由它打开详情页；否则记下扩展数据，打开首页后由首页跳转
     */
    private void jump(String extra) {
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        PushJumpService jumpService = (PushJumpService) ARouter.getInstance()
                .build(ARouterConstants.MGMessageRouterPath.PROVIDER_MSG_PUSH_JUMP_SERVICE).navigation();
        if (jumpService != null && jumpService.jumpToDetail(extra)) {
            return;
        }
        GlobalConfig.PUSH_EXTEND_DATA = extra;
        RouterManager.navigation(ARouterConstants.MGMainARouterPath.ACTIVITY_MG_MODULE_MAIN);
    }
}
