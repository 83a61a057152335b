package com.cyderen.sdk.core.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 正在进行的下载，按下载地址记录；下载成功后移除。
 */
public class BMDownloadManager {
    public static final Map<String, Object> downCalls = new ConcurrentHashMap<>();
}
