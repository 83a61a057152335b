/*
 * Builds a nearby-search call. Construction fails unless category or keywords is given and both
 * coordinates pass LocationUtil. prepare() then sets the near-search path on the signed request
 * and sends its headers with the request body through SearchApiService.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.utils.LocationUtil
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.search.bean.SearchBeanWithExt
import io.reactivex.Observable

/**
 * 周边搜索
 * @param lat Double  纬度
 * @param lng Double  经度
 * @param userLoc String  当前地址: `City+GPS信号弱`
 * @param keywords String?      关键字
 * @param category String?
 */
@Suppress("DuplicatedCode")
class NearSearchRequest(
    var lat: Double,
    var lng: Double,
    var userLoc: String,
    var category: String? = null,
    var keywords: String? = null,
) :
    LbsBaseRequest<List<SearchBeanWithExt>>() {
    /**
     * Paging defaults to page 1 with 20 results; needUiTmpl and device are vals, so they stay
     * fixed.
     */
    var city: String? = null
    var pageIndex: Int = 1;
    var pageSize: Int = 20;
    var sort: Int = 1
    val needUiTmpl: Boolean = true
    val device: String = "android"

    init {
        // isNullOrEmpty covers null and empty alike, so keywords "cafe" with category null passes,
        // while both null throws.
        if ((keywords.isNullOrEmpty()) && (category.isNullOrEmpty())) {
            throw IllegalArgumentException("category & keywords can not be both empty")
        }

        // Checks run in init, so an instance with a rejected coordinate never exists.
        if (!LocationUtil.checkLat(lat)) {
            throw java.lang.IllegalArgumentException("lat is Illegal:${lat}")
        }
        if (!LocationUtil.checkLng(lng)) {
            throw java.lang.IllegalArgumentException("lng is Illegal:${lng}")
        }
    }

    override fun prepare(): Observable<ApiResult<List<SearchBeanWithExt>>> {
        val signRequest = signRequest
        signRequest.api = "/v1/lbs-service/sdk/near/search"
        return SearchApiService.instance.nearSearch(
            signRequest.headers,
            requestBody
        )
    }

    override fun configEventName() = "lbs_nearSearch"
}
