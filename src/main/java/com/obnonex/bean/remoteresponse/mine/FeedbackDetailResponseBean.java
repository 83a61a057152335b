package com.obnonex.bean.remoteresponse.mine;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.base.IResponseBean;

import java.util.List;

/**
 * 意见反馈详情
 */
public class FeedbackDetailResponseBean extends BaseResponseBean<FeedbackDetailResponseBean.DataBean> {

    public static class DataBean implements IResponseBean {
        private String feedback_no;
        private long create_date;
        private String content;
        private int fb_type;
        private List<FeedbackReplysBean> feedback_replys;
        private List<FeedbackFilesBean> feedback_files;

        public String getFeedback_no() {
            return feedback_no;
        }

        public long getCreate_date() {
            return create_date;
        }

        public String getContent() {
            return content;
        }

        public int getFb_type() {
            return fb_type;
        }

        public List<FeedbackReplysBean> getFeedback_replys() {
            return feedback_replys;
        }

        public List<FeedbackFilesBean> getFeedback_files() {
            return feedback_files;
        }

        /**
         * 客服回复
         */
        public static class FeedbackReplysBean implements IResponseBean {
            private String content;

            public String getContent() {
                return content;
            }
        }

        /**
         * 反馈图片
         */
        public static class FeedbackFilesBean implements IResponseBean {
            private String file_url;

            public String getFile_url() {
                return file_url;
            }
        }
    }
}
