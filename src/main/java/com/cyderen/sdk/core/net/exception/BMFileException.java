package com.cyderen.sdk.core.net.exception;

/**
 * 文件读写失败（如目录无法创建）。
 */
public class BMFileException extends Exception {
    public BMFileException() {
        super("file operation failed");
    }
}
