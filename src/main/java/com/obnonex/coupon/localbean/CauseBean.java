package com.obnonex.coupon.localbean;

import java.io.Serializable;

/**
 * 退款原因
 */
public class CauseBean implements Serializable {
    private String cause;
    private boolean select;

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public CauseBean(String cause, boolean select) {
        this.cause = cause;
        this.select = select;
    }

}
