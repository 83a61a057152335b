package com.obnonex.bean.remoterequest.service;

import java.io.Serializable;

/**
 * CreateMaintainOrderReq
 */
public class CreateMaintainOrderReq implements Serializable {

    public static class ReservationServiceItemDto implements Serializable {
    }
}
