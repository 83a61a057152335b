package com.obnonex.bean.remoteresponse.mine;

import java.io.Serializable;

/**
 * 兴趣问卷（社区服务，code 为 "200" 时 data.resultObj 有效）：distributor 为问卷地址，after 为回访问卷地址
 */
public class QuestionnaireResponseBean implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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
