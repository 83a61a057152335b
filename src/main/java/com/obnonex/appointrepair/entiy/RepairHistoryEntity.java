package com.obnonex.appointrepair.entiy;

import java.util.List;

/**
 * 城市搜索历史（存 SP 的 JSON）
 */
public class RepairHistoryEntity {
    private List<String> historyList;

    public List<String> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<String> historyList) {
        this.historyList = historyList;
    }
}
