package com.welreria.vehicle.digitalkey.model.dto.request;

/**
 * 查询车主钥匙 K1 是否已下发到车
 */
public class CheckActivationStateRequest extends BaseDKRequest<CheckActivationStateRequest.ActivationStateDTO> {

    public CheckActivationStateRequest(ActivationStateDTO params) {
        super(params);
    }

    public static class ActivationStateDTO {
        public final String vin;
        public final String pin;

        public ActivationStateDTO(String vin, String pin) {
            this.vin = vin;
            this.pin = pin;
        }
    }
}
