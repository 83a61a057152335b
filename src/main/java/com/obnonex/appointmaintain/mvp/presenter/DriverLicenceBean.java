package com.obnonex.appointmaintain.mvp.presenter;

import java.io.Serializable;
import java.util.List;

/**
 * 已认证的行驶证列表
 */
public class DriverLicenceBean implements Serializable {
    private List<LicenceBean> data;

    public List<LicenceBean> getData() {
        return data;
    }

    public static class LicenceBean implements Serializable {
        private String vin;
        private String ownerName;
        private String h5Url;

        public String getVin() {
            return vin;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getH5Url() {
            return h5Url;
        }
    }
}
