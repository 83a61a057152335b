/*
 * Holds one coupon record as flat mutable properties: what the coupon offers, such as a fixed
 * amount, a full-reduction amount or a discount with a cap, plus the order it applies to and the
 * amounts before and after deduction. Nothing here computes those amounts; other code sets and
 * reads them.
 */
package com.cyderen.sdk.core.pay.coupon.bean

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. The generated
 * equals and hashCode use all properties, so changing any var changes the hash.
 */
data class TickList(
    var ticketKey: String = "",
    var thirdKey: String = "",
    var isBast: String = "",
    var sponsor: String = "",
    var tts: String = "",
    var ticketName: String = "",
    var packageTicketType: Int = 0,
    var isBalance: Boolean = false,
    var logoUrl: String = "",
    var jumpUrl: String = "",
    var description: String = "",
    var packageCdkey: String = "",
    var bmId: String = "",
    var mobile: String = "",
    var oemCode: String = "",
    var vin: String = "",
    var oemUserId: String = "",

    //金额抵用券
    var ticketAmount: Double = 0.0,

    //满减券
    var fullReductionAmount: Double = 0.0,

    //折扣券
    var discount: Int = 0,

    var maxDiscountAmount: Int = 0,//上限金额

    var businessType: String = "",
    var orderTime: Long = 0,
    var orderId: String = "",
    var orderAmount: Double = 0.0,
    var deductionAmount: Double = 0.0,
    var actualAmount: Double = 0.0,//抵扣以后的金额
    var diffAmount: Double = 0.0,
    var useStatus: Int = 0,
    var enableStartTime: Long = 0,
    var enableEndTime: Long = 0,
    var createTime: Long = 0,
    var isRead: Int = 0,
    var businessTypeName: String = "",
    var couponContext: String = "",
    var dueFlag: Boolean = false,
    var oemList: String = "",
    var discountShow: String = "",
    var couponRuleShow: String = "",
    var couponOrderShow: String = "",
    var itemList: String = ""
)
