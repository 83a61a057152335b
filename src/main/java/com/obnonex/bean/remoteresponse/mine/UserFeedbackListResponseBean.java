package com.obnonex.bean.remoteresponse.mine;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.base.IResponseBean;

import java.util.List;

/**
 * 我的反馈列表
 */
public class UserFeedbackListResponseBean extends BaseResponseBean<UserFeedbackListResponseBean.DataBean> {

    public static class DataBean implements IResponseBean {
        private List<FeedbackDtosBean> feedback_dtos;

        public List<FeedbackDtosBean> getFeedback_dtos() {
            return feedback_dtos;
        }

        /**
         * 一条反馈：fb_status 0 待回复、1 已回复、2 已完成
         */
        public static class FeedbackDtosBean implements IResponseBean {
            private long id;
            private String content;
            private long create_date;
            private int fb_status;
            private int fb_type;

            public long getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public long getCreate_date() {
                return create_date;
            }

            public int getFb_status() {
                return fb_status;
            }

            public int getFb_type() {
                return fb_type;
            }
        }
    }
}
