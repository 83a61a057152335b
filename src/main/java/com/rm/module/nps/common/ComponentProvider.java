package com.rm.module.nps.common;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.module.nps.common.di.DaggerFeedbackCommonComponent;
import com.rm.module.nps.common.di.FeedbackCommonComponent;
import com.rm.module.nps.common.nps.config.INPSComponent;

/**
 * 反馈模块的 Dagger 组件：公共组件由 AppComponent 建立，NPS 组件由模块初始化时配置的 creator 建立
 */
public final class ComponentProvider {

    private static AppComponent sAppComponent;
    private static FeedbackCommonComponent sFeedbackComponent;
    private static ComponentCreator<? extends INPSComponent> sNPSCreator;

    private ComponentProvider() {
    }

    public static void init(AppComponent appComponent) {
        if (sAppComponent != appComponent) {
            sAppComponent = appComponent;
            sFeedbackComponent = null;
        }
    }

    public static FeedbackCommonComponent getFeedbackComponent() {
        if (sFeedbackComponent == null) {
            sFeedbackComponent = DaggerFeedbackCommonComponent.builder().appComponent(sAppComponent).build();
        }
        return sFeedbackComponent;
    }

    public static void configNPSComponent(ComponentCreator<? extends INPSComponent> creator) {
        sNPSCreator = creator;
    }

    /**
     * 每次调用建立新的 NPS 组件
     */
    public static INPSComponent getNPSComponent() {
        return sNPSCreator == null ? null : sNPSCreator.create();
    }
}
