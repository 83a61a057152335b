/*
 * Module entry point that sets up dependency injection for the social comment feature. Both
 * onCreate variants initialise the app component through AppComponentProvider, hand it to
 * ComponentProvider, and register a lambda that builds a CommentComponent, cast to
 * ICommentComponent, from the shared SocialCommonComponent and a new CommentModule. Only the
 * four-argument onCreate also stores a base URL, user id and user type in static fields, which the
 * static getters return.
 */
package com.rm.module.social.mg;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.rm.kit.core.IModuleInitializeCore;
import com.rm.kit.core.dispatcher.ITaskDeployer;
import com.rm.lib.basemodule.base.AppComponentProvider;
import com.rm.module.social.common.ComponentProvider;
import com.rm.module.social.common.comment.config.ICommentComponent;
import com.rm.module.social.mg.comment.di.CommentModule;
import com.rm.module.social.mg.comment.di.DaggerCommentComponent;

/**
 * social module 初始化入口
 */
@Keep
public class SocialInitializeCore implements IModuleInitializeCore {

    /**
     * Static, so these values are shared by all instances and readable through the static getters
     * without holding the initializer.
     */
    private static String mBaseUrl;

    private static String mUserId;

    private static String mUserType;

    public SocialInitializeCore() {
    }

    @Override
    public void onAttachBaseContext(Context base) {
    }

    @Override
    public void onCreate(Application application) {
        // ComponentProvider must be initialised here, because the lambda below reads
        // getSocialCommonComponent only when it runs.
        ComponentProvider.init(AppComponentProvider.getInstance().init(application));
        ComponentProvider.configSocialCommentInputComponent(
                () -> {
                    // Each run of the lambda builds a separate page-scoped component with its own
                    // new CommentModule.
                    return (ICommentComponent) DaggerCommentComponent.builder()
                            .socialCommonComponent(ComponentProvider.getSocialCommonComponent())
                            .commentModule(new CommentModule())
                            .build();
                });

    }

    /**
     * 初始化入口
     *
     * @param application 应用
     * @param baseUrl     接口url
     * @param userId      用户id
     * @param userType    用户类型
     */
    public void onCreate(Application application, String baseUrl, String userId, String userType) {
        // Stored before the injection setup; calling this again overwrites the values for every
        // reader.
        mBaseUrl = baseUrl;
        mUserId = userId;
        mUserType = userType;
        ComponentProvider.init(AppComponentProvider.getInstance().init(application));
        ComponentProvider.configSocialCommentInputComponent(
                () -> {
                    return (ICommentComponent) DaggerCommentComponent.builder()
                            .socialCommonComponent(ComponentProvider.getSocialCommonComponent())
                            .commentModule(new CommentModule())
                            .build();
                });
    }

    @Override
    public void onConfigureEventCallback(Context context) {
        IModuleInitializeCore.super.onConfigureEventCallback(context);
    }

    @Override
    public void onConfigureService(Context context) {
    }

    @Override
    public void onDeployInitTask(Context application, ITaskDeployer taskDeployer) {
    }

    @Override
    public void onTerminate() {
    }

    /**
     * Returns null until the four-argument onCreate has run, since the one-argument onCreate never
     * sets these fields.
     */
    public static String getBaseUrl() {
        return mBaseUrl;
    }

    public static String getUserId() {
        return mUserId;
    }

    public static String getUserType() {
        return mUserType;
    }
}
