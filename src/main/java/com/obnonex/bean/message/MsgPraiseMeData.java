package com.obnonex.bean.message;

import java.io.Serializable;
import java.util.List;

/**
 * 点赞消息分页
 */
public class MsgPraiseMeData implements Serializable {
    private List<MsgBean> list;

    public List<MsgBean> getList() {
        return list;
    }

    public void setList(List<MsgBean> list) {
        this.list = list;
    }

    public static class MsgBean implements Serializable {
        private int id;
        private int businessId;
        private int businessType;
        private int praiseCode;
        private String content;
        private String lastName;
        private int checkStatus;
        private String praiserNum;
        private String praiseType;
        private String busType;
        private String returnTime;
        private List<String> urls;
        private List<String> userIds;
        private List<String> imagesUrl;
        private ParentInfoBean parentInfo;
        private BusInfoBean busInfo;

        public String getLastName() {
            return lastName;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        /** 点赞人数 */
        public String getPraiserNum() {
            return praiserNum;
        }

        /** 被赞的内容类型（动态、评论…） */
        public String getPraiseType() {
            return praiseType;
        }

        public String getBusType() {
            return busType;
        }

        public String getReturnTime() {
            return returnTime;
        }

        /** 点赞人头像，第一个为最近一位 */
        public List<String> getUrls() {
            return urls;
        }

        public List<String> getUserIds() {
            return userIds;
        }

        public List<String> getImagesUrl() {
            return imagesUrl;
        }

        public ParentInfoBean getParentInfo() {
            return parentInfo;
        }

        public BusInfoBean getBusInfo() {
            return busInfo;
        }

        /** 被赞内容所属的动态/文章 */
        public static class ParentInfoBean implements Serializable {
            private String image;
            private String title;

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }
        }

        /** 被赞的内容及其中 @ 的用户 */
        public static class BusInfoBean implements Serializable {
            private String content;
            private List<CallFriendBean> callList;

            public String getContent() {
                return content;
            }

            public List<CallFriendBean> getCallList() {
                return callList;
            }

            public static class CallFriendBean implements Serializable {
                private String userId;
                private String userName;

                public String getUserId() {
                    return userId;
                }

                public String getUserName() {
                    return userName;
                }
            }
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBusinessId() {
            return businessId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public int getPraiseCode() {
            return praiseCode;
        }

        public void setPraiseCode(int praiseCode) {
            this.praiseCode = praiseCode;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }

}
