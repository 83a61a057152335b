package com.oplus.ocs.carlink.model;

/**
 * Stand-in for the OPPO CarLink SDK's InquiryType: what the service asks the app.
 */
public enum InquiryType {
    CAR_INFO, CAR_STATUS, AUTH
}
