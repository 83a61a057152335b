package com.obnonex.bean.remoteresponse.order;

import java.util.List;

/**
 * 流量商品：每个商品带版本号与规格（流量大小、价格）
 */
public class FlowBean {
    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public static class GoodsBean {
        private String goodsId;
        private String goodsName;
        private String gversion;
        private String description;
        private List<GoodsSpecBean> goodsSpec;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGversion() {
            return gversion;
        }

        public String getDescription() {
            return description;
        }

        public List<GoodsSpecBean> getGoodsSpec() {
            return goodsSpec;
        }

        public static class GoodsSpecBean {
            private String specValue;
            private String rmbPrice;
            private String zxqPrice;

            public String getSpecValue() {
                return specValue;
            }

            public String getRmbPrice() {
                return rmbPrice;
            }

            public String getZxqPrice() {
                return zxqPrice;
            }
        }
    }
}
