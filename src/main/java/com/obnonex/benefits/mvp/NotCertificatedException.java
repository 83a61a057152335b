package com.obnonex.benefits.mvp;

/**
 * 行驶证未认证（与购车信息不匹配）
 */
public class NotCertificatedException extends Exception {

    public NotCertificatedException() {
        super("not certificated");
    }
}
