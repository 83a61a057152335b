package com.obnonex.carcontrol.home.base;

import com.obnonex.bean.remoteresponse.carcontrol.ble.BluetoothKeyListResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarListInfoResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.obnonex.carcontrol.home.callback.IRefreshView;

import java.util.Map;

/**
 * 宿主把加载到的车辆数据分发给车辆组件
 */
public final class VehicleComponentDispatcher {

    private VehicleComponentDispatcher() {
    }

    public static void dispatchVehicleDetailLoaded(BaseVehicleContainerComponentFragment component, IRefreshView refreshView,
                                                   CarListInfoResponseBean.CarInfoDetail carInfoDetail,
                                                   CarLastStatusResponseBean carStateDetail, Map<String, Boolean> adasMap,
                                                   BluetoothKeyListResponseBean.DataBean bluetoothKeyData) {
        component.onVehicleDetailLoaded(refreshView, carInfoDetail, carStateDetail, adasMap, bluetoothKeyData);
    }
}
