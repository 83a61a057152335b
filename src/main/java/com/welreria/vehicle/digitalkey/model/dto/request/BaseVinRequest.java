package com.welreria.vehicle.digitalkey.model.dto.request;

/**
 * 只带 vin 的请求
 */
public class BaseVinRequest extends BaseDKRequest<VinDTO> {
    public BaseVinRequest(VinDTO params) {
        super(params);
    }
}
