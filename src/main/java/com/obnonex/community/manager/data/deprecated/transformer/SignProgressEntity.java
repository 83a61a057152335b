package com.obnonex.community.manager.data.deprecated.transformer;

import com.obnonex.community.manager.data.deprecated.IActiveProgressData;
import com.obnonex.community.manager.data.deprecated.IActiveWeekTaskData;

import java.util.ArrayList;
import java.util.List;

/**
 * 本周签到进度（community/signTask/querySignProgress 的 data）
 */
public class SignProgressEntity implements IActiveProgressData {

    private List<WeekTaskEntity> taskItems;
    /** 已连续签到天数 */
    private int taskProgress;
    private int tomorrowBonusCount;
    private int tomorrowSignInPoint;
    private boolean todayBonus;

    @Override
    public List<IActiveWeekTaskData> getTaskItems() {
        return taskItems == null ? new ArrayList<>() : new ArrayList<>(taskItems);
    }

    @Override
    public int getTaskProgress() {
        return taskProgress;
    }

    @Override
    public int getTomorrowBonusCount() {
        return tomorrowBonusCount;
    }

    @Override
    public int getTomorrowSignInPoint() {
        return tomorrowSignInPoint;
    }

    @Override
    public boolean isTodayBonus() {
        return todayBonus;
    }

    /**
     * 一周中的一天：taskStatus 1 已签到，0 今天，2 未签到；orderNum 第几天
     */
    public static class WeekTaskEntity implements IActiveWeekTaskData {

        private int taskStatus;
        private boolean showBonusIcon;
        private int orderNum;
        private int bonus;
        private int pointReward;

        @Override
        public int getTaskStatus() {
            return taskStatus;
        }

        @Override
        public boolean isShowBonusIcon() {
            return showBonusIcon;
        }

        @Override
        public int getOrderNum() {
            return orderNum;
        }

        @Override
        public int getBonus() {
            return bonus;
        }

        @Override
        public int getPointReward() {
            return pointReward;
        }
    }
}
