package com.obnonex.bean.remoteresponse.account;

import com.obnonex.base.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表
 */
public class ReceiptAddressResp extends BaseResponseBean<List<ReceiptAddressResp.DataBean>> {

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String cellphone;
        private String province;
        private String city;
        private String area;
        private String street;
        private boolean isDefault;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public boolean isIsDefault() {
            return isDefault;
        }

        public void setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }

    }

}
