package com.obnonex.common.router;

/**
 * 公共页面路径
 */
public interface RoutePathCommon {
    /** 地图上查看一个位置（参数 LATITUDE、LONGITUDE、BRANCH_NAME、BRANCH_ADDRESS） */
    String COMMONS_SHOW_MAPS = "/mgCommons/showMapsPage";
}
