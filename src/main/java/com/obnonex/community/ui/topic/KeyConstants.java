package com.obnonex.community.ui.topic;

/**
 * 话题图片预览的埋点变量名
 */
public class KeyConstants {
    public static final String KEY_TOPIC_ID = "topic_id";
    public static final String KEY_TOPIC_TITLE = "topic_title";
    public static final String KEY_TOPIC_PIC_URL = "topic_pic_url";
    public static final String KEY_SHARE_TYPE = "share_type";
    public static final String KEY_OPERATING_TYPE = "operating_type";
}
