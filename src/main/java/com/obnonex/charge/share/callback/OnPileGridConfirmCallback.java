package com.obnonex.charge.share.callback;

/**
 * 筛选选择
 */
public interface OnPileGridConfirmCallback {

    /**
     * 重置
     */
    void onFilterReset();

    /**
     * 接口回调 选择相应的选项
     *
     * @param type     电源类型
     * @param acquire  有卡无卡
     * @param region   区域
     * @param distance 距离
     * @param brand    品牌
     */
    void onConfirm(int type, int acquire, String region, int distance, String brand);

    /**
     * 关闭
     */
    void onFilterClose();

    /**
     * Applies only the region and distance choices, without power type, card or brand.
     */
    void onOrderSelect(String region, int distance);
}
