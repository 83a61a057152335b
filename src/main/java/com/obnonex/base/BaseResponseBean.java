package com.obnonex.base;

import java.io.Serializable;

/**
 * 接口返回的公共外层：data 为业务数据，err_resp 不为空时表示失败（code / msg）
 */
public class BaseResponseBean<T> implements Serializable {

    public T data;
    private ErrorBean err_resp;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public ErrorBean getErr_resp() {
        return err_resp;
    }

    public void setErr_resp(ErrorBean err_resp) {
        this.err_resp = err_resp;
    }

    public static class ErrorBean implements Serializable {
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
