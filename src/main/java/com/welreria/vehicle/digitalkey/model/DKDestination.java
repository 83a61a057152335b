/*
 * Source-retained annotation type that only holds the main-vehicle destination constant.
 */
package com.welreria.vehicle.digitalkey.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DKDestination {
    int VEHICLE_MAIN = 1;
}
