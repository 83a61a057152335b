package com.obnonex.bean.remoteresponse.order;

import java.util.List;

/**
 * 流量订单详情：状态（2003 待兑换 … 2007 交易关闭）、商品、价格（"价格:9.90"）、规格、支付单号
 */
public class OrderDetailResponseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String status_id;
        private String store_name;
        private String business_title;
        private String price;
        public String discountPrice;
        private String uoId;
        private String payOrderId;
        private String create_time;
        private String postscript;
        private List<SpecificationBean> specification;

        public String getStatus_id() {
            return status_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getBusiness_title() {
            return business_title;
        }

        public String getPrice() {
            return price;
        }

        public String getUoId() {
            return uoId;
        }

        public String getPayOrderId() {
            return payOrderId;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPostscript() {
            return postscript;
        }

        public List<SpecificationBean> getSpecification() {
            return specification;
        }
    }

    public static class SpecificationBean {
        private String spec_name;
        private String spec_value;

        public String getSpec_name() {
            return spec_name;
        }

        public String getSpec_value() {
            return spec_value;
        }
    }
}
