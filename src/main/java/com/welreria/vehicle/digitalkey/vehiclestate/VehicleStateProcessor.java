package com.welreria.vehicle.digitalkey.vehiclestate;

import javax.annotation.Nullable;

/**
 * 车况处理器
 */
public interface VehicleStateProcessor {

    /**
     * 车辆状态解析器解析车辆状态值
     *
     * @param playLoad 解析的数据
     * @return 解析之后的车况值
     */
    @Nullable
    String process(String playLoad);
}
