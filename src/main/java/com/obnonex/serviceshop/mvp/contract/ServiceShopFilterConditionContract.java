/*
 * Condition filter: the view adds nothing to BaseView, and the presenter turns an int progress
 * into time text.
 */
package com.obnonex.serviceshop.mvp.contract;

import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

/**
 * 筛选-条件 view  and presenter
 */

public interface ServiceShopFilterConditionContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
        String progressToTime(int progress);

        int getTimeRange();
    }
}
