package com.welreria.vehicle.digitalkey.model.dto.request;

/**
 * 分享钥匙
 */
public class GrantDKRequest extends BaseDKRequest<GrantDKDTO> {
    public GrantDKRequest(GrantDKDTO params) {
        super(params);
    }
}
