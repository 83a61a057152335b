package com.obnonex.appointmaintain.entiy;

import java.io.Serializable;

/**
 * 委托书的一行：订单信息行、分组标题、项目行（名称 + 金额）、合计行、底部（委托书地址）
 */
public class AttorneyFormEntity implements Serializable {
    private String partName;
    private String orderInfo;
    private boolean isOrderInfo;
    private String title;
    private boolean isTitle;
    private String discountedAmount;
    private boolean lossService;
    private boolean totalAmount;
    private String orderUrl;
    private boolean bottomView;

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public boolean isOrderInfo() {
        return isOrderInfo;
    }

    public void setOrderInfo(boolean orderInfo) {
        isOrderInfo = orderInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getDiscountedAmount() {
        return discountedAmount;
    }

    public void setDiscountedAmount(String discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    public boolean isLossService() {
        return lossService;
    }

    public void setLossService(boolean lossService) {
        this.lossService = lossService;
    }

    public boolean isTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(boolean totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public boolean isBottomView() {
        return bottomView;
    }

    public void setBottomView(boolean bottomView) {
        this.bottomView = bottomView;
    }
}
