/*
 * Shared keys: a route path for the screenshot user-info service, plus server error codes kept as
 * strings.
 */
package com.rm.module.nps.common.inner;

public interface Constants {

    String SERVICE_SCREEN_SHOT_USER_INFO = "/feedback/screenshot/service/userInfo";

    interface ErrorCode {
        String NPS_REPEATED_SUBMISSION = "10060001"; // NPS 重复提交
    }
}
