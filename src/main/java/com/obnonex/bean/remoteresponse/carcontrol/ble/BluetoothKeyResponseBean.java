package com.obnonex.bean.remoteresponse.carcontrol.ble;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 车辆已授权的蓝牙钥匙列表
 */
public class BluetoothKeyResponseBean implements Serializable {

    public ArrayList<BluetoothKeyData> data;

    public static class BluetoothKeyData implements Serializable {
        private String vin;
        private String mobile;
        private String key_reference;
        private int key_privilege;
        private String key_start_time;
        private String key_end_time;
        private int status;
        private boolean is_enable;

        public String getVin() {
            return vin;
        }

        public String getMobile() {
            return mobile;
        }

        public String getKey_reference() {
            return key_reference;
        }

        public int getKey_privilege() {
            return key_privilege;
        }

        public String getKey_start_time() {
            return key_start_time;
        }

        public String getKey_end_time() {
            return key_end_time;
        }

        public int getStatus() {
            return status;
        }

        public boolean getIs_enable() {
            return is_enable;
        }
    }
}
