/*
 * Immutable snapshot of an OPPO digital key and its vehicle: owner user id, VIN, plate and model,
 * plus key-side data such as krId, BLE MAC, the card-created flag, key status and download status.
 * Instances are never mutated; the two copy methods build a new instance that keeps the owner and
 * vehicle fields and swaps in either the card flag or the whole key-side group. EMPTY, built
 * through the short constructor, supplies a blank value with empty strings, false flags and status
 * "0".
 */
package com.welreria.vehicle.digitalkey.model.vo;

/**
 * 功  能:OPPO数字钥匙信息
 */
public class OPPODKInfo {

    /**
     * Shared blank value; the static block below fills it.
     */
    public static final OPPODKInfo EMPTY;

    /**
     * 数字钥匙拥有者的用户ID
     */
    public final String userId;

    public final String krId;

    /**
     * 钥匙关联车辆的VIN码
     */
    public final String vin;

    /**
     * 钥匙关联车辆的车牌号码
     */
    public final String numberPlate;

    /**
     * 钥匙关联车辆的车辆品牌及车型
     */
    public final String modelName;

    /**
     * 蓝牙MAC
     */
    public final String bleMac;

    /**
     * 是否已创建卡片
     */
    public final boolean hasCreatedCard;

    /**
     * 车辆是否已激活
     */
    public final boolean hasVehicleActivated;

    /**
     * 钥匙状态
     */
    public final String keyStatus;

    /**
     * 下载状态
     */
    public final String downloadStatus;

    static {
        EMPTY = new OPPODKInfo("", "", "", "", false);
    }

    public OPPODKInfo(String userId, String vin, String numberPlate, String modelName, boolean hasVehicleActivated) {
        // Key-side fields default to an empty krId and bleMac, no card, and keyStatus and
        // downloadStatus "0", so new OPPODKInfo(u, v, p, m, true) has hasCreatedCard false.
        this(userId, "", vin, numberPlate, modelName, "", false, hasVehicleActivated, "0", "0");
    }

    public OPPODKInfo(String userId, String krId, String vin, String numberPlate, String modelName, String bleMac, boolean hasCreatedCard, boolean hasVehicleActivated, String keyStatus, String downloadStatus) {
        this.userId = userId;
        this.krId = krId;
        this.vin = vin;
        this.numberPlate = numberPlate;
        this.modelName = modelName;
        this.bleMac = bleMac;
        this.hasCreatedCard = hasCreatedCard;
        this.hasVehicleActivated = hasVehicleActivated;
        this.keyStatus = keyStatus;
        this.downloadStatus = downloadStatus;
    }

    /**
     * 复制并替换是否已创建卡片
     */
    public OPPODKInfo copy(boolean hasCreatedCard) {
        return new OPPODKInfo(this.userId, this.krId
            , this.vin, this.numberPlate, this.modelName
            , this.bleMac, hasCreatedCard, this.hasVehicleActivated
            , this.keyStatus, this.downloadStatus);
    }

    /**
     * 复制并替换钥匙相关属性
     */
    public OPPODKInfo copy(String krId, String bleMac, boolean hasCreatedCard, String keyStatus, String downloadStatus) {
        // Only userId, vin, numberPlate, modelName and hasVehicleActivated carry over; every
        // key-side field comes from the arguments.
        return new OPPODKInfo(this.userId, krId
            , this.vin, this.numberPlate, this.modelName
            , bleMac, hasCreatedCard, this.hasVehicleActivated
            , keyStatus, downloadStatus);
    }

    @Override
    public String toString() {
        return "OPPODKInfo{" +
            "userId='" + userId + '\'' +
            ", krId='" + krId + '\'' +
            ", vin='" + vin + '\'' +
            ", numberPlate='" + numberPlate + '\'' +
            ", modelName='" + modelName + '\'' +
            ", bleMac='" + bleMac + '\'' +
            ", hasCreatedCard=" + hasCreatedCard +
            ", hasVehicleActivated=" + hasVehicleActivated +
            ", keyStatus='" + keyStatus + '\'' +
            ", downloadStatus='" + downloadStatus + '\'' +
            '}';
    }
}
