package com.obnonex.community.manager.data.dto.response;

import com.obnonex.community.manager.data.deprecated.IShareData;

/**
 * 资讯分享计数的结果：是否首次分享、得到的能量
 */
public class ServerShareResponseBean implements IShareData {

    private boolean firstShare;
    private int energy;

    @Override
    public boolean isFirstShare() {
        return firstShare;
    }

    @Override
    public int getEnergy() {
        return energy;
    }
}
