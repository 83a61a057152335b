package com.obnonex.profile.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区列表（社区服务 {code, msg, data}）
 */
public class CityInfo implements Serializable {
    private int code;
    private String msg;
    private List<DataBean> data;

    public boolean isSuccess() {
        return code == 200;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String pid;
        private String provId;
        private String name;
        private String fname;
        private String ds1;
        private int nextLevel;

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getProvId() {
            return provId;
        }

        public String getName() {
            return name;
        }

        /** 全称 */
        public String getFname() {
            return fname;
        }

        /** 级别标记，"D" 为区县 */
        public String getDs1() {
            return ds1;
        }

        /** 是否还有下一级（0 没有） */
        public int getNextLevel() {
            return nextLevel;
        }
    }
}
