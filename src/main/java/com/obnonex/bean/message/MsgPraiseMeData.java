package com.obnonex.bean.message;

import java.io.Serializable;
import java.util.List;

/**
 * 点赞消息分页
 */
public class MsgPraiseMeData implements Serializable {
    private List<MsgBean> list;

    public List<MsgBean> getList() {
        return list;
    }

    public void setList(List<MsgBean> list) {
        this.list = list;
    }

    public static class MsgBean implements Serializable {
        private int id;
        private int businessId;
        private int businessType;
        private int praiseCode;
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBusinessId() {
            return businessId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public int getPraiseCode() {
            return praiseCode;
        }

        public void setPraiseCode(int praiseCode) {
            this.praiseCode = praiseCode;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }

}
