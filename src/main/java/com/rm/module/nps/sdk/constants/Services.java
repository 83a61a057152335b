/*
 * Route path strings used to look up the NPS API service, the screenshot page config and the
 * screenshot interceptor.
 */
package com.rm.module.nps.sdk.constants;

/**
 * 服务常量类
 */

public interface Services {

    String FEEDBACK_NPS_API_SERVICE_PROVIDER = "/feedback/nps/api/service";

    String FEEDBACK_SCREEN_SHOT_PAGE_CONFIG = "/feedback/screenshot/page/config";

    String FEEDBACK_SCREEN_SHOT_SERVICE = "/feedback/screenshot/interceptor";
}
