package com.obnonex.bean.remoteresponse.account;

import com.obnonex.base.BaseResponseBean;
import java.io.Serializable;

/**
 * 发送短信验证码结果
 */
public class VCode2MobileResponseBean extends BaseResponseBean<VCode2MobileResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private Boolean send;
        private String errMsg;

        public Boolean getSend() {
            return send;
        }

        public void setSend(Boolean send) {
            this.send = send;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

    }

}
