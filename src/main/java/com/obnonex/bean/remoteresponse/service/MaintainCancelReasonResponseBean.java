package com.obnonex.bean.remoteresponse.service;

import java.io.Serializable;

/**
 * 维保取消原因（表单内容）
 */
public class MaintainCancelReasonResponseBean implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
