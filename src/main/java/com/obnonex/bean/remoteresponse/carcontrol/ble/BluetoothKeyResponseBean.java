package com.obnonex.bean.remoteresponse.carcontrol.ble;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆已授权的蓝牙钥匙列表
 */
public class BluetoothKeyResponseBean implements Serializable {

    public List<BluetoothKeyData> data;

    public static class BluetoothKeyData implements Serializable {
        private String vin;
        private String mobile;
        private String key_reference;
        private String key_privilege;
        private String key_start_time;
        private String key_end_time;
        private String status;
        private String is_enable;

        public String getVin() {
            return vin;
        }

        public String getMobile() {
            return mobile;
        }

        public String getKey_reference() {
            return key_reference;
        }

        public String getKey_privilege() {
            return key_privilege;
        }

        public String getKey_start_time() {
            return key_start_time;
        }

        public String getKey_end_time() {
            return key_end_time;
        }

        public String getStatus() {
            return status;
        }

        public String getIs_enable() {
            return is_enable;
        }
    }
}
