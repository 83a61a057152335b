package com.renveto.key.data.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "digitalkey")
public class DigitalKeyEntity {
    /**
     * 数据库 唯一id
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * kr hex 字符串
     */
    public String krHex;

    /**
     * vin code 车辆VIN码
     */
    public String vin;

    /**
     * key 唯一标识码(供应商发行的钥匙)
     */
    public String key_id;

    /**
     * kr 唯一标识码
     */
    public String kr_id;

    /**
     * 0=非激活、1=激活、-1=废弃、-2=周期性免打扰
     */
    public int key_status;

    /**
     * 车端密钥
     */
    public String ks;

    /**
     * 钥匙使用开始时间
     */
    public String kr_startTime;

    /**
     * 钥匙有效期截至时间
     */
    public String kr_endTime;

    /**
     * 钥匙对应车辆的vin码
     */
    public String kr_vin;

    /**
     * 钥匙对应的设备id
     */
    public String kr_deviceId;

    /**
     * 钥匙使用者的userId
     */
    public String kr_userId;

    /**
     * 终端类型（APP、Card、Phone、Watch）
     */
    public String kr_style;

    /**
     * 钥匙无网模式下可使用的次数
     */
    public String kr_offlineTimes;

    /**
     * 手机制造商 附加信息
     */
    public String phone_manufacturer;

    /**
     * 手机型号 附加信息
     */
    public String phone_model;

    /**
     * 校准数据 附加信息
     */
    public String calibration_data;

    /**
     * 个性化数据 附加信息
     */
    public String personalized_data;

    /**
     * 卡atc 附加信息
     */
    public String card_atc;

    /**
     * 签名 附加信息
     */
    public String signature;

    /**
     * kr 也就是 info 的 json
     */
    public String json;

    /**
     * Lists every column in declaration order, with key material (krHex, ks, json) masked; saveKey
     * writes this string to the debug log before each insert.
     */
    @Override
    public String toString() {
        return "DigitalKeyEntity{" +
                "id=" + id +
                ", krHex='" + (krHex == null ? null : "***") + '\'' +
                ", vin='" + vin + '\'' +
                ", key_id='" + key_id + '\'' +
                ", kr_id='" + kr_id + '\'' +
                ", key_status=" + key_status +
                ", ks='" + (ks == null ? null : "***") + '\'' +
                ", kr_startTime='" + kr_startTime + '\'' +
                ", kr_endTime='" + kr_endTime + '\'' +
                ", kr_vin='" + kr_vin + '\'' +
                ", kr_deviceId='" + kr_deviceId + '\'' +
                ", kr_userId='" + kr_userId + '\'' +
                ", kr_style='" + kr_style + '\'' +
                ", kr_offlineTimes='" + kr_offlineTimes + '\'' +
                ", phone_manufacturer='" + phone_manufacturer + '\'' +
                ", phone_model='" + phone_model + '\'' +
                ", calibration_data='" + calibration_data + '\'' +
                ", personalized_data='" + personalized_data + '\'' +
                ", card_atc='" + card_atc + '\'' +
                ", signature='" + signature + '\'' +
                ", json='" + (json == null ? null : "***") + '\'' +
                '}';
    }
}
