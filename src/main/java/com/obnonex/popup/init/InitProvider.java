package com.obnonex.popup.init;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.popup.manager.ActivityPopManager;
import com.welreria.mgbase.constant.ARouterConstants;
import com.welreria.mgbase.provider.ActivityPopService;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 活动弹窗模块初始化：监听页面，先展示本地保存的活动，再请求最新的活动
 */
@Route(path = ARouterConstants.MGActivityPopARouterPath.INIT_MG_MODULE_ACTIVITY_POP)
public class InitProvider implements IProvider {

    @Override
    public void init(Context context) {
        ActivityPopManager.getInstance().registerActivityLifecycleCallback((Application) context.getApplicationContext());
        ActivityPopManager.getInstance().registerFragmentLifecycleCallback();
        ActivityPopService service = ARouter.getInstance().navigation(ActivityPopService.class);
        if (service == null) {
            return;
        }
        Observable.fromCallable(() -> {
            service.loadAllLocalActivityInfo();
            service.requestActivityInfo("MG");
            return "activity pop";
        }).subscribeOn(Schedulers.io()).subscribe(new InitProviderObserver(this));
    }
}
