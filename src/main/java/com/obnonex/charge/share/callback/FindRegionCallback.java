/*
 * Delivers the region list from a pile map-and-list response, or reports that getting it failed.
 */
package com.obnonex.charge.share.callback;

import com.obnonex.bean.remoteresponse.pile.PileMapAndListResp;

import java.util.List;

public interface FindRegionCallback {

    void getRegion(List<PileMapAndListResp.DataBean.RegionListBean> region);

    void getRegionError();
}
