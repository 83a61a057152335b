package com.obnonex.appointrepair.di.component;

import com.obnonex.appointrepair.activity.RepairAddEvaluationActivity;
import com.obnonex.appointrepair.activity.RepairDealerActivity;
import com.obnonex.appointrepair.activity.RepairEvaluteDetailActivity;
import com.obnonex.appointrepair.activity.RepairMainActivity;
import com.obnonex.appointrepair.activity.RepairOrderDetailActivity;
import com.obnonex.appointrepair.activity.RepairOrderEvaluteActivity;
import com.obnonex.appointrepair.activity.RepairPosterActivity;
import com.obnonex.appointrepair.di.moudle.RepairModule;
import com.obnonex.appointrepair.fragmnet.RepairDealerFilterCityFragment;
import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;

import dagger.Component;

@BusinessScope
@Component(dependencies = ActivityComponent.class, modules = RepairModule.class)
public interface RepairComponent {

    /**
     * inject into RepairDealerFilterCityFragment
     *
     * @param fragment fragment
     */
    void inject(RepairDealerFilterCityFragment fragment);

    /**
     * inject into RepairMainActivity
     *
     * @param activity activity
     */
    void inject(RepairMainActivity activity);

    /**
     * inject into RepairOrderDetailActivity
     *
     * @param activity activity
     */
    void inject(RepairOrderDetailActivity activity);

    /**
     * inject into RepairDealerActivity
     *
     * @param activity activity
     */
    void inject(RepairDealerActivity activity);

    /**
     * inject into RepairPosterActivity
     *
     * @param activity activity
     */
    void inject(RepairPosterActivity activity);

    /**
     * inject into RepairEvaluteDetailActivity
     *
     * @param activity activity
     */
    void inject(RepairEvaluteDetailActivity activity);

    /**
     * inject into RepairOrderEvaluteActivity
     *
     * @param activity activity
     */
    void inject(RepairOrderEvaluteActivity activity);

    /**
     * inject into RepairAddEvaluationActivity
     *
     * @param repairAddEvaluationActivity activity
     */
    void inject(RepairAddEvaluationActivity repairAddEvaluationActivity);
}
