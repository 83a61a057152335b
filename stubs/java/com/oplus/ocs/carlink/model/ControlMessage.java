package com.oplus.ocs.carlink.model;

/**
 * Stand-in for the OPPO CarLink SDK's ControlMessage: a car-control message for the service.
 */
public class ControlMessage {
    private final String carId;
    private final String message;

    public ControlMessage(String carId, String message) {
        this.carId = carId;
        this.message = message;
    }

    public String getCarId() {
        return carId;
    }

    public String getMessage() {
        return message;
    }
}
