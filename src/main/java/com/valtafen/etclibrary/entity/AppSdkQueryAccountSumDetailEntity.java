package com.valtafen.etclibrary.entity;

import java.util.List;

/**
 * 月度消费明细（分页）
 */
public class AppSdkQueryAccountSumDetailEntity {

    private String totalAmount;
    private List<DetailListBean> detailList;

    public String getTotalAmount() {
        return totalAmount;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    /**
     * 一笔消费
     */
    public static class DetailListBean {
        private String tradeTime;
        private String tradeName;
        private String amount;

        public String getTradeTime() {
            return tradeTime;
        }

        public String getTradeName() {
            return tradeName;
        }

        public String getAmount() {
            return amount;
        }
    }
}
