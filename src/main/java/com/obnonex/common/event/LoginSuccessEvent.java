package com.obnonex.common.event;

/**
 * 登录成功事件（随 MessageEvent 196608 发出）
 */
public class LoginSuccessEvent {

    private final String userId;

    public LoginSuccessEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
