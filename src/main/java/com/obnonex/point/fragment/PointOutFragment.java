package com.obnonex.point.fragment;

/**
 * 积分支出明细（事件 131079）
 */
public class PointOutFragment extends PointFragment {

    @Override
    protected int eventCode() {
        return 131079;
    }
}
