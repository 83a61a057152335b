package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * 保养记录修改/删除结果：flag（"Y" 成功）与说明 resDesc
 */
public class MaintianRecordEditResponseBean extends BaseResponseBean<MaintianRecordEditResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private String flag;
        private String resDesc;

        public String getFlag() {
            return flag;
        }

        public String getResDesc() {
            return resDesc;
        }
    }
}
