/*
 * Callback that receives each location update as an Android Location.
 */
package com.cyderen.sdk.core.location

import android.location.Location

/**
 * 监听LBS
 */
interface LocationCallback {
    fun onLocation(location: Location)
}
