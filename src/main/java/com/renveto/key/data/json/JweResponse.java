package com.renveto.key.data.json;

/**
 * 钱包卡片实例的 JWE 内容
 */
public class JweResponse {
    public String jwe;
}
