package com.cyderen.sdk.core.beans;

/**
 * 文件上传结果。
 */
public class FileUploadBean {
}
