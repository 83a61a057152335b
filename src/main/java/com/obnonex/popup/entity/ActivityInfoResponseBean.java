package com.obnonex.popup.entity;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 弹窗接口返回：data 为当前生效的活动弹窗列表
 */
public class ActivityInfoResponseBean implements Serializable {

    public String req_id;
    public BaseResponseBean.ErrRespBean err_resp;
    public List<DataBean> data;

    @Override
    public String toString() {
        return "ActivityInfoResponseBean{data=" + data + '}';
    }

    public static class DataBean implements Serializable {
        private int id;
        //弹窗页面包版本
        private String frameVersion;
        private int status;
        //生效页面的路由 path
        private String effectPage;
        //弹窗页面包（zip）地址
        private String frameUrl;
        //总展示次数上限
        private int displayTimes;
        //每天展示次数上限
        private int frequency;
        //有效期（毫秒）
        private long validFrom;
        private long validTo;
        //每天展示时段 "HH:mm:ss"
        private String effectTimeStart;
        private String effectTimeEnd;
        //0 全部用户 1 登录用户 2 匿名用户 3/4 指定用户
        private int effectUserLevel;

        public int getId() {
            return id;
        }

        public String getFrameVersion() {
            return frameVersion;
        }

        public int getStatus() {
            return status;
        }

        public String getEffectPage() {
            return effectPage;
        }

        public String getFrameUrl() {
            return frameUrl;
        }

        public int getDisplayTimes() {
            return displayTimes;
        }

        public int getFrequency() {
            return frequency;
        }

        public long getValidFrom() {
            return validFrom;
        }

        public long getValidTo() {
            return validTo;
        }

        public String getEffectTimeStart() {
            return effectTimeStart;
        }

        public String getEffectTimeEnd() {
            return effectTimeEnd;
        }

        public int getEffectUserLevel() {
            return effectUserLevel;
        }

        @Override
        public String toString() {
            return "DataBean{id=" + id + ", frameVersion='" + frameVersion + "', effectPage='" + effectPage + "'}";
        }
    }
}
