package com.obnonex.bean.remoterequest.repair;

import java.io.Serializable;

/**
 * RepairOrderEvaRequestBean
 */
public class RepairOrderEvaRequestBean implements Serializable {

    public static class CommentInfo implements Serializable {

        public static class CommentDetailDtos implements Serializable {
        }
    }
}
