/*
 * Declares one file-name constant shared across the vehicle schedule module.
 */
package com.rm.module.vehicle.schedule;

public interface Constants {
    String SP_FILE_NAME = "vehicle_schedule_sp_v2";
}
