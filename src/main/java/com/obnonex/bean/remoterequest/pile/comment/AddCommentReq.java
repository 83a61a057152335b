package com.obnonex.bean.remoterequest.pile.comment;

import com.obnonex.base.BaseRequestBean;

import java.util.List;

/**
 * <p>新增评价request实体类</p>
 */
public class AddCommentReq extends BaseRequestBean {

    private String commentContent;
    private String sourceType;
    private String orderId;
    private String sourceId;
    private String userId;
    private String orderCreateDateString;
    private List<FileDtoBean> fileDto;
    private List<SatisfactionDtoBean> satisfactionDto;
    private ExtObj commentParamsDto;

    public AddCommentReq(String commentContent, String sourceType, String orderId, String sourceId, String userId, String token) {
        this.commentContent = commentContent;
        this.sourceType = sourceType;
        this.orderId = orderId;
        this.sourceId = sourceId;
        this.userId = userId;
        setToken(token);
    }

    public String getCommentContent() {
        return commentContent;
    }

    public List<FileDtoBean> getFileDto() {
        return fileDto;
    }

    public void setFileDto(List<FileDtoBean> fileDto) {
        this.fileDto = fileDto;
    }

    public List<SatisfactionDtoBean> getSatisfactionDto() {
        return satisfactionDto;
    }

    public void setSatisfactionDto(List<SatisfactionDtoBean> satisfactionDto) {
        this.satisfactionDto = satisfactionDto;
    }

    public void setCommentParamsDto(ExtObj commentParamsDto) {
        this.commentParamsDto = commentParamsDto;
    }

    public void setOrderCreateDateString(String orderCreateDateString) {
        this.orderCreateDateString = orderCreateDateString;
    }

    /** 评价图片：fileUrl 为上传后的地址，fileType 1 为图片 */
    public static class FileDtoBean {
        private String fileUrl;
        private String fileType;

        public FileDtoBean(String fileUrl, String fileType) {
            this.fileUrl = fileUrl;
            this.fileType = fileType;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }

    /** 评价维度与分数 */
    public static class SatisfactionDtoBean {
        private String dimensionId;
        private String score;

        public SatisfactionDtoBean(String dimensionId, String score) {
            this.dimensionId = dimensionId;
            this.score = score;
        }

        public String getScore() {
            return score;
        }
    }

    /** 评价附带的订单信息 ext1~ext4 */
    public class ExtObj {
        private String ext1;
        private String ext2;
        private String ext3;
        private String ext4;

        public ExtObj(String ext1, String ext2, String ext3, String ext4) {
            this.ext1 = ext1;
            this.ext2 = ext2;
            this.ext3 = ext3;
            this.ext4 = ext4;
        }
    }
}
