package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainServiceBenefitsResponseBean
 */
public class MaintainServiceBenefitsResponseBean extends BaseResponseBean<Object> {

    public static class DataBeanX implements Serializable {

        public static class DataBean implements Serializable {
            private String cardDescription;

            public String getCardDescription() {
                return cardDescription;
            }
            private String cardName;

            public String getCardName() {
                return cardName;
            }
        }
    }
}
