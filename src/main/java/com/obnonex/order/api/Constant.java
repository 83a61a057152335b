/*
 * Holds the endpoint strings for the order module's Retrofit services. Full addresses override any
 * base URL. Relative paths such as the invoice, pile and rescue entries resolve against whatever
 * base the client is built with.
 */
package com.obnonex.order.api;

public interface Constant {

    String ACCESSORIES_MALL_URL = "https://accessories-mall.example/";

    String SEND_INVOICE_EMAIL_URL = "uom/1.1/sendInvoiceToMail";

    String GET_VEHICLE_MALL_URL = "saicmall/1.0/getOrderHtmlUrl";

    String GET_ACCESSORIES_MALL_URL = "index.php/openapi/sqcus/call";

    /**
     * BASE_URL has no trailing slash and BASE_URL_BAR has one. Retrofit rejects a base URL whose
     * path does not end in a slash, so only the slashed form works as a base.
     */
    String BASE_URL = "https://gateway.example/app-mp";
    

    //我的订单
    String ORDER_LIST_URL = "https://gateway.example/app-mp/uom/1.0/epOrdersV2";
    //发票列表
    String INVOICE_LIST_URL = "uom/1.1/queryInvoice";
    //退款售后
    String REFUND_ORDER_LIST_URL = "https://gateway.example/app-mp/uom/1.0/epAfterSaleOrdersV2";

    //获取直播退款售后详情
    String LIVE_DELIVERY_REFUND_ORDER_URL = "uom/1.0/getAsOrderDetailMessage";

    //支付
    String PAY_ORDER_URL = "https://gateway.example/app-mp/pay/1.0/redirectPayUrl";


    //确认收货
    String CONFIRM_RECEIPT_URL = "index.php/openapi/sqapp/call";

    String BASE_URL_BAR = "https://gateway.example/app-mp/";

    /**
     * 私桩安装
     */
    String PRIVATE_PILE_INSTALL_URL = "saicpcp/1.0/orderUrl";

    /**
     * 私桩维修
     */
    String PRIVATE_PILE_REPAIR_URL = "saicpcp/1.0/uomOrderUrl";

    /**
     * 滴滴订单详情
     */
    String GET_DIDI_ORDER_DETAIL = "thirdua/1.0/DidiUrlQuery";

    /**
     * 路救详情订单
     */
    String GET_ROAD_RESCUE_URL = "uom/1.0/epOrderInfoUrl";
}
