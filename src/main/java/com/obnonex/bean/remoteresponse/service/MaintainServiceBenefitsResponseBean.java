package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * MaintainServiceBenefitsResponseBean
 */
public class MaintainServiceBenefitsResponseBean extends BaseResponseBean<MaintainServiceBenefitsResponseBean.DataBeanX> {

    public static class DataBeanX implements Serializable {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {
            private String cardDescription;

            public String getCardDescription() {
                return cardDescription;
            }
            private String cardName;

            public String getCardName() {
                return cardName;
            }
            private String cardBottomDescription;

            public String getCardBottomDescription() {
                return cardBottomDescription;
            }
            private String cardInstructions;

            public String getCardInstructions() {
                return cardInstructions;
            }
            private String cardTips;

            public String getCardTips() {
                return cardTips;
            }
            private int id;

            public int getId() {
                return id;
            }
            private String isReturn;

            public String getIsReturn() {
                return isReturn;
            }
            private String serviceRule;

            public String getServiceRule() {
                return serviceRule;
            }
            private String skipTreaty;

            public String getSkipTreaty() {
                return skipTreaty;
            }
            private String vehicleModel;

            public String getVehicleModel() {
                return vehicleModel;
            }
            private String vin;

            public String getVin() {
                return vin;
            }
            private boolean maintenanceCoupon;

            public boolean isMaintenanceCoupon() {
                return maintenanceCoupon;
            }
            private boolean userConsent;

            public boolean isUserConsent() {
                return userConsent;
            }
        }
    }
}
