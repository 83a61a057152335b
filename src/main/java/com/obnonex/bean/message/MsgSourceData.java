package com.obnonex.bean.message;

import java.io.Serializable;

/**
 * 消息对应的内容来源（跳转参数）
 */
public class MsgSourceData implements Serializable {
    private int praiseCode;

    public int getPraiseCode() {
        return praiseCode;
    }

    public void setPraiseCode(int praiseCode) {
        this.praiseCode = praiseCode;
    }

}
