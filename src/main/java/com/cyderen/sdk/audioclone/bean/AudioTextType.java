package com.cyderen.sdk.audioclone.bean;

/**
 * 训练文本类型。
 */
public enum AudioTextType {
    Adult, Child
}
