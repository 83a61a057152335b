package com.renveto.key.callback;

/**
 * callback基础接口，所有callback接口继承此接口
 * 用于接地框架的接口回调泛型
 */
public interface BaseDigitalKeyCallback {

}
