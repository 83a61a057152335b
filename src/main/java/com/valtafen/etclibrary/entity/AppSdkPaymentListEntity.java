package com.valtafen.etclibrary.entity;

/**
 * 可签约 / 已签约的银行卡
 */
public class AppSdkPaymentListEntity {

    private String paymentId;
    private String bankCode;
    private String bankName;
    private String bankDesc;
    private String bankIconUrl;
    private String bankLogoUrl;
    private String cardName;
    private String cardImage;
    private String cardNo;
    private String title;
    private String subtitle;
    private String remark;
    private String backgroundUrl;
    private String signNo;
    private String signOrderNo;
    private boolean bind;

    public String getPaymentId() {
        return paymentId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankDesc() {
        return bankDesc;
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public String getBankLogoUrl() {
        return bankLogoUrl;
    }

    public String getBankLogo() {
        return bankLogoUrl;
    }

    public String getLogoUrl() {
        return bankLogoUrl;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardImage() {
        return cardImage;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getRemark() {
        return remark;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getSignNo() {
        return signNo;
    }

    public String getSignOrderNo() {
        return signOrderNo;
    }

    public boolean isBind() {
        return bind;
    }

    public boolean isBound() {
        return bind;
    }
}
