package com.obnonex.bean.remoteresponse.mine;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.base.IResponseBean;

/**
 * 提交意见反馈的结果
 */
public class FeedbackResponseBean extends BaseResponseBean<FeedbackResponseBean.DataBean> {

    public static class DataBean implements IResponseBean {
        private boolean result;

        public boolean isResult() {
            return result;
        }
    }
}
