package com.welreria.vehicle.core.component;

import android.app.Application;

import com.welreria.vehicle.core.component.datastore.VehicleSafeDataStore;

/**
 * 车辆模块的初始化：应用、环境与宿主提供的存储
 */
public final class VehicleComponentProvider {

    private static final VehicleComponentProvider INSTANCE = new VehicleComponentProvider();
    private static VehicleSafeDataStore vehicleSafeDataStore;

    private VehicleComponentProvider() {
    }

    /** release：是否正式环境；env：环境编号；debug：是否输出调试日志 */
    public static VehicleComponentProvider setupOnApplicationOnCreate(Application app, boolean release, int env, boolean debug) {
        return INSTANCE;
    }

    public VehicleComponentProvider setVehicleSafeDataStore(VehicleSafeDataStore store) {
        vehicleSafeDataStore = store;
        return this;
    }

    public static VehicleSafeDataStore getVehicleSafeDataStore() {
        return vehicleSafeDataStore;
    }
}
