/*
 * Plain holder for one key record's string fields, all public and null until set. It has no
 * parceling and no logic beyond toString.
 */
package com.renveto.key.bean;

/**
 * 钥匙对象
 * */
public class KeyObject {

    public String user_id;
    public String key_id;
    public String kr_id;
    public String key_status;
    public String download_status;
    public String vin;
    public String json;

    public KeyObject() {
    }

    @Override
    public String toString() {
        // Wraps every field in quotes, so a null field shows as 'null' in the log line.
        return "KeyObject{" +
                "user_id='" + user_id + '\'' +
                ", key_id='" + key_id + '\'' +
                ", kr_id='" + kr_id + '\'' +
                ", key_status='" + key_status + '\'' +
                ", download_status='" + download_status + '\'' +
                ", vin='" + vin + '\'' +
                ", json='" + json + '\'' +
                '}';
    }
}
