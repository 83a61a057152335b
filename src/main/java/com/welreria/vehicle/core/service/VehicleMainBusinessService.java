/*
 * ARouter provider through which other modules query owner or Bluetooth authorization for a VIN,
 * trigger or redirect the vehicle home screen, read the cached project code and cache BYOD state
 * per VIN.
 */
package com.welreria.vehicle.core.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface VehicleMainBusinessService extends IProvider {

    public boolean vehicleHasOwnerOrBleAuth(String vin);

    public void notifyVehicleMainRefresh();


    /**
     * 切换到byod车辆首页
     */
    void notifyVehicleMainSwitchToBYOD(String vin);


    String getCachedProjectCode();

    void cacheEnabledBYOD(String vin,boolean needCache);


}
