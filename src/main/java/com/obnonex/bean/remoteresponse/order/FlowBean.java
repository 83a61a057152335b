package com.obnonex.bean.remoteresponse.order;

import java.util.List;

/**
 * 流量商品：每个商品带版本号与规格（商品 id、流量大小、价格）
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
        private String goodsName;
        private String gversion;
        private String description;
        private List<GoodsSpecBean> goodsSpec;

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

        /** 规格：每个规格有自己的商品 id（下单用） */
        public static class GoodsSpecBean {
            private String goodsId;
            private String specValue;
            private String rmbPrice;
            private String zxqPrice;

            public String getGoodsId() {
                return goodsId;
            }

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
