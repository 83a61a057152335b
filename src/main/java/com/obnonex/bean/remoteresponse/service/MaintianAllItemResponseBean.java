package com.obnonex.bean.remoteresponse.service;

import java.util.List;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintianAllItemResponseBean
 */
public class MaintianAllItemResponseBean extends BaseResponseBean<java.util.List<MaintianAllItemResponseBean.DataBean>> {

    public static class DataBean implements Serializable {
        private String project_name;

        public String getProject_name() {
            return project_name;
        }
        private boolean s;

        public boolean isS() {
            return s;
        }
    }
}
