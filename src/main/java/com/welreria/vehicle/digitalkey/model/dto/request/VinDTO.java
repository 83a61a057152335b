package com.welreria.vehicle.digitalkey.model.dto.request;

/**
 * 车辆 vin
 */
public class VinDTO {
    public final String vin;

    public VinDTO(String vin) {
        this.vin = vin;
    }
}
