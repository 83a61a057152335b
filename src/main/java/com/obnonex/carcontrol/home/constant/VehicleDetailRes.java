/*
 * Restricts a String to a fixed set of image file names for the vehicle detail view: a body
 * picture plus pictures per part, such as doors, windows, wheels, horn and lights. Most parts pair
 * a base image with a hint image whose file name marks an open or lit state. Wheels instead pick
 * between a normal and an error image. As a @StringDef it adds no runtime check; lint flags
 * annotated String values that are not listed constants.
 */
package com.obnonex.carcontrol.home.constant;

import androidx.annotation.StringDef;

/**
 * Only constants named in this list pass the lint check for annotated values; declaring a constant
 * in the body below does not add it here.
 */
@StringDef({VehicleDetailRes.MAIN, VehicleDetailRes.HOME_MAIN,
        VehicleDetailRes.TRUNK, VehicleDetailRes.TRUNK_HINT, VehicleDetailRes.HOOD, VehicleDetailRes.HOOD_HINT,
        VehicleDetailRes.SIDE_DOOR, VehicleDetailRes.SIDE_DOOR_HINT, VehicleDetailRes.DRIVER_DOOR, VehicleDetailRes.DRIVER_DOOR_HINT,
        VehicleDetailRes.SIDE_REAR_DOOR, VehicleDetailRes.SIDE_REAR_DOOR_HINT, VehicleDetailRes.DRIVER_REAR_DOOR, VehicleDetailRes.DRIVER_REAR_HINT, VehicleDetailRes.WINDOW_DORMER,
        VehicleDetailRes.SIDE_DOOR_WINDOW_HINT, VehicleDetailRes.DRIVER_DOOR_WINDOW_HINT, VehicleDetailRes.SIDE_REAR_DOOR_WINDOW_HINT, VehicleDetailRes.DRIVER_REAR_DOOR_WINDOW_HINT,
        VehicleDetailRes.WINDOW_DORMER_HINT, VehicleDetailRes.WINDOW_SIDE_HINT, VehicleDetailRes.WINDOW_DRIVER_HINT, VehicleDetailRes.WINDOW_REAR_SIDE_HINT, VehicleDetailRes.WINDOW_REAL_DRIVER_HINT,
        VehicleDetailRes.WHEELS_SIDE_ERROR, VehicleDetailRes.WHEELS_SIDE_NORMAL, VehicleDetailRes.WHEELS_DRIVER_ERROR, VehicleDetailRes.WHEELS_DRIVER_NORMAL,
        VehicleDetailRes.WHEELS_REAR_SIDE_ERROR, VehicleDetailRes.WHEELS_REAR_SIDE_NORMAL, VehicleDetailRes.WHEELS_REAR_DRIVER_ERROR, VehicleDetailRes.WHEELS_REAR_DRIVER_NORMAL,
        VehicleDetailRes.PALM,
        VehicleDetailRes.LIGHT, VehicleDetailRes.LIGHT_HINT_CLOSED, VehicleDetailRes.LIGHT_HINT_FAST, VehicleDetailRes.LIGHT_HINT_ALL
})
public @interface VehicleDetailRes {

    //车身
    String MAIN = "detailspage_car.png";
    // A second body picture, its file prefixed with home_, kept alongside MAIN.
    String HOME_MAIN = "home_detailspage_car.png";
    //尾箱盖
    String TRUNK = "detailspage_car_trunk.png";
    // Open-state picture paired with TRUNK.
    String TRUNK_HINT = "detailspage_trunk_open.png";
    //引擎盖
    String HOOD = "detailspage_car_hood.png";
    String HOOD_HINT = "detailspage_front_stand_by_box_open.png";
    //车门
    String SIDE_DOOR = "detailspage_car_side_door.png";
    // Door constants follow a base image plus open-state hint pattern. Side pairs with the copilot
    // door, driver with the main driver door, and the rear ones with the right and left back
    // doors.
    String SIDE_DOOR_HINT = "detailspage_the_copilot_door_opens.png";
    String DRIVER_DOOR = "detailspage_car_driver_door.png";
    String DRIVER_DOOR_HINT = "detailspage_the_main_drive_door_opens.png";
    String SIDE_REAR_DOOR = "detailspage_car_side_door2.png";
    String SIDE_REAR_DOOR_HINT = "detailspage_right_back_door_open.png";
    String DRIVER_REAR_DOOR = "detailspage_car_driver_rear_door.png";
    String DRIVER_REAR_HINT = "detailspage_left_back_door_open.png";
    //车窗
    String WINDOW_DORMER = "detailspage_car_skylight.png";
    // Window base images; their open hints follow below with an _open suffix.
    String WINDOW_SIDE = "detailspage_car_side_window.png";
    String WINDOW_DRIVER = "detailspage_car_driver_window.png";
    String WINDOW_REAR_SIDE = "detailspage_car_side_window2.png";
    String WINDOW_REAR_DRIVER = "detailspage_car_driver_rear_window.png";
    //车门提醒文案
    String SIDE_DOOR_WINDOW_HINT = "detailspage_car_side_window_door_open.png";
    String DRIVER_DOOR_WINDOW_HINT = "detailspage_car_driver_window_door_open.png";
    String SIDE_REAR_DOOR_WINDOW_HINT = "detailspage_car_side_window2_door_open.png";
    String DRIVER_REAR_DOOR_WINDOW_HINT = "detailspage_car_driver_rear_window_door_open.png";
    //车窗提醒文案
    String WINDOW_DORMER_HINT = "detailspage_car_skylight_open.png";
    String WINDOW_SIDE_HINT = "detailspage_car_side_window_open.png";
    String WINDOW_DRIVER_HINT = "detailspage_car_driver_window_open.png";
    String WINDOW_REAR_SIDE_HINT = "detailspage_car_side_window2_open.png";
    String WINDOW_REAL_DRIVER_HINT = "detailspage_car_driver_rear_window_open.png";
    //车轮
    String WHEELS_SIDE_NORMAL = "detailspage_car_side_wheels_green.png";
    String WHEELS_DRIVER_NORMAL = "detailspage_car_driver_wheels_green.png";
    String WHEELS_REAR_SIDE_NORMAL = "detailspage_car_side_wheels2_green.png";
    String WHEELS_REAR_DRIVER_NORMAL = "detailspage_car_driver_rear_wheels_green.png";
    String WHEELS_SIDE_ERROR = "detailspage_car_side_wheels.png";
    String WHEELS_DRIVER_ERROR = "detailspage_car_driver_wheels.png";
    String WHEELS_REAR_SIDE_ERROR = "detailspage_car_side_wheels2.png";
    String WHEELS_REAR_DRIVER_ERROR = "detailspage_car_driver_rear_wheels.png";
    //鸣笛
    String PALM = "detailspage_green_palm.png";
    //灯光
    String LIGHT = "detailspage_car_light.png";
    // The three light hints use file names for low beam, high beam and both together.
    String LIGHT_HINT_CLOSED = "detailspage_low_light_on.png";
    String LIGHT_HINT_FAST = "detailspage_high_beam_on.png";
    String LIGHT_HINT_ALL = "detailspage_near_high_beam_on.png";

}
