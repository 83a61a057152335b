package com.obnonex.bean.remoteresponse.pile;

/**
 * <p>新增评价response实体类：data 中 code 200 为成功</p>
 */
public class PileCommentResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private String message;
        private String data;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getData() {
            return data;
        }
    }
}
