package com.obnonex.community.manager.api;

import java.util.List;

/**
 * 分页列表的 data：rows 为当前页，total 为总数
 */
public class DataResponse<T> {
    private List<T> rows;
    private int total;

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }
}
