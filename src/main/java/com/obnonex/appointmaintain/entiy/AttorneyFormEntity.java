package com.obnonex.appointmaintain.entiy;

import java.io.Serializable;

/**
 * AttorneyFormEntity
 */
public class AttorneyFormEntity implements Serializable {
    private boolean bottomView;

    public void setBottomView(boolean bottomView) {
        this.bottomView = bottomView;
    }
    private String discountedAmount;

    public void setDiscountedAmount(String discountedAmount) {
        this.discountedAmount = discountedAmount;
    }
    private boolean lossService;

    public void setLossService(boolean lossService) {
        this.lossService = lossService;
    }
    private String orderInfo;

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOrderInfo(boolean orderInfo) {
        this.orderInfo = orderInfo;
    }
    private String partName;

    public void setPartName(String partName) {
        this.partName = partName;
    }
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }
    private boolean totalAmount;

    public void setTotalAmount(boolean totalAmount) {
        this.totalAmount = totalAmount;
    }
    private String orderUrl;

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }
}
