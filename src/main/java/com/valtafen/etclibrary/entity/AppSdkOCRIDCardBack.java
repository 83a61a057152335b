package com.valtafen.etclibrary.entity;

/**
 * 身份证国徽面识别结果
 */
public class AppSdkOCRIDCardBack {
    private String fileId;

    public String getFileId() {
        return fileId;
    }
}
