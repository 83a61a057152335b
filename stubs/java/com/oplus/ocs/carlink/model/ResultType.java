package com.oplus.ocs.carlink.model;

/**
 * Stand-in for the OPPO CarLink SDK's ResultType: which request a result answers.
 */
public enum ResultType {
    AUTH, BIND, UNBIND, CONTROL
}
