/*
 * A read-only entry for one week task: status, order number, bonus, bonus-icon flag and point
 * reward.
 */
package com.obnonex.community.manager.data.deprecated;

public interface IActiveWeekTaskData {

    int getTaskStatus();

    boolean isShowBonusIcon();

    int getOrderNum();

    int getBonus();

    int getPointReward();

}
