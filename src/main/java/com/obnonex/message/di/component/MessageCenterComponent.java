/*
 * Dagger component for the message module: it combines the bindings of MessageCenterModule with
 * those exported by ActivityComponent. It fills the @Inject members of seven message activities
 * through overloaded inject methods, and the static type of the argument picks the overload.
 */
package com.obnonex.message.di.component;

import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.message.activity.MessageActivityMessageActivity;
import com.obnonex.message.activity.MessageCenterActivity;
import com.obnonex.message.activity.MessageCommentsActivity;
import com.obnonex.message.activity.MessageLikesActivity;
import com.obnonex.message.activity.MessageOrderMessageActivity;
import com.obnonex.message.activity.MessagePriseListActivity;
import com.obnonex.message.activity.MessageSystemMessageActivity;
import com.obnonex.message.di.module.MessageCenterModule;

import dagger.Component;

@BusinessScope
@Component(modules = MessageCenterModule.class, dependencies = ActivityComponent.class)
public interface MessageCenterComponent {
    /**
     * @describe 消息中心
     */
    void inject(MessageCenterActivity messageCenterActivity);

    /**
     * @describe 系统消息
     */
    void inject(MessageSystemMessageActivity systemMessageActivity);

    /**
     * @describe 订单消息
     */
    void inject(MessageOrderMessageActivity MessageActivity);

    /**
     * @describe 热点消息
     */
    void inject(MessageActivityMessageActivity messageActivity);

    /**
     * @describe 赞
     */
    void inject(MessageLikesActivity likesActivity);

    /**
     * @describe 评论
     */
    void inject(MessageCommentsActivity fragment);

    /**
     * @describe 收藏点赞列表消息
     */
    void inject(MessagePriseListActivity messagePriseListActivity);

}
