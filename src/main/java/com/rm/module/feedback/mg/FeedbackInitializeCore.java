/*
 * Sets up the feedback module at app start: onCreate hands the application to the shared app
 * component provider, passes the result to ComponentProvider, then registers a factory for the NPS
 * Dagger component built from NPSModule and the feedback common component. The two-argument
 * onCreate also stores a base URL in a static field that getUrl returns; the other callbacks do
 * nothing or use the interface default.
 */
package com.rm.module.feedback.mg;

import android.app.Application;
import android.content.Context;

import com.rm.kit.core.IModuleInitializeCore;
import com.rm.kit.core.dispatcher.ITaskDeployer;
import com.rm.lib.basemodule.base.AppComponentProvider;
import com.rm.module.feedback.mg.nps.di.DaggerNPSComponent;
import com.rm.module.feedback.mg.nps.di.NPSModule;
import com.rm.module.nps.common.ComponentProvider;

public class FeedbackInitializeCore implements IModuleInitializeCore {

    /**
     * Static and empty until the two-argument onCreate runs.
     */
    private static String baseUrl = "";

    @Override
    public void onAttachBaseContext(Context base) {

    }

    @Override
    public void onCreate(Application application) {
        ComponentProvider.init(AppComponentProvider.getInstance().init(application));
        // The builder runs only when the lambda is invoked, and getFeedbackComponent is read at
        // that moment, not here.
        ComponentProvider.configNPSComponent(() -> DaggerNPSComponent.builder()
                .nPSModule(new NPSModule())
                .feedbackCommonComponent(ComponentProvider.getFeedbackComponent())
                .build());
    }

    public void onCreate(Application application,String url) {
        baseUrl = url;
        ComponentProvider.init(AppComponentProvider.getInstance().init(application));
        ComponentProvider.configNPSComponent(() -> DaggerNPSComponent.builder()
                .nPSModule(new NPSModule())
                .feedbackCommonComponent(ComponentProvider.getFeedbackComponent())
                .build());
    }

    public static String getUrl() {
        return baseUrl;
    }
    @Override
    public void onConfigureService(Context application) {

    }

    @Override
    public void onDeployInitTask(Context application, ITaskDeployer deployer) {

    }

    @Override
    public void onConfigureEventCallback(Context application) {
        IModuleInitializeCore.super.onConfigureEventCallback(application);
    }

    @Override
    public void onTerminate() {

    }
}
