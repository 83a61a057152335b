/*
 * Declares a routed provider of navigation entry points into the service module's screens,
 * covering charging piles, power supply, maintenance and repair appointments, transfer, rescue,
 * pickup, flow, driving, charging posts and car washing. Only the appointment screens take an
 * activity to start from.
 */
package com.welreria.mgbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

public interface ServiceVipService extends IProvider {
    void goPileMainActivity();

    void goElectricitySupplyActivity();

    void goAppointMaintainActivity(RxAppCompatActivity mContext);

    void goAppointRepairActivity(RxAppCompatActivity wrap);

    void goTransferActivity();

    void goRescueServiceActivity();

    void goPickUpCarActivity();

    void goFlowServiceActivity();

    void goDidiDriveActivity();

    void goChargingPostActivity();

    void goWashCarActivity();

}
