/*
 * Response model for the third-party login call. The inherited req_id, err_resp and data fields
 * hold a LoginInfo, which nests a LoginInfoDetail with the tokens and their expiry values.
 */
package com.rm.lib.carcontrolbanma;

class ThirdLoginResponse extends BaseResponse<ThirdLoginResponse.LoginInfo> {

    ThirdLoginResponse() {
    }

    static class LoginInfo {
        public String traceId;
        public String app;
        public String msg;
        /**
         * This stays 0 when it is not set; a default-constructed LoginInfo has null strings and
         * null data.
         */
        public int code;

        public LoginInfoDetail data;

        LoginInfo() {
        }

        @Override
        public String toString() {
            return "LoginInfo{" +
                    "traceId='" + traceId + '\'' +
                    ", app='" + app + '\'' +
                    ", msg='" + msg + '\'' +
                    ", code=" + code +
                    ", data=" + data +
                    '}';
        }
    }

    static class LoginInfoDetail {
        public long expires;
        public String openid;
        public long refreshExpires;
        public String accessToken;
        public String refreshToken;

        LoginInfoDetail() {
        }

        @Override
        public String toString() {
            return "LoginInfoDetail{" +
                    "expires=" + expires +
                    ", openid='" + openid + '\'' +
                    ", refreshExpires=" + refreshExpires +
                    ", accessToken='" + accessToken + '\'' +
                    ", refreshToken='" + refreshToken + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // data prints through LoginInfo.toString, which prints LoginInfoDetail in turn, so this
        // string includes accessToken and refreshToken.
        return "ThirdLoginResponse{" +
                "req_id='" + req_id + '\'' +
                ", data=" + data +
                ", err_resp=" + err_resp +
                '}';
    }
}
