package com.cyderen.sdk.audioclone.bean;

/**
 * 录音文件检测结果。
 */
public class RecordBean {
}
