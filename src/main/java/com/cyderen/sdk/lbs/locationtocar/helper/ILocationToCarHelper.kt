package com.cyderen.sdk.lbs.locationtocar.helper

import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.lbs.locationtocar.bean.LocationShareBean

/**
 * In sendLocation, address is optional but comes before required parameters, so callers omitting
 * it must name destination and the later arguments.
 */
interface ILocationToCarHelper {
    /**
     *
     * @param vin String 车联唯一标识
     * @param address String? poi地址
     * @param destination String 目的地地址
     * @param lat Double
     * @param lng Double
     * @return Int
     */
    fun sendLocation(
        vin: String,
        address: String? = null,
        destination: String,
        lat: Double,
        lng: Double,
        callback: BMResultCallback<LocationShareBean>
    ): Int
}
