package com.obnonex.bean.remoteresponse.pile.comment;

import java.util.List;

/**
 * <p>评价维度（标签）response实体类</p>
 */
public class DimensionResp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
