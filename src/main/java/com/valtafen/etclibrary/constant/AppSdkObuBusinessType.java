package com.valtafen.etclibrary.constant;

/**
 * OBU 业务类型
 */
public final class AppSdkObuBusinessType {

    /** 查询 OBU */
    public static final String CHECK = "CHECK";

    private AppSdkObuBusinessType() {
    }
}
