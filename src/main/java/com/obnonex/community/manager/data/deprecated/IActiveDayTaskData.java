/*
 * Describes one daily task for display: name, icon, type, status, button text, points, count,
 * guidance and percent. Window status is its only settable field, and the two string constants
 * hold key names.
 */
package com.obnonex.community.manager.data.deprecated;

public interface IActiveDayTaskData {

    String KEY_TASK_LIST = "tasks";
    String KEY_DESC = "desc";

    String getTaskName();

    String getTaskIcon();

    int getTaskType();

    int getTaskStatus();

    String getTaksButtonDescription();

    int getPoints();

    int getCount();

    String getUserGuidance();

    int getWindowStatus();

    void setWindowStatus(int windowStatus);

    /**
     * 进度
     */
    int getTaskPercent();

}
