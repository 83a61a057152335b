/*
 * Carries a request for one station's details: the station identifier, the caller's latitude and
 * longitude as strings, and a token handed to the base request class by the constructor. It
 * implements Serializable, so it can be written through Java object serialization.
 */
package com.obnonex.bean.remoterequest.pile;

import com.obnonex.base.BaseRequestBean;

import java.io.Serializable;

/**
 *
 * <p>电站桩详细信息：</p>
 */

public class PileDetailReq extends BaseRequestBean implements Serializable {
    private String stationID;
    private String latitude;
    private String longitude;

    /**
     * Stores each argument as given, without checks. The token goes through the inherited setToken
     * rather than a field of this class.
     */
    public PileDetailReq(String stationID, String latitude, String longitude,String token) {
        this.stationID = stationID;
        this.latitude = latitude;
        this.longitude = longitude;
        this.setToken(token);
    }


    public String getStationID() {
        return stationID;
    }

    public void setStationID(String stationID) {
        this.stationID = stationID;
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
     * The token does not appear in the output.
     */
    @Override
    public String toString() {
        return "PileDetailReq{" +
                "stationID='" + stationID + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                '}';
    }
}
