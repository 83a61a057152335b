/*
 * Contract for the list of users behind a like notification: the presenter fetches a page for a
 * type string, and the view shows rows or an empty state.
 */
package com.obnonex.message.mvp.contract;

import com.obnonex.bean.message.AttentionInfo;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

public interface MessagePriseListContract {
    interface Presenter extends BasePresenter<View> {
        void getPrisesList(String type, int pageIndex);
    }

    interface View extends BaseView {

        void showNoData(boolean show);

        void showPrises(List<AttentionInfo.RowsBean> rowsBeans, int currentPage);

        void netError();
    }
}
