package com.renveto.key.core;

import com.renveto.key.bean.Response;

/**
 * 状态码中心：把 "STATUS_PHONE_CODE_5_0xC2" 这类状态名转成返回给上一层的 {@link Response}
 * （code 取中间的分类号，errorCode 取末尾的十六进制码）
 */
public final class StatusCenter {

    private static final StatusCenter INSTANCE = new StatusCenter();

    private StatusCenter() {
    }

    public static StatusCenter getInstance() {
        return INSTANCE;
    }

    public Response generateResponseByPhoneStatusCode(String statusCode) {
        return generateResponseByPhoneStatusCode(statusCode, statusCode);
    }

    public Response generateResponseByPhoneStatusCode(String statusCode, String message) {
        String[] parts = statusCode.split("_");
        int code = Integer.parseInt(parts[parts.length - 2]);
        byte errorCode = (byte) Integer.parseInt(parts[parts.length - 1].substring(2), 16);
        return new Response(code, message, null, errorCode);
    }

    /** 时间同步的结果，data 带上可用时间 */
    public Response generateResponseByPhoneStatusCodeForD6(String statusCode, String message, String availableTime) {
        Response response = generateResponseByPhoneStatusCode(statusCode, message);
        response.data = availableTime;
        return response;
    }
}
