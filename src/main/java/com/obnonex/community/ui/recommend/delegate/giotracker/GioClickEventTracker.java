package com.obnonex.community.ui.recommend.delegate.giotracker;

/**
 * Reports item clicks with business type, recommended flag (an int), position and jump type.
 */
public interface GioClickEventTracker {

    /**
     *
     * @param businessType 业务类型
     * @param isRecommended 是否推荐
     * @param operatePos 点击位置
     * @param operateType 跳转操作类型
     */
    void onItemClick(int businessType,  int isRecommended, String operatePos, int operateType);

}
