package com.obnonex.coupon.localbean;

import java.io.Serializable;

/**
 * 退款原因（单选）
 */
public class CauseBean implements Serializable {
    public String cause;

    public CauseBean(String cause, boolean checked) {
        this.cause = cause;
        this.checked = checked;
    }

    public String getCause() {
        return cause;
    }
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
