package com.rm.module.social.common;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.module.social.common.comment.config.ICommentComponent;
import com.rm.module.social.common.di.DaggerSocialCommonComponent;
import com.rm.module.social.common.di.SocialCommonComponent;

/**
 * social module 的 component 提供者
 */
public final class ComponentProvider {

    private static SocialCommonComponent sSocialCommonComponent;

    private static ComponentCreator<ICommentComponent> sCommentInputCreator;

    private ComponentProvider() {
    }

    /**
     * 用 app 的 component 建立 social 公共 component
     */
    public static void init(AppComponent appComponent) {
        sSocialCommonComponent = DaggerSocialCommonComponent.builder().appComponent(appComponent).build();
    }

    public static SocialCommonComponent getSocialCommonComponent() {
        return sSocialCommonComponent;
    }

    public static void configSocialCommentInputComponent(ComponentCreator<ICommentComponent> creator) {
        sCommentInputCreator = creator;
    }

    /**
     * 评论输入页的 component，每次调用新建一个
     */
    public static ICommentComponent getSocialCommentInputComponent() {
        return sCommentInputCreator == null ? null : sCommentInputCreator.create();
    }
}
