/*
 * Route path of the NPS pop-up under RWCommunityFeedback; the data key matches MG's.
 */
package com.rm.module.feedback.sdk.route.rw;

public interface RoutePath {
    interface Nps{

        /*nps*/
        String PATH_FEEDBACK_NPS = "/RWCommunityFeedback/showPopView";

        String FEEDBACK_NPS_COMPONENT_DATA = "feedback_nps_component_data";
    }

}
