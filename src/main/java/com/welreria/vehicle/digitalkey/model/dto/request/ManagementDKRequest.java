package com.welreria.vehicle.digitalkey.model.dto.request;

/**
 * 启用、停用、撤销分享的钥匙
 */
public class ManagementDKRequest extends BaseDKRequest<ManagementDKRequest.ManagementDKDTO> {

    public ManagementDKRequest(ManagementDKDTO params) {
        super(params);
    }

    public static class ManagementDKDTO {
        public final String vin;
        public final long keyId;

        public ManagementDKDTO(String vin, long keyId) {
            this.vin = vin;
            this.keyId = keyId;
        }
    }
}
