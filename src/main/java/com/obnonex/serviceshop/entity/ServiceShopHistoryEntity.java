package com.obnonex.serviceshop.entity;

import java.util.List;

/**
 * 搜索 / 城市历史（存 SP 的 JSON）
 */
public class ServiceShopHistoryEntity {
    private List<String> historyList;

    public List<String> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<String> historyList) {
        this.historyList = historyList;
    }
}
