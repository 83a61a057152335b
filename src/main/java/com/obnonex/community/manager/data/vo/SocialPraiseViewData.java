package com.obnonex.community.manager.data.vo;

/**
 * 点赞广播的数据
 */
public class SocialPraiseViewData implements java.io.Serializable {

    private long id;
    private long businessId;
    private String businessType;
    private String userId;
    private boolean praise;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public void setBusinessType(int businessType) {
            this.businessType = String.valueOf(businessType);
        }
}
