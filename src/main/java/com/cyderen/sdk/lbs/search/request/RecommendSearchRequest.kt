/*
 * Builds a recommendation search around one coordinate. init throws IllegalArgumentException when
 * LocationUtil rejects the latitude or longitude. prepare() sets the recommend path on the signed
 * request and sends its headers with the request body through SearchApiService.recommendSearch.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.utils.LocationUtil
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.search.bean.SearchBean
import io.reactivex.Observable

/**
 *
 * @property lat Double  纬度
 * @property lng Double  经度
 * @property engine String?
 * @property poiId String?
 */
class RecommendSearchRequest(
    var lat: Double,
    var lng: Double,
) : LbsBaseRequest<List<SearchBean>>() {

    /**
     * Optional and null by default; they can be set after construction and, unlike lat and lng, go
     * unchecked.
     */
    var engine: String? = null
    var poiId: String? = null

    init {
        if (!LocationUtil.checkLat(lat)) {
            throw java.lang.IllegalArgumentException("lat is Illegal:${lat}")
        }
        if (!LocationUtil.checkLng(lng)) {
            throw java.lang.IllegalArgumentException("lng is Illegal:${lng}")
        }
    }

    override fun prepare(): Observable<ApiResult<List<SearchBean>>> {
        val signRequest = signRequest
        signRequest.api = "/v1/lbs-service/sdk/mobile/recommend"
        return SearchApiService.instance.recommendSearch(
            signRequest.headers,
            requestBody
        )
    }

    override fun configEventName() = "lbs_recommendSearch"
}
