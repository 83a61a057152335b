package com.obnonex.bean.remoterequest.serviceshop;

import java.io.Serializable;

/**
 * 网点 / 经销商查询条件（只序列化设置过的字段）
 */
public class SearchBranchInfoListRequestBean implements Serializable {
    private Integer page;
    private Integer page_count;
    private Integer sort;
    private Integer isAsc;
    private String serviceType;
    private String city;
    private String curr_city_name;
    private String lat;
    private String lng;
    private Double latitude;
    private Double longitude;
    private String userPosition;
    private String businessStartHour;
    private String businessEndHour;
    private String token;
    private String vin;
    private String model;
    private String projectList;
    private String type;
    private String orderInfo;

    public int getPage() {
        return page == null ? 0 : page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setIsAsc(int isAsc) {
        this.isAsc = isAsc;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCurr_city_name(String curr_city_name) {
        this.curr_city_name = curr_city_name;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setUserPosition(String userPosition) {
        this.userPosition = userPosition;
    }

    public void setBusinessStartHour(String businessStartHour) {
        this.businessStartHour = businessStartHour;
    }

    public void setBusinessEndHour(String businessEndHour) {
        this.businessEndHour = businessEndHour;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProjectList(String projectList) {
        this.projectList = projectList;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
