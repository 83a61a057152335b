package com.obnonex.carcontrol.home.utils;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 车控列表中部件的开关状态
 */
public final class VehicleControlCommandStateUtils {

    private VehicleControlCommandStateUtils() {
    }

    /** 哨兵模式是否已开启 */
    public static boolean getGuardCommandState(MultiTypeAdapter adapter) {
        MultiAdapterUtils.TupleVehicle tuple = MultiAdapterUtils.findPositionByComponentType(137, adapter);
        return tuple != null && tuple.command != null && tuple.command.getCommandState() == 1;
    }
}
