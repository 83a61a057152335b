package com.obnonex.community.manager.data.dto.reuqest;

/**
 * 广场帖子列表请求
 */
public class CarCycleTrendsListRequest {

    private String businessType;
    private int page;
    private int limit;
    private int type;
    private String order;
    private String essenceStatus;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getEssenceStatus() {
        return essenceStatus;
    }

    public void setEssenceStatus(String essenceStatus) {
        this.essenceStatus = essenceStatus;
    }

}
