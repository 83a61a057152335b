package com.obnonex.carcontrol.bubble;

import android.content.Context;
import android.view.View;

/**
 * 气泡
 */

public interface IBubble {
    /**
     * 返回布局Id
     *
     * @return 布局Id
     */
    int getBubbleLayoutId();

    /**
     * 绑定气泡信息
     *
     * @param view 气泡GroundUI对应的view
     */
    void onBindBubble(View view);
    /**
     * Counterpart to onBindBubble; the caller supplies the Context used for hiding.
     */
    void hide(Context mContext);
}
