package com.rm.module.social.mg.comment.di;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.rm.module.social.common.comment.config.ICommentComponent;
import com.rm.module.social.common.di.SocialCommonComponent;

import dagger.Component;

/**
 * 评论的common component
 */
@Component(dependencies = SocialCommonComponent.class, modules = CommentModule.class)
@PageScope
public interface CommentComponent extends ICommentComponent {
}
