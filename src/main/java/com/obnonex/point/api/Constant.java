/*
 * Holds the points endpoints: a base URL and relative paths that PointService puts in its request
 * annotations, so Retrofit resolves them against its configured base.
 */
package com.obnonex.point.api;

public interface Constant {

    public static final String BASE_URL = "https://mp.points-service.example/app-mp/";

    /**
     * 积分记录请求
     */
    public static final String POINT_RECORD_URL = "uais/1.0/pointsRecordsSearchV2";
    /**
     * 即将过期
     */
    public static final String EXPIRE_POINT_URL = "uais/1.0/expirePointsSearch";
    /**
     * 积分
     */
    public static final String PONINT_INFO_URL = "uais/1.1/fetchCcmUserInfoV2";
}
