package com.welreria.vehicle.digitalkey.vehiclestate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * 接受车辆状态解析值的接口
 */
public interface VehicleStateConsumer {

    /**
     *
     * @param key 回调的key,也就是带回的解析value的类型 {@link VehicleState}
     * @param vehicleState 解析后的车况值
     */
    void accept(@Nonnull String key, @Nullable String vehicleState);
}
