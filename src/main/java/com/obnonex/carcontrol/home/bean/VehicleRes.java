/*
 * File names of the layered car images shown on the home page, one constant for each part name.
 */
package com.obnonex.carcontrol.home.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Because these are String constants built from literals, the compiler inlines them where they are
 * used, so changing one needs the callers recompiled.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VehicleRes {
    String MAIN = "homepage_car.png";
    String HOOD = "homepage_car_hood.png";
    String TRUNK = "homepage_car_trunk.png";
    String DRIVER_DOOR = "homepage_car_driver_door.png";
    String DRIVER_REAR_DOOR = "homepage_car_driver_rear_door.png";
    String LIGHT = "homepage_car_light.png";
    String SIDE_DOOR = "homepage_car_side_door.png";
    /**
     * Rear parts on the side use a "2" suffix rather than "rear", as do WINDOW_REAR_SIDE and
     * WHEELS_REAR_SIDE below.
     */
    String SIDE_REAR_DOOR = "homepage_car_side_door2.png";
    String AC = "";
    String DRIVER_SEAT = "";
    String SIDE_SEAT = "";
    String WINDOW_DRIVER = "homepage_car_driver_window.png";
    String WINDOW_REAR_DRIVER = "homepage_car_driver_rear_window.png";
    String WINDOW_SIDE = "homepage_car_side_window.png";
    String WINDOW_REAR_SIDE = "homepage_car_side_window2.png";
    String WHEELS_DRIVER = "homepage_car_driver_wheels.png";
    String WHEELS_REAR_DRIVER = "homepage_car_driver_rear_wheels.png";
    String WHEELS_SIDE = "homepage_car_side_wheels.png";
    String WHEELS_REAR_SIDE = "homepage_car_side_wheels2.png";
    String AIR_CLEAN = "";
    /**
     * WINDOW_DORMER maps to the skylight image; its VehicleComponent id is 148.
     */
    String WINDOW_DORMER = "homepage_car_skylight.png";
}
