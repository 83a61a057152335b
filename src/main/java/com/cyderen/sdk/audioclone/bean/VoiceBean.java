package com.cyderen.sdk.audioclone.bean;

/**
 * 一个音色。
 */
public class VoiceBean {
}
