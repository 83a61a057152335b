/*
 * Constants for guard features: a save-success marker, two detection type names, three sensitivity
 * levels, and three alert levels numbered 0 to 2.
 */
package com.obnonex.carcontrol.guard;

public interface GuardConstants {

    String CONFIG_SAVE_SUCCESS = "success";

    String SUSPICIOUSMAN_DETECTION = "SUSPICIOUSMAN_DETECTION";
    String VIOLATION_TICKET_DETECTION = "VIOLATION_TICKET_DETECTION";

    String SENSITIVITY_HIGH = "HIGH";
    String SENSITIVITY_MEDIUM = "MEDIUM";
    String SENSITIVITY_LOW = "LOW";

    int ALERT_LEVEL_DANGER = 0; // 危险
    int ALERT_LEVEL_WARN = 1; // 警告
    int ALERT_LEVEL_POLICE = 2; // 警察

}
