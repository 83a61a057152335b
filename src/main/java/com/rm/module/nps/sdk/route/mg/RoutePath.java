package com.rm.module.nps.sdk.route.mg;

import androidx.annotation.Keep;

/**
 * 路由path定义
 *
 */
public interface RoutePath {


    /**
     * NPS反馈页面
     */
    interface Nps {

        /**
         * 订阅/返回的所属模块data字段key
         */
        @Keep
        String FEEDBACK_NPS_COMPONENT_DATA = "feedback_nps_component_data";

        /**
         * feedback nps
         */
        @Keep
        String PATH_FEEDBACK_NPS = "/MGFeedback/showPopView";


    }
}
