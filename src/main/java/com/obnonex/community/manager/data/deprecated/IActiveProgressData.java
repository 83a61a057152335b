/*
 * Bundles an overall task progress value and the week task items with tomorrow's bonus count,
 * tomorrow's sign-in points and a today-bonus flag.
 */
package com.obnonex.community.manager.data.deprecated;

import java.util.List;

public interface IActiveProgressData {

    List<IActiveWeekTaskData> getTaskItems();

    int getTaskProgress();

    int getTomorrowBonusCount();

    int getTomorrowSignInPoint();

    boolean isTodayBonus();
}
