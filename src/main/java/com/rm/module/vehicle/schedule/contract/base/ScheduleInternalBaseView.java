/*
 * Base view callbacks shared by the schedule screen contracts, covering errors, loading, empty
 * state and access to the host activity.
 */
package com.rm.module.vehicle.schedule.contract.base;

import com.rm.lib.carcontrolbanma.ui.InternalBaseActivity;

public interface ScheduleInternalBaseView {

    void showError(String msg);

    void showLoading();

    void showEmpty();

    void hideLoading();

    InternalBaseActivity activity();
}
