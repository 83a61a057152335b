package com.obnonex.bean.remoteresponse.repair;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * 维修下单 / 取消 / 是否已答题：data.data 为单号或结果文本
 */
public class CreateOrderResponseBean extends BaseResponseBean<CreateOrderResponseBean.Data> {

    public static class Data implements Serializable {
        private String data;

        public String getData() {
            return data;
        }
    }
}
