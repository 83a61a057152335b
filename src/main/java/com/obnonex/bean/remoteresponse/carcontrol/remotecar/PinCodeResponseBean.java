package com.obnonex.bean.remoteresponse.carcontrol.remotecar;

/**
 * PIN码校验结果
 */
public class PinCodeResponseBean {

    public static class DataBean {
        private boolean isRight;
        private String errorCode;
        private String pvCode;

        public boolean isRight() {
            return isRight;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getPvCode() {
            return pvCode;
        }
    }
}
