package com.obnonex.bean.remoteresponse.mine;

import com.obnonex.base.BaseResponseBean;
import java.io.Serializable;

public class CheckPinCodeResponseBean extends BaseResponseBean<CheckPinCodeResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private boolean result;
        /** 车控PIN码校验：是否正确、错误码、校验通过后的 pvCode */
        private boolean isRight;
        private String errorCode;
        private String pvCode;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public boolean isIsRight() {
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
