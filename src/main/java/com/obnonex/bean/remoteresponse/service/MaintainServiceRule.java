package com.obnonex.bean.remoteresponse.service;

import java.io.Serializable;

/**
 * MaintainServiceRule
 */
public class MaintainServiceRule implements Serializable {

    public static class DataBeanX implements Serializable {

        public static class DataBean implements Serializable {
            private String cardBottomDescription;

            public String getCardBottomDescription() {
                return cardBottomDescription;
            }
            private String cardInstructions;

            public String getCardInstructions() {
                return cardInstructions;
            }
            private String cardName;

            public String getCardName() {
                return cardName;
            }
            private String cardTips;

            public String getCardTips() {
                return cardTips;
            }
            private String id;

            public String getId() {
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
    private String data;

    public String getData() {
        return data;
    }
}
