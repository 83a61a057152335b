package com.rm.module.social.mg.comment.di;

import dagger.Module;

/**
 * 评论的 module
 */
@Module
public class CommentModule {
}
