package com.welreria.vehicle.digitalkey.model.dto.request;

/**
 * 修改分享的钥匙
 */
public class ModifyDKRequest extends BaseDKRequest<ModifyDKDTO> {
    public ModifyDKRequest(ModifyDKDTO params) {
        super(params);
    }
}
