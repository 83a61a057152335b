package com.obnonex.bean.remoteresponse.repair;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 可到店日期 / 时段：data.data 为日期或时段文本
 */
public class ArriveTimeResponseBean extends BaseResponseBean<ArriveTimeResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private List<String> data;

        public List<String> getData() {
            return data;
        }
    }
}
