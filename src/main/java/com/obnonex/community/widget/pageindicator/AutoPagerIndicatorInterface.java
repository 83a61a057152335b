package com.obnonex.community.widget.pageindicator;

/**
 * 轮播图指示器接口
 */
public interface AutoPagerIndicatorInterface {
    //设置数量
    void setCount(int count);

    //设置当前
    void setCurrentIndicator(int index);
}
