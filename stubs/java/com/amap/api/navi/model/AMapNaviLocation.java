// Stand-in for AMap navigation SDK's AMapNaviLocation (com.amap.api.navi.model): a location fix
// during navigation.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
