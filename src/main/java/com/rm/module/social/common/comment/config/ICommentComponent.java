/*
 * Injector contract that fills a SocialCommentInputActivity's dependencies; the mg
 * CommentComponent extends it.
 */
package com.rm.module.social.common.comment.config;

import com.rm.module.social.common.comment.biz.input.SocialCommentInputActivity;

/**
 * 评论的公共component
 */
public interface ICommentComponent {

    void inject(SocialCommentInputActivity socialCommentInputActivity);
}
