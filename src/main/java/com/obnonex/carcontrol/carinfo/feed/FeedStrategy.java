package com.obnonex.carcontrol.carinfo.feed;

/**
 * @apiNote 油电互车逻辑
 */
public interface FeedStrategy {
    /**
     * @return 是否启用 油电互车流程
     */
    boolean enableFeedStrategy();

    /**
     * @return 是否是油电互车代充
     */
    boolean hasFeedCharging(String call);

    /**
     * 修改是否是油电互车代充
     */
    void modifyFeedCharging(String call, boolean modify);

    /**
     * @return 下次是否显示油电互车提示的Pop
     */
    boolean needShowFeedPop(String call);

    /**
     * 修改下次是否显示油电互车提示的Pop
     */
    void modifyNeedShowFeedPop(String call, boolean modify);
}
