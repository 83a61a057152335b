package com.obnonex.appointmaintain.entiy;

import java.io.Serializable;

/**
 * MaintainPartEntity
 */
public class MaintainPartEntity implements Serializable {
    private String itemPartName;

    public String getItemPartName() {
        return itemPartName;
    }
    private String partPicture;

    public String getPartPicture() {
        return partPicture;
    }
    private String partPrice;

    public String getPartPrice() {
        return partPrice;
    }
    private String serviceItemName;

    public String getServiceItemName() {
        return serviceItemName;
    }

    public void setItemPartName(String itemPartName) {
        this.itemPartName = itemPartName;
    }
    private String partCode;

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }
    private String partCount;

    public void setPartCount(String partCount) {
        this.partCount = partCount;
    }

    public void setPartPicture(String partPicture) {
        this.partPicture = partPicture;
    }

    public void setPartPrice(String partPrice) {
        this.partPrice = partPrice;
    }

    public void setServiceItemName(String serviceItemName) {
        this.serviceItemName = serviceItemName;
    }
}
