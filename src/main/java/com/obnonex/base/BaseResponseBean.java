package com.obnonex.base;

/**
 * 接口返回的统一结构：{"req_id": ..., "err_resp": {"code": ..., "msg": ...}, "data": ...}
 * 成功时没有 err_resp（或其 code 为空）
 */
public class BaseResponseBean<T> implements IResponseBean {

    protected String req_id;
    protected ErrRespBean err_resp;
    protected T data;

    public String getReq_id() {
        return req_id;
    }

    public void setReq_id(String req_id) {
        this.req_id = req_id;
    }

    public ErrRespBean getErr_resp() {
        return err_resp;
    }

    public void setErr_resp(ErrRespBean err_resp) {
        this.err_resp = err_resp;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * 是否成功：没有错误信息
     */
    public boolean isSuccess() {
        return err_resp == null || err_resp.getCode() == null || err_resp.getCode().isEmpty();
    }

    public static class ErrRespBean implements IResponseBean {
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

    /** 错误信息（ServiceMainApi 以此名读 saveDelUser 的返回） */
    public static class ErrorBean extends ErrRespBean {
    }
}
