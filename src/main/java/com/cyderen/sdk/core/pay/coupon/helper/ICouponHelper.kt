package com.cyderen.sdk.core.pay.coupon.helper

import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.pay.base.IBaseHelper
import com.cyderen.sdk.core.pay.coupon.bean.BusinessTypeBean
import com.cyderen.sdk.core.pay.coupon.bean.CouponCountBean
import com.cyderen.sdk.core.pay.coupon.bean.CouponExchangeBean
import com.cyderen.sdk.core.pay.coupon.bean.CouponListDataBean

/**
 * 卡券助手
 */
interface ICouponHelper : IBaseHelper{

    /**
     * 兑换商品包
     *
     * @param packageCdkey 产品包兑换码
     * @return TaskId
     */
    @Throws(RuntimeException::class)
    fun exchangePackage(packageCdkey: String, callback: BMResultCallback<CouponExchangeBean>): Int

    /**
     * 获取业务类型列表
     *
     * @return TaskId
     */
    @Throws(RuntimeException::class)
    fun getBusinessTypeList(callback: BMResultCallback<List<BusinessTypeBean>>): Int

    /**
     * 获取卡券列表
     *
     * @param businessType 业务类型，默认为"0"
     * @param status 卡券状态，默认为null
     * @param pageNo 页码
     * @param pageSize 每页条数
     * @return TaskId
     */
    @Throws(RuntimeException::class)
    fun queryCouponList(businessType: String = "0", status: Int? = null, pageNo: Int, pageSize: Int, callback: BMResultCallback<CouponListDataBean>): Int

    /**
     * 获取卡券数量
     *
     * @return TaskId
     */
    @Throws(RuntimeException::class)
    fun getCouponCount(callback: BMResultCallback<CouponCountBean>): Int

    /**
     * 标记卡券未读为已读
     *
     * @return TaskId
     */
    @Throws(RuntimeException::class)
    fun updateCouponRead(callback: BMResultCallback<Boolean>): Int
}
