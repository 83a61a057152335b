/*
 * Path strings under which feedback services register: the NPS API provider, screenshot
 * interceptor and screenshot page config.
 */
package com.rm.module.feedback.sdk.constants;

public interface Services {

    /*服务注册 组件 nps*/
    String FEEDBACK_NPS_API_SERVICE_PROVIDER = "/feedback/nps/api/service";

    String FEEDBACK_SCREEN_SHOT_SERVICE = "/feedback/screenshot/interceptor";

    String FEEDBACK_SCREEN_SHOT_PAGE_CONFIG = "/feedback/screenshot/page/config";
}
