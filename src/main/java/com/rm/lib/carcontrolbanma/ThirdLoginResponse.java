package com.rm.lib.carcontrolbanma;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.SDKManagerGuard;

/**
 * The BaseResponse payload is LoginInfo, which nests LoginInfoDetail, so the tokens sit at
 * data.data.
 */
class ThirdLoginResponse extends BaseResponse<ThirdLoginResponse.LoginInfo> {

    ThirdLoginResponse() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Carries its own code, msg and traceId, separate from the outer req_id and err_resp.
     */
    static class LoginInfo {
        public String traceId;
        public String app;
        public String msg;
        public int code;

        public LoginInfoDetail data;

        LoginInfo() {
            if (this == null) {
                SDKManagerGuard.access$0();
            }
            Exist.started();
        }

        @Override
        public String toString() {
            if (this == null) {
                SDKManagerGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return "LoginInfo{" +
                    "traceId='" + traceId + '\'' +
                    ", app='" + app + '\'' +
                    ", msg='" + msg + '\'' +
                    ", code=" + code +
                    ", data=" + data +
                    '}';
        }
    }

    /**
     * Holds the token pair; expires and refreshExpires are kept as raw longs with no conversion
     * here.
     */
    static class LoginInfoDetail {
        public long expires;
        public String openid;
        public long refreshExpires;
        public String accessToken;
        public String refreshToken;

        LoginInfoDetail() {
            if (this == null) {
                SDKManagerGuard.access$0();
            }
            Exist.started();
        }

        /**
         * The output contains accessToken and refreshToken verbatim.
         */
        @Override
        public String toString() {
            if (this == null) {
                SDKManagerGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return "LoginInfoDetail{" +
                    "expires=" + expires +
                    ", openid='" + openid + '\'' +
                    ", refreshExpires=" + refreshExpires +
                    ", accessToken='" + accessToken + '\'' +
                    ", refreshToken='" + refreshToken + '\'' +
                    '}';
        }
    }

    /**
     * Prints the inherited req_id, data and err_resp; data expands through the nested toString
     * methods, tokens included.
     */
    @Override
    public String toString() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "ThirdLoginResponse{" +
                "req_id='" + req_id + '\'' +
                ", data=" + data +
                ", err_resp=" + err_resp +
                '}';
    }
}
