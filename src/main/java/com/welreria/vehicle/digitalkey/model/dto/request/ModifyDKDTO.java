package com.welreria.vehicle.digitalkey.model.dto.request;

/**
 * 修改分享的钥匙
 */
public class ModifyDKDTO {
    public final long keyId;
    public final String phone;
    public final String vin;
    public final String name;
    public final long startTime;
    public final long endTime;
    public final String validityScope;

    public ModifyDKDTO(long keyId, String phone, String vin, String name, long startTime, long endTime, String validityScope) {
        this.keyId = keyId;
        this.phone = phone;
        this.vin = vin;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.validityScope = validityScope;
    }
}
