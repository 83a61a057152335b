/*
 * Passes a pile map-and-list data bean with station data to the listener.
 */
package com.obnonex.charge.share.callback;

import com.obnonex.bean.remoteresponse.pile.PileMapAndListResp;

public interface ScreenStationCallback {

    void getMapStation(PileMapAndListResp.DataBean station);
}
