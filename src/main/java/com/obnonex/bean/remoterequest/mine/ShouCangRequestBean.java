/*
 * Paged request for one user, with a method string chosen by the caller. The constructor copies
 * the method and the user id and turns the page number and size from a PageInfo into strings.
 */
package com.obnonex.bean.remoterequest.mine;

import com.obnonex.base.BaseRequestBean;
import com.obnonex.bean.remoterequest.PageInfo;

public class ShouCangRequestBean extends BaseRequestBean {
    private String method;
    private String user_id;
    private String page_no;
    private String page_size;

    /**
     * pageInfo must not be null, since its getters are called directly.
     */
    public ShouCangRequestBean(String method, PageInfo pageInfo,String user_id) {
        this.method = method;
        this.user_id=user_id;
        // The page values are converted once, by string concatenation, so a page number of 1
        // becomes "1", and later changes to pageInfo do not reach this bean.
        this.page_no = pageInfo.getPageNum()+"";
        this.page_size = pageInfo.getPageSize()+"";
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPage_no() {
        return page_no;
    }

    public void setPage_no(String page_no) {
        this.page_no = page_no;
    }

    public String getPage_size() {
        return page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }
}
