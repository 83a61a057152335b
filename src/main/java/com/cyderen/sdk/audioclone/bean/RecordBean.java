package com.cyderen.sdk.audioclone.bean;

/**
 * 录音文件检测结果。
 */
public class RecordBean {
    /** 录音是否通过检测；未通过时 correctText 为应读文本，errorMsg 为提示 */
    public boolean pass;
    public String correctText;
    public String errorMsg;
}
