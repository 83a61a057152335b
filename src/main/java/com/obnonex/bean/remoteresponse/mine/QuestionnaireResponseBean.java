package com.obnonex.bean.remoteresponse.mine;

import com.obnonex.base.BaseResponseBean;
import java.io.Serializable;

/**
 * 兴趣问卷：distributor 为问卷地址，after 为回访问卷地址
 */
public class QuestionnaireResponseBean extends BaseResponseBean<QuestionnaireResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private String distributor;
        private String after;

        public String getDistributor() {
            return distributor;
        }

        public void setDistributor(String distributor) {
            this.distributor = distributor;
        }

        public String getAfter() {
            return after;
        }

        public void setAfter(String after) {
            this.after = after;
        }

    }

}
