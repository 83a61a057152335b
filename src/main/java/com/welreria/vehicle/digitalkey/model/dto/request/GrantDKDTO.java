package com.welreria.vehicle.digitalkey.model.dto.request;

/**
 * 分享钥匙：被分享人、权限与有效期
 */
public class GrantDKDTO {
    public final String vin;
    public final String phone;
    public final String name;
    public final String permission;
    public final long startTime;
    public final long endTime;
    public final String validityScope;

    public GrantDKDTO(String vin, String phone, String name, String permission, long startTime, long endTime, String validityScope) {
        this.vin = vin;
        this.phone = phone;
        this.name = name;
        this.permission = permission;
        this.startTime = startTime;
        this.endTime = endTime;
        this.validityScope = validityScope;
    }
}
