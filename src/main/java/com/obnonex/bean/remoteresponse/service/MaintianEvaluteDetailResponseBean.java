package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 评价详情：result 的第一项为评价，commentDto 为追评
 */
public class MaintianEvaluteDetailResponseBean extends BaseResponseBean<MaintianEvaluteDetailResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean implements Serializable {
            private String commentContent;
            private String commentLabel;
            private String createTime;
            private ResultBean commentDto;
            private List<FileDtoBean> fileDto;
            private List<SatisfactionDtoBean> satisfactionDto;

            public String getCommentContent() {
                return commentContent;
            }

            public String getCommentLabel() {
                return commentLabel;
            }

            public String getCreateTime() {
                return createTime;
            }

            public ResultBean getCommentDto() {
                return commentDto;
            }

            public List<FileDtoBean> getFileDto() {
                return fileDto;
            }

            public List<SatisfactionDtoBean> getSatisfactionDto() {
                return satisfactionDto;
            }

            public static class FileDtoBean implements Serializable {
                private String fileId;

                public String getFileId() {
                    return fileId;
                }
            }

            public static class SatisfactionDtoBean implements Serializable {
                private String labelTypeName;
                private int satisfactionScore;

                public String getLabelTypeName() {
                    return labelTypeName;
                }

                public int getSatisfactionScore() {
                    return satisfactionScore;
                }
            }
        }
    }
}
