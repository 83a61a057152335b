package com.obnonex.bean.remoteresponse.account;

import com.obnonex.base.BaseResponseBean;
import java.io.Serializable;

public class CheckPasswordResponseBean extends BaseResponseBean<CheckPasswordResponseBean.DataBean> {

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
