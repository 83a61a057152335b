package com.obnonex.bean.remoteresponse.mine;

import com.obnonex.base.BaseResponseBean;
import java.io.Serializable;

public class CheckPinCodeResponseBean extends BaseResponseBean<CheckPinCodeResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private boolean result;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

    }

}
