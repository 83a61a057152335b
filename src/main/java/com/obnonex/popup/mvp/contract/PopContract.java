package com.obnonex.popup.mvp.contract;

/**
 * 活动弹窗页面
 */
public interface PopContract {

    interface View {
    }
}
