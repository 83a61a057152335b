package com.obnonex.bean.remoteresponse.carcontrol.ble;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆蓝牙钥匙：当前用户的钥匙数据与可添加的钥匙类型
 */
public class BluetoothKeyListResponseBean implements Serializable {

    private List<Key> list;

    public List<Key> getList() {
        return list;
    }

    public static class Key implements Serializable {
        private int keyType;

        public int getKeyType() {
            return keyType;
        }
    }

    public static class DataBean implements Serializable {
        private String vin;
        private String aes_key;
        private String key_reference;
        private String secret_key;
        private String tbox_mac;

        public String getVin() {
            return vin;
        }

        public String getAes_key() {
            return aes_key;
        }

        public String getKey_reference() {
            return key_reference;
        }

        public String getSecret_key() {
            return secret_key;
        }

        public String getTbox_mac() {
            return tbox_mac;
        }
    }
}
