package com.obnonex.bean.remoterequest.service;

import java.io.Serializable;

/**
 * CreateOrderReq
 */
public class CreateOrderReq implements Serializable {

    public static class CreateOrderBean implements Serializable {

        public static class ReservationServiceItemDtosBean implements Serializable {
        }
    }
}
