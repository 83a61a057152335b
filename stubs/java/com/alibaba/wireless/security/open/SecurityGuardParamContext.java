package com.alibaba.wireless.security.open;

import java.util.Map;

/** Stand-in for Alibaba Security Guard's SecurityGuardParamContext: what to sign, for which app key. */
public class SecurityGuardParamContext {
    public String appKey;
    public Map<String, String> paramMap;
    public int requestType;
}
