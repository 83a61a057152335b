package com.renveto.key.data.json;

/**
 * 白盒初始化信息
 */
public class WhiteResponse {
    public String data;
}
