package com.obnonex.bean.remoterequest.pile;

import com.obnonex.base.BaseRequestBean;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 *
 * <p>电站桩详细信息：</p>
 */

public class PileDetailReq extends BaseRequestBean implements Serializable {
    private String stationID;
    private String latitude;
    private String longitude;

    /**
     * The token is handed to the inherited setter, not kept in this class. stationID and the
     * coordinates are stored as given, nulls included, with no check on their form.
     */
    public PileDetailReq(String stationID, String latitude, String longitude,String token) {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        this.stationID = stationID;
        this.latitude = latitude;
        this.longitude = longitude;
        this.setToken(token);
    }


    public String getStationID() {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return stationID;
    }

    public void setStationID(String stationID) {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        this.stationID = stationID;
    }

    public String getLatitude() {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return latitude;
    }

    public void setLatitude(String latitude) {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        this.latitude = latitude;
    }

    public String getLongitude() {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return longitude;
    }

    public void setLongitude(String longitude) {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        this.longitude = longitude;
    }

    /**
     * The token is not part of this text. Only stationID and the point are listed, and a null
     * field shows as 'null' in quotes.
     */
    @Override
    public String toString() {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "PileDetailReq{" +
                "stationID='" + stationID + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                '}';
    }
}
