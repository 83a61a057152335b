/*
 * Route path of the NPS pop-up page under MGFeedback, and its component-data key.
 */
package com.rm.module.feedback.sdk.route.mg;

public interface RoutePath {
    interface Nps{

        /*nps*/
        String PATH_FEEDBACK_NPS = "/MGFeedback/showPopView";

        String FEEDBACK_NPS_COMPONENT_DATA = "feedback_nps_component_data";
    }

}
