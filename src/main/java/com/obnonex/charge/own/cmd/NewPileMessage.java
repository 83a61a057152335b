package com.obnonex.charge.own.cmd;

/**
 * 新桩绑定过程中桩的提示（事件码 458755）：type 1~6 对应通知的首字节
 */
public class NewPileMessage {

    private final int type;

    public NewPileMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
