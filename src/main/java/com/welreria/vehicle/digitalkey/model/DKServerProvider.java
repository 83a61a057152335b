/*
 * Annotation type used only as a holder for the service provider name constant.
 */
package com.welreria.vehicle.digitalkey.model;

/**
 * 服务商
 */
public @interface DKServerProvider {
    String UAES = "uaes";
}
