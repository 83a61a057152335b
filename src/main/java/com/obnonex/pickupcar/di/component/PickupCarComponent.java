/*
 * Dagger component that injects the pick-up car screens: the activities and the map fragment
 * listed below. Its bindings come from PickupCarModule and from whatever ActivityComponent
 * exposes, because ActivityComponent is declared as a dependency. A screen calls its inject method
 * with itself before it uses any injected field.
 */
package com.obnonex.pickupcar.di.component;

import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.pickupcar.activity.PickUpCarOrderCommentActivity;
import com.obnonex.pickupcar.activity.PickUpCarOrderDetailActivity;
import com.obnonex.pickupcar.activity.PickUpCarRefundApplyActivity;
import com.obnonex.pickupcar.activity.PickUpCarRefundDetailActivity;
import com.obnonex.pickupcar.activity.PickUpServiceCheckCommentActivity;
import com.obnonex.pickupcar.activity.PickUpServiceSearchMapActivity;
import com.obnonex.pickupcar.activity.PickupCarChooseOrderActivity;
import com.obnonex.pickupcar.activity.PickupCarGetCarApplyActivity;
import com.obnonex.pickupcar.activity.PickupCarSendCarApplyActivity;
import com.obnonex.pickupcar.activity.PickupCarIntroductionActivity;
import com.obnonex.pickupcar.di.module.PickupCarModule;
import com.obnonex.pickupcar.fragment.PickUpCarMapPathFragment;

import dagger.Component;

/**
 * Bindings in PickupCarModule that are marked BusinessScope are created once for each instance of
 * this component and shared by everything it injects.
 */
@BusinessScope
@Component(dependencies = ActivityComponent.class,modules = PickupCarModule.class)
public interface PickupCarComponent {

	void inject(PickupCarChooseOrderActivity activity);
	void inject(PickupCarGetCarApplyActivity activity);
	void inject(PickupCarSendCarApplyActivity activity);
	void inject(PickUpServiceSearchMapActivity activity);
	void inject(PickUpCarOrderDetailActivity activity);
	void inject(PickUpCarRefundDetailActivity activity);
	void inject(PickUpCarRefundApplyActivity activity);
	void inject(PickUpCarOrderCommentActivity activity);
	void inject(PickUpServiceCheckCommentActivity activity);
	void inject(PickupCarIntroductionActivity activity);
	void inject(PickUpCarMapPathFragment fragment);
}
