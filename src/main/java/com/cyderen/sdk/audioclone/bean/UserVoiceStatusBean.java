package com.cyderen.sdk.audioclone.bean;

/**
 * 用户音色状态。
 */
public class UserVoiceStatusBean {
}
