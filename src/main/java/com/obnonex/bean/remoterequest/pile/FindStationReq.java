/*
 * Carries the parameters of a station search request: the caller's position as latitude and
 * longitude strings, a bounding box of minimum and maximum latitude and longitude, a user type,
 * and a token handed to the base request class. The constructor fills all of these at once, and
 * each has a getter and setter for later change.
 */
package com.obnonex.bean.remoterequest.pile;

import com.obnonex.base.BaseRequestBean;

/**
 * <p>寻找电站request实体类：</p>
 */

public class FindStationReq extends BaseRequestBean {

    /**
     * Neither the constructor nor any accessor in this class sets these four fields, so they keep
     * these initial values: empty strings, and "1" for sort.
     */
    private String pagesize = "";//每页显示数量
    private String currentpage = "";//当前页码
    private String areaCode = "";//区域码
    private String sort = "1";
    private String latitude;//纬度

    /**
     * Takes userType first although it is declared last among the fields. Each argument is stored
     * unchanged as a string, with no parsing or range check, and the token goes to the inherited
     * setToken rather than a field of this class.
     */
    public FindStationReq(String userType,String latitude, String longitude, String minlat, String maxlat, String minlng, String maxlng, String token) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.minlat = minlat;
        this.maxlat = maxlat;
        this.minlng = minlng;
        this.maxlng = maxlng;
        this.userType = userType;
        this.setToken(token);
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Declared after the methods, which Java allows, so the constructor and accessors above can
     * still assign and read them.
     */
    private String longitude;//经度
    private String minlat;
    private String maxlat;
    private String minlng;
    private String maxlng;
    private String userType;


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
     * Lists only the position and bounding box, leaving out userType, the token and the paging
     * fields.
     */
    @Override
    public String toString() {
        return "FindStationReq{" +
                "latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", minlat='" + minlat + '\'' +
                ", maxlat='" + maxlat + '\'' +
                ", minlng='" + minlng + '\'' +
                ", maxlng='" + maxlng + '\'' +
                '}';
    }
}
