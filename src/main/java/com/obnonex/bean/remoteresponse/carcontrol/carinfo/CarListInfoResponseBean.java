/*
 * Response bean for the list of bound vehicles: its DataBean wraps a list of CarInfoDetail
 * records, each a serializable set of vehicle fields. A CarInfoDetail's identity rests only on its
 * vin, compared without regard to case. This lets callers match or deduplicate vehicles by vin in
 * lists, sets or maps, while every other field is ignored for equality. Each toString here nests
 * the one below it, so printing the response shows the payload and every listed vehicle.
 */
package com.obnonex.bean.remoteresponse.carcontrol.carinfo;

import android.text.TextUtils;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.base.IResponseBean;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * 绑定车辆详情 请求的响应bean
 */
public class CarListInfoResponseBean extends BaseResponseBean<CarListInfoResponseBean.DataBean> {
    public CarListInfoResponseBean() {
    }

    /**
     * Payload of the response; holds only the vehicle list, which stays null until set.
     */
    public static class DataBean implements Serializable, IResponseBean {
        /**
         * The getter, the setter and toString all drop this field's suffix, so code using them
         * sees the list as bound_vin_list.
         */
        private List<CarInfoDetail> bound_vin_list_roewe;
        public DataBean() {
        }
        public List<CarInfoDetail> getBound_vin_list() {
            return bound_vin_list_roewe;
        }
        public void setBound_vin_list(List<CarInfoDetail> bound_vin_list_roewe) {
            this.bound_vin_list_roewe = bound_vin_list_roewe;
        }
        @Override
        public String toString() {
            return "DataBean{" +
                    "bound_vin_list=" + bound_vin_list_roewe +
                    '}';
        }
    }

    /**
     * One bound vehicle. Instances equal each other by vin, so contains, indexOf, remove and hash
     * lookups on CarInfoDetail collections all match by vin.
     */
    public static class CarInfoDetail implements Serializable,IResponseBean {
        private String vehicle_no;
        private String model_name;
        private String vin;
        private String relation;
        /**
         * The explicit false is the same value a boolean gets by default.
         */
        private boolean whether_real_name_authentication = false;
        private int realname_status;
        private boolean vehicle_pin_code_flag;
        private int order;
        private String vehicle_project_code;
        private String series_name;
        /**
         * A list of integers, separate from the single relation string above; it stays null until
         * set.
         */
        private List<Integer> relation_list;

        public CarInfoDetail() {
        }

        public String getSeries_name() {
            return series_name;
        }

        public void setSeries_name(String series_name) {
            this.series_name = series_name;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getVehicle_project_code() {
            return vehicle_project_code;
        }

        public void setVehicle_project_code(String vehicle_project_code) {
            this.vehicle_project_code = vehicle_project_code;
        }

        public int getRealname_status() {
            return realname_status;
        }

        public void setRealname_status(int realname_status) {
            this.realname_status = realname_status;
        }

        public boolean isVehicle_pin_code_flag() {
            return vehicle_pin_code_flag;
        }

        public void setVehicle_pin_code_flag(boolean vehicle_pin_code_flag) {
            this.vehicle_pin_code_flag = vehicle_pin_code_flag;
        }

        public String getVehicle_no() {
            return vehicle_no;
        }

        public void setVehicle_no(String vehicle_no) {
            this.vehicle_no = vehicle_no;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public boolean isWhether_real_name_authentication() {
            return whether_real_name_authentication;
        }

        public void setWhether_real_name_authentication(boolean whether_real_name_authentication) {
            this.whether_real_name_authentication = whether_real_name_authentication;
        }

        @Override
        public String toString() {
            // Leaves out series_name, relation_list and whether_real_name_authentication, so logs
            // built from it do not show those fields.
            return "CarInfoDetail{" +
                    "vehicle_no='" + vehicle_no + '\'' +
                    ", model_name='" + model_name + '\'' +
                    ", vin='" + vin + '\'' +
                    ", relation='" + relation + '\'' +
                    ", realname_status=" + realname_status +
                    ", vehicle_pin_code_flag=" + vehicle_pin_code_flag +
                    ", order=" + order +
                    ", vehicle_project_code='" + vehicle_project_code + '\'' +
                    '}';
        }

        @Override
        public int hashCode() {
            // Lowercases with Locale.ROOT so the hash agrees with the case-insensitive equals:
            // "abc123" and "ABC123" both hash as "abc123". Without a vin, it falls back to
            // Object's identity hash.
            return TextUtils.isEmpty(vin)?super.hashCode():vin.toLowerCase(Locale.ROOT).hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == null) return false;
            if(!(obj instanceof CarInfoDetail)) return false;
            // Needs a non-empty vin on this side and a matching vin on the other, ignoring case;
            // for example "abc123" equals "ABC123" even when order or model_name differ. A null
            // vin on the other side gives false.
            return !TextUtils.isEmpty(vin)&&vin.equalsIgnoreCase(((CarInfoDetail)obj).vin);
        }

        public List<Integer> getRelation_list() {
            return relation_list;
        }

        public void setRelation_list(List<Integer> relation_list) {
            this.relation_list = relation_list;
        }
    }

    @Override
    public String toString() {
        // Prints the inherited data field, which expands through DataBean and each CarInfoDetail
        // toString.
        return "CarListInfoResponseBean{" +
                "data=" + data +
                    '}';
    }
}
