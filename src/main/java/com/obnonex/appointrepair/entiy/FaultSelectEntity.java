package com.obnonex.appointrepair.entiy;

import java.util.List;

/**
 * 故障选择弹窗的数据：可选项、已选项、单选 / 多选（多选最多 maxCount 项）
 */
public class FaultSelectEntity {
    private boolean blSingleChoice;
    private int maxCount = 5;
    private List<BadPartBean> partBeanList;
    private List<BadPartBean> selectPartBeanList;

    public boolean isBlSingleChoice() {
        return blSingleChoice;
    }

    public void setBlSingleChoice(boolean blSingleChoice) {
        this.blSingleChoice = blSingleChoice;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public List<BadPartBean> getPartBeanList() {
        return partBeanList;
    }

    public void setPartBeanList(List<BadPartBean> partBeanList) {
        this.partBeanList = partBeanList;
    }

    public List<BadPartBean> getSelectPartBeanList() {
        return selectPartBeanList;
    }

    public void setSelectPartBeanList(List<BadPartBean> selectPartBeanList) {
        this.selectPartBeanList = selectPartBeanList;
    }
}
