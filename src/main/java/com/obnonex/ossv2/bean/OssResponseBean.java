package com.obnonex.ossv2.bean;

/**
 * 获取 OSS 上传凭证接口的返回；data 的类型由各接口决定（JSON 字符串或凭证对象）
 */
public class OssResponseBean<T> {
    public String req_id;
    public T data;

    public T getData() {
        return data;
    }
}
