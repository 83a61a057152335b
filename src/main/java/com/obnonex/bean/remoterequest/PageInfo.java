package com.obnonex.bean.remoterequest;

import java.io.Serializable;
import java.util.List;

/**
 * 分页信息：页码从 1 开始；一页不足 pageSize 条时不再加载更多
 */
public class PageInfo implements Serializable {

    public static final int DEFAULT_PAGE_SIZE = 10;

    private int pageNum = 1;
    private int pageSize = DEFAULT_PAGE_SIZE;
    private int total;
    private boolean canLoadMore = true;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /** 回到第一页 */
    public void initPageNum() {
        pageNum = 1;
        canLoadMore = true;
    }

    /** 重新加载：回到第一页，返回自身 */
    public PageInfo reLoad() {
        initPageNum();
        return this;
    }

    /** 下一页，返回自身 */
    public PageInfo upPage() {
        pageNum++;
        return this;
    }

    public void addPage() {
        pageNum++;
    }

    /** 按本页条数判断还有没有下一页 */
    public void setCanLoadMore(List<?> list) {
        canLoadMore = list != null && list.size() >= pageSize;
    }

    public boolean isCanLoadMore() {
        return canLoadMore;
    }
}
