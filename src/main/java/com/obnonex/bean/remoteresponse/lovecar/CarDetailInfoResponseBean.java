/*
 * Describes a remote response whose payload type is the nested DataBean, a flat record of vehicle
 * details with one accessor pair per field. The outer class adds no fields or logic of its own; it
 * binds BaseResponseBean's type parameter to DataBean and overrides toString. DataBean holds no
 * logic beyond storing and returning values, so the base class and its callers decide how and when
 * the fields get filled. Every field except one boolean is a String, including ids, dates and
 * codes, so no parsing or range checking happens here.
 */
package com.obnonex.bean.remoteresponse.lovecar;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.base.IResponseBean;

import java.io.Serializable;

/**
 * The generic argument fixes the payload type, so code written against BaseResponseBean receives a
 * DataBean without casting.
 */
public class CarDetailInfoResponseBean extends BaseResponseBean<CarDetailInfoResponseBean.DataBean> {
    @Override
    public String toString() {
        // The data field is not declared in this class, so it comes from the superclass; its own
        // toString output is embedded here, giving one nested string for the whole response.
        return "CarDetailInfoResPoseBean{" + "data=" + data + '}';
    }

    /**
     * DataBean is static, so it can be created and serialized without an outer instance;
     * implementing Serializable lets it be written with standard Java serialization, since its
     * fields are only Strings and a boolean.
     */
    public static class DataBean implements Serializable, IResponseBean {

        /**
         * Field names keep their snake_case spelling, and no annotation renames them, so any tool
         * that maps by field or property name sees these exact names.
         */
        private String color_name;
        private String license_no;
        private String vehicle_name;
        private String color;
        private String model_id;
        private String enger_no;
        private String card_no;
        private String license_date;
        /**
         * Being a primitive, this flag reads false until set, while every String field reads null
         * until set.
         */
        private boolean if_have_pin;
        private String market_id;
        private String photo_url;
        private String bind_time;
        /**
         * Stored as a plain String with no length or format check, so any value assigned is kept
         * unchanged.
         */
        private String vin;
        private String id;
        /**
         * Status is a String rather than an enum or boolean, so callers compare text values
         * themselves.
         */
        private String bind_status;
        private String create_date;
        private String contact_mobile;
        private String brand_name;
        private String contact_id;
        private String contact_name;
        private String package_id;
        private String card_type;
        private String photo_id;
        private String oem_code;
        private String material_code;
        private String user_id;
        private String model_name;
        private String market_name;
        /**
         * Held as text, not a number, so any leading zeros in a value are kept.
         */
        private String pin_code;
        private String brand_id;
        private String name;
        private String vehicle_project_name;

        /**
         * Accessors follow the get and set prefixes but keep the underscore, giving names such as
         * getColor_name rather than getColorName; renaming a field without its accessors breaks
         * that pairing.
         */
        public String getColor_name() {
            return color_name;
        }

        public void setColor_name(String color_name) {
            this.color_name = color_name;
        }

        public String getLicense_no() {
            return license_no;
        }

        public void setLicense_no(String license_no) {
            this.license_no = license_no;
        }

        public String getVehicle_name() {
            return vehicle_name;
        }

        public void setVehicle_name(String vehicle_name) {
            this.vehicle_name = vehicle_name;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getModel_id() {
            return model_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public String getEnger_no() {
            return enger_no;
        }

        public void setEnger_no(String enger_no) {
            this.enger_no = enger_no;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public String getLicense_date() {
            return license_date;
        }

        public void setLicense_date(String license_date) {
            this.license_date = license_date;
        }

        /**
         * The boolean getter uses the is prefix, as JavaBean convention does for primitive
         * booleans, so its property name matches the setter setIf_have_pin.
         */
        public boolean isIf_have_pin() {
            return if_have_pin;
        }

        /**
         * Setters assign directly, with no null check or copy, so passing null clears the stored
         * value.
         */
        public void setIf_have_pin(boolean if_have_pin) {
            this.if_have_pin = if_have_pin;
        }

        public String getMarket_id() {
            return market_id;
        }

        public void setMarket_id(String market_id) {
            this.market_id = market_id;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        public String getBind_time() {
            return bind_time;
        }

        public void setBind_time(String bind_time) {
            this.bind_time = bind_time;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBind_status() {
            return bind_status;
        }

        public void setBind_status(String bind_status) {
            this.bind_status = bind_status;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getContact_mobile() {
            return contact_mobile;
        }

        public void setContact_mobile(String contact_mobile) {
            this.contact_mobile = contact_mobile;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getContact_id() {
            return contact_id;
        }

        public void setContact_id(String contact_id) {
            this.contact_id = contact_id;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public String getPackage_id() {
            return package_id;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public String getCard_type() {
            return card_type;
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        public String getPhoto_id() {
            return photo_id;
        }

        public void setPhoto_id(String photo_id) {
            this.photo_id = photo_id;
        }

        public String getOem_code() {
            return oem_code;
        }

        public void setOem_code(String oem_code) {
            this.oem_code = oem_code;
        }

        public String getMaterial_code() {
            return material_code;
        }

        public void setMaterial_code(String material_code) {
            this.material_code = material_code;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getMarket_name() {
            return market_name;
        }

        public void setMarket_name(String market_name) {
            this.market_name = market_name;
        }

        public String getPin_code() {
            return pin_code;
        }

        public void setPin_code(String pin_code) {
            this.pin_code = pin_code;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVehicle_project_name() {
            return vehicle_project_name;
        }

        public void setVehicle_project_name(String vehicle_project_name) {
            this.vehicle_project_name = vehicle_project_name;
        }

        @Override
        public String toString() {
            // Each String field is wrapped in single quotes and the boolean is not; an unset field
            // prints as the text null inside quotes, so a bean with only vin set shows
            // color_name='null', vin='...' and if_have_pin=false. The fields print in declaration
            // order, so a field added to the class must also be added here to appear in the
            // output.
            return "DataBean{" + "color_name='" + color_name + '\'' + ", license_no='" + license_no + '\'' + ", vehicle_name='" + vehicle_name + '\'' + ", color='" + color + '\'' + ", model_id='" + model_id + '\'' + ", enger_no='" + enger_no + '\'' + ", card_no='" + card_no + '\'' + ", license_date='" + license_date + '\'' + ", if_have_pin=" + if_have_pin + ", market_id='" + market_id + '\'' + ", photo_url='" + photo_url + '\'' + ", bind_time='" + bind_time + '\'' + ", vin='" + vin + '\'' + ", id='" + id + '\'' + ", bind_status='" + bind_status + '\'' + ", create_date='" + create_date + '\'' + ", contact_mobile='" + contact_mobile + '\'' + ", brand_name='" + brand_name + '\'' + ", contact_id='" + contact_id + '\'' + ", contact_name='" + contact_name + '\'' + ", package_id='" + package_id + '\'' + ", card_type='" + card_type + '\'' + ", photo_id='" + photo_id + '\'' + ", oem_code='" + oem_code + '\'' + ", material_code='" + material_code + '\'' + ", user_id='" + user_id + '\'' + ", model_name='" + model_name + '\'' + ", market_name='" + market_name + '\'' + ", pin_code='" + pin_code + '\'' + ", brand_id='" + brand_id + '\'' + ", name='" + name + '\'' + ", vehicle_project_name='" + vehicle_project_name + '\'' + '}';
        }
    }
}
