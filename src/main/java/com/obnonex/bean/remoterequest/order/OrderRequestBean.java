/*
 * Order query request that filters by order status and vin and carries the page number and page
 * size from a PageInfo as strings.
 */
package com.obnonex.bean.remoterequest.order;

import com.obnonex.base.BaseRequestBean;
import com.obnonex.bean.remoterequest.PageInfo;

/**
 * 订单查询实体
 */
public class OrderRequestBean extends BaseRequestBean{

    /**
     * orderStatus : 订单的状态
     * page : 页数
     * pageCount : 一页的个数
     * vin :vin
     */

    private String orderStatus;
    private String page;
    private String pageCount;
    private String vin;

    /**
     * pageInfo must not be null, because both of its getters are called here; orderStatus and vin
     * are stored as given, nulls included.
     */
    public OrderRequestBean(String orderStatus, PageInfo pageInfo, String vin) {
        this.orderStatus = orderStatus;
        // Copied once through string concatenation, so page 2 with a page size of 10 gives page
        // "2" and pageCount "10", and later changes to pageInfo are not seen.
        this.page = pageInfo.getPageNum()+"";
        this.pageCount = pageInfo.getPageSize()+"";
        this.vin = vin;
    }
    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

}
