package com.obnonex.widget.localbean;

import java.io.Serializable;

/**
 * 下拉菜单项：标题、数量、是否选中
 */
public class MenuItemBean implements Serializable {
    private String couponTitle;
    private int couponCount;
    private boolean select;

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
