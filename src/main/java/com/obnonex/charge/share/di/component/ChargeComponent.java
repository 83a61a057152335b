/*
 * Dagger component that injects the charging screens' activities and fragments. It takes app-wide
 * bindings from AppComponent and adds the view and presenter modules and the Android injection
 * modules. Each inject method fills the @Inject fields of the class it names, so a
 * PileCommentFragment receives its presenter this way. dataManager exposes the DataManager binding
 * to components and code that depend on this one.
 */
package com.obnonex.charge.share.di.component;

import com.obnonex.charge.share.activity.ChargeEvaluationActivity;
import com.obnonex.charge.share.activity.PaySettingActivity;
import com.obnonex.charge.share.activity.PileDetailActivity;
import com.obnonex.charge.share.activity.PileMainActivity;
import com.obnonex.charge.share.di.module.ChargePresenterModule;
import com.obnonex.charge.share.di.module.ChargeViewModule;
import com.obnonex.charge.share.fragment.PileCommentFragment;
import com.obnonex.charge.share.fragment.PileListFragment;
import com.obnonex.charge.share.fragment.PileMapAndListFragment;
import com.obnonex.common.di.component.AppComponent;
import com.obnonex.common.di.scope.ActivityScope;
import com.obnonex.common.model.DataManager;

import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.support.AndroidSupportInjectionModule;

@ActivityScope
@Component(
        dependencies = {AppComponent.class},
        modules = {
                ChargeViewModule.class,
                ChargePresenterModule.class,
                AndroidSupportInjectionModule.class,
                AndroidInjectionModule.class
        }
)
public interface ChargeComponent {
    // 充电中、充电订单详情、欠费订单、输入桩号与扫码页不在本程序中，其 inject 已去掉



    void inject(PaySettingActivity activity);

    void inject(PileMainActivity activity);

    void inject(PileDetailActivity activity);

    void inject(PileCommentFragment fragment);

    void inject(PileListFragment fragment);

    void inject(PileMapAndListFragment fragment);


    void inject(ChargeEvaluationActivity activity);

    // 暴露数据层
    DataManager dataManager();


}
