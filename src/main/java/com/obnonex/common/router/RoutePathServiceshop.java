package com.obnonex.common.router;

/**
 * 服务网点的页面路径
 */
public interface RoutePathServiceshop {
    /** 网点详情（参数 ORG_CODE） */
    String SERVICE_SHOP_DETAIL_PAGE = "/mgServiceShop/serviceShopDetailPage";
}
