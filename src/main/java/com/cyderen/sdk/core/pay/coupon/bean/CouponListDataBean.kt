/*
 * Holds one page of coupon entries and paging counters, defaulting to null or zero.
 */
package com.cyderen.sdk.core.pay.coupon.bean

data class CouponListDataBean(
    // 当前页数据集合：
    var data: MutableList<TickList>? = null,

    // 当前页码数
    var pageNum: Int = 0,

    // 当前页条数
    var pageSize: Int = 0,

    // 总记录数
    var totalCount: Int = 0,

    // 总页数
    var totalPage: Int = 0
)
