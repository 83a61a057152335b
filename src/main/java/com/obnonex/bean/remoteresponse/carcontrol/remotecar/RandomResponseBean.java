package com.obnonex.bean.remoteresponse.carcontrol.remotecar;

import com.obnonex.base.BaseResponseBean;
import java.io.Serializable;

public class RandomResponseBean extends BaseResponseBean<RandomResponseBean.RandomData> {

    public static class RandomData implements Serializable {
        private String random;
        /** 车控校验PIN码用的随机码 */
        private String rav_code;

        public String getRandom() {
            return random;
        }

        public void setRandom(String random) {
            this.random = random;
        }

        public String getRav_code() {
            return rav_code;
        }

    }

}
