package com.obnonex.appointmaintain.entiy;

import java.io.Serializable;

/**
 * MaintiantainPartEntity
 */
public class MaintiantainPartEntity implements Serializable {
    private String currency;

    public void setCurrency(String currency) {
        this.currency = currency;
    }
    private String englishName;

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }
    private String itemPartName;

    public void setItemPartName(String itemPartName) {
        this.itemPartName = itemPartName;
    }
    private String partCode;

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }
    private int partCount;

    public void setPartCount(int partCount) {
        this.partCount = partCount;
    }
    private String partPicture;

    public void setPartPicture(String partPicture) {
        this.partPicture = partPicture;
    }
    private double partPrice;

    public void setPartPrice(double partPrice) {
        this.partPrice = partPrice;
    }
    private String partRemark;

    public void setPartRemark(String partRemark) {
        this.partRemark = partRemark;
    }
    private String saleChannel;

    public void setSaleChannel(String saleChannel) {
        this.saleChannel = saleChannel;
    }
    private String saleCompany;

    public void setSaleCompany(String saleCompany) {
        this.saleCompany = saleCompany;
    }
    private double saleMaxPrice;

    public void setSaleMaxPrice(double saleMaxPrice) {
        this.saleMaxPrice = saleMaxPrice;
    }
}
