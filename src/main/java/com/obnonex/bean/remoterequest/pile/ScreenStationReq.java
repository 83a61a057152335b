/*
 * Carries a filtered station listing request: area code, the caller's position, sort order, a free
 * flag, a condition string, paging, a bounding box, a user type and a token. The constructor takes
 * every value at once and turns the two paging numbers into strings. Getters and setters let a
 * caller change any field afterwards, and the token lives in the base request class, set through
 * its setToken.
 */
package com.obnonex.bean.remoterequest.pile;

import com.obnonex.base.BaseRequestBean;

/**
 * <p>显示电站Request实体类</p>
 */

public class ScreenStationReq extends BaseRequestBean {


   private String areaCode;
   private String lat;
   private String lon;
   private String sort;
   private String isFree;
   private String condition;
   private String pagesize;
   private String currentpage;
   private String minlat;
   private String maxlat;
   private String minlng;
   private String maxlng;
   private String userType;

    /**
     * pagesize and currentpage arrive as int and are stored as their decimal text, so 10 and 1
     * become "10" and "1". The latitude and longitude parameters land in lat and lon, and the
     * capitalized MinLat to MaxLng parameters land in the lowercase fields of the same names.
     */
    public ScreenStationReq(String userType, String areaCode, String latitude, String longitude, String sort, String isFree, String condition, int pagesize, int currentpage, String MinLat, String MaxLat, String MinLng, String MaxLng, String token) {
        this.areaCode = areaCode;
        this.lat = latitude;
        this.lon = longitude;
        this.sort = sort;
        this.isFree = isFree;
        this.condition = condition;
        this.pagesize = String.valueOf(pagesize);
        this.currentpage = String.valueOf(currentpage);
        this.minlat = MinLat;
        this.maxlat = MaxLat;
        this.minlng = MinLng;
        this.maxlng = MaxLng;
        this.userType = userType;
        this.setToken(token);
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * Returns the text form set by the constructor or by setPagesize, which accepts any string
     * with no numeric check.
     */
    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(String currentpage) {
        this.currentpage = currentpage;
    }

    public String getMinlat() {
        return minlat;
    }

    public void setMinlat(String minlat) {
        this.minlat = minlat;
    }

    public String getMaxlat() {
        return maxlat;
    }

    public void setMaxlat(String maxlat) {
        this.maxlat = maxlat;
    }

    public String getMinlng() {
        return minlng;
    }

    public void setMinlng(String minlng) {
        this.minlng = minlng;
    }

    public String getMaxlng() {
        return maxlng;
    }

    public void setMaxlng(String maxlng) {
        this.maxlng = maxlng;
    }

    /**
     * Prints lat and lon under the labels latitude and longitude. Position and box values are
     * quoted, while areaCode, sort, isFree, condition and the paging values are printed bare, and
     * userType and the token are omitted.
     */
    @Override
    public String toString() {
        return "ScreenStationReq{" +
                "areaCode=" + areaCode +
                ", latitude='" + lat + '\'' +
                ", longitude='" + lon + '\'' +
                ", sort=" + sort +
                ", isFree=" + isFree +
                ", condition=" + condition +
                ", pagesize=" + pagesize +
                ", currentpage=" + currentpage +
                ", minlat='" + minlat + '\'' +
                ", maxlat='" + maxlat + '\'' +
                ", minlng='" + minlng + '\'' +
                ", maxlng='" + maxlng + '\'' +
                '}';
    }
}
