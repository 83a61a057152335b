package com.renveto.key.core.daemon.huawei;

/**
 * 华为钱包安全通道的流程状态
 */
public class ProcedureStatus {
    public final String statusName;
    public final int statusCode;
    public final String message;

    public ProcedureStatus(String statusName, int statusCode, String message) {
        this.statusName = statusName;
        this.statusCode = statusCode;
        this.message = message;
    }
}
