// Stand-in for AMap navigation SDK's AmapNaviType (com.amap.api.navi, not on Maven Central):
// the kind of trip the route page plans.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER, WALK, RIDE, MOTORCYCLE
}
