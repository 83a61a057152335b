package com.rm.kit.core;

import android.app.Application;
import android.content.Context;

import com.rm.kit.core.dispatcher.ITaskDeployer;

/**
 * 模块初始化入口，由 Application 在对应的生命周期调用
 */
public interface IModuleInitializeCore {

    void onAttachBaseContext(Context base);

    void onCreate(Application application);

    void onConfigureService(Context application);

    void onDeployInitTask(Context application, ITaskDeployer deployer);

    default void onConfigureEventCallback(Context application) {
    }

    void onTerminate();
}
