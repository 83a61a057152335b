/*
 * Paged request for one vin with the same page and pageCount fields as the order query, but
 * without an order status.
 */
package com.obnonex.bean.remoterequest.order;

import com.obnonex.base.BaseRequestBean;
import com.obnonex.bean.remoterequest.PageInfo;

public class RefundOrderRequestBean extends BaseRequestBean {

    /**
     * page : 页数
     * pageCount : 一页的个数
     * vin :vin
     */

    private String page;
    private String pageCount;
    private String vin;

    /**
     * pageInfo must not be null; the page number and page size become strings at this point, so 3
     * and 20 give "3" and "20".
     */
    public RefundOrderRequestBean(PageInfo pageInfo, String vin) {
        this.page = pageInfo.getPageNum()+"";
        this.pageCount = pageInfo.getPageSize()+"";
        this.vin = vin;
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
