package com.obnonex.bean.remoteresponse.trail;

import com.obnonex.base.BaseResponseBean;
import java.io.Serializable;

/**
 * 试驾新消息
 */
public class TrialMessageResponse extends BaseResponseBean<TrialMessageResponse.DataBean> {

    public static class DataBean implements Serializable {
        private boolean hasNew;

        public boolean isHasNew() {
            return hasNew;
        }

        public void setHasNew(boolean hasNew) {
            this.hasNew = hasNew;
        }

    }

}
