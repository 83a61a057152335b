package com.obnonex.bean.remoterequest;

import java.util.List;

/**
 * 分页信息：页码从 1 开始
 */
public class PageInfo {

    public static final int FIRST_PAGE = 1;
    public static final int DEFAULT_PAGE_SIZE = 10;

    private int pageNum = FIRST_PAGE;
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

    public boolean isCanLoadMore() {
        return canLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * 本页有数据时还可加载更多（列表追加本页，空页时结束加载）
     */
    public void setCanLoadMore(java.util.List<?> list) {
        this.canLoadMore = list != null && !list.isEmpty();
    }

    /**
     * 回到第一页
     */
    public void initPageNum() {
        pageNum = FIRST_PAGE;
        canLoadMore = true;
    }

    public void reLoad() {
        initPageNum();
    }

    /**
     * 下一页
     */
    public void plusPageNum() {
        pageNum++;
    }

    public void addPage() {
        plusPageNum();
    }

    public void loadNext() {
        plusPageNum();
    }

    /** 下一页，返回自身（作为查询参数直接传入） */
    public PageInfo upPage() {
        plusPageNum();
        return this;
    }
}
