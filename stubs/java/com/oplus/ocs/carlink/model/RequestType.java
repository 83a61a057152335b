package com.oplus.ocs.carlink.model;

/**
 * Stand-in for the OPPO CarLink SDK's RequestType: the requests car control sends to the service.
 */
public enum RequestType {
    AUTH, CAR_CONTROL_CONNECTED, SUBSCRIBE
}
