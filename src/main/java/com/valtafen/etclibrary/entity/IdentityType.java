package com.valtafen.etclibrary.entity;

/**
 * 证件类型
 */
public class IdentityType {
    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
