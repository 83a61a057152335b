package com.obnonex.bean.remoterequest.service;

import java.io.Serializable;

/**
 * MaintainOrderEvaRequestBean
 */
public class MaintainOrderEvaRequestBean implements Serializable {

    public static class CommentInfo implements Serializable {

        public static class CommentLabelDtos implements Serializable {
        }
    }
}
