package com.renveto.key.data.json;

/**
 * 只带结果标志的应答数据
 */
public class ResultResponse {
    public boolean result;
}
