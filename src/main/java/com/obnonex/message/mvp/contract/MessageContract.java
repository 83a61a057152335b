/*
 * Contract for the category message lists: the presenter queries one category page by page and
 * marks messages read, and the view receives each page together with its page number.
 */
package com.obnonex.message.mvp.contract;

import com.obnonex.bean.message.QueryMessageByUserResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

public interface MessageContract {

    interface Presenter extends BasePresenter<View> {

        void queryMessageByUser(int cateType,int currentPage,int pageSize);

        void updateMessage(int msgId);

        void onOrderItemClick(int position, QueryMessageByUserResponseBean.DataBean dataBean);
    }

    interface View extends BaseView {

        void showNoData(boolean show);

        void showOrderData(List<QueryMessageByUserResponseBean.DataBean> list,int currentPage);

        void netError();

    }
}
