package com.cyderen.sdk.lbs.locationtocar.bean;

/**
 * 发送位置到车的结果。
 */
public class LocationShareBean {
}
