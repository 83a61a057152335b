package com.cyderen.sdk.audioclone.bean;

/**
 * 录音人的性别。
 */
public enum Gender {
    Male, Female
}
