/*
 * Dagger component that injects the three feedback activities, drawing on bindings from
 * ActivityComponent and FeedbackModule.
 */
package com.obnonex.feedback.di.component;

import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.feedback.activity.FeedbackDetailActivity;
import com.obnonex.feedback.activity.FeedbackListActivity;
import com.obnonex.feedback.activity.FeedbackMainActivity;
import com.obnonex.feedback.di.module.FeedbackModule;

import dagger.Component;

/**
 * BusinessScope bindings are shared for the lifetime of one component instance. An activity's
 * injected fields are set only once its inject overload has been called.
 */
@BusinessScope
@Component(dependencies = ActivityComponent.class, modules = FeedbackModule.class)
public interface FeedbackComponent {
    /**
     * 意见反馈 首页
     */
    void inject(FeedbackMainActivity feedbackMainActivity);

    /**
     * 意见反馈 列表
     */
    void inject(FeedbackListActivity feedbackListActivity);

    /**
     * 意见反馈 详情
     */
    void inject(FeedbackDetailActivity feedbackDetailActivity);

}
