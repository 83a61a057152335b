package com.obnonex.bean.remoteresponse.pile.comment;

import java.util.List;

/**
 * <p>电站评价列表response实体类（分页）</p>
 */
public class FindCommentResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalCount;
        private List<ResultBean> result;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String photoUrl;
            private String userName;
            private float avgScore;
            private long commentTime;
            private String commentContent;
            private List<FileDtoBean> fileDto;

            public String getPhotoUrl() {
                return photoUrl;
            }

            public String getUserName() {
                return userName;
            }

            public float getAvgScore() {
                return avgScore;
            }

            public long getCommentTime() {
                return commentTime;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public List<FileDtoBean> getFileDto() {
                return fileDto;
            }

            public static class FileDtoBean {
                private String fileUrl;

                public String getFileUrl() {
                    return fileUrl;
                }
            }
        }
    }
}
