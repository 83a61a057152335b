package com.rm.module.social.sdk.data;

import java.io.Serializable;

/**
 * 评论输入页的入参
 */
public class CommentInputData implements Serializable {
    public String businessId;
    public String businessType;
    public String commentUserName;
}
