package com.cyderen.sdk.core.pay.order.helper

import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.pay.base.IBaseHelper
import com.cyderen.sdk.core.pay.order.bean.OrderDetailBean
import com.cyderen.sdk.core.pay.order.bean.OrderListBean

/**
 * Results arrive through the callback; the returned Int is the TaskId. With no arguments, page 1
 * of 20 orders is requested with no business type or status filter.
 */
interface IOrderHelper : IBaseHelper{

    /**
     * 获取订单列表
     *
     * @param bizCatId 业务类型ID，默认为null(全部)
     * @param statusIds 状态ID集合，可筛选多个状态，默认为null
     * @param pageIndex 页码，默认为第一页
     * @param pageSize 每页加载条数
     * @return TaskId
     */
    fun getOrderList(bizCatId: String? = null, statusIds: List<String>? = null, pageIndex: Int = 1, pageSize: Int = 20, callback: BMResultCallback<OrderListBean>): Int

    /**
     * 获取订单详情
     *
     * @param orderId 订单Id
     * @return TaskId
     */
    fun getOrderDetail(orderId: String, callback: BMResultCallback<OrderDetailBean>): Int

}
