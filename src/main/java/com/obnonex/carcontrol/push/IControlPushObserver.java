/*
 * Implementations receive a raw push message string through update.
 */
package com.obnonex.carcontrol.push;

/**
 * 推送消息观察者接口
 */
public interface IControlPushObserver {

    void update(String pushMessage);

}
