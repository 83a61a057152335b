/*
 * Comment-message list contract: the presenter loads pages and marks them read, and the view shows
 * a page, an empty state or a network error.
 */
package com.obnonex.message.mvp.contract;

import com.obnonex.bean.message.MsgListData;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

public interface MessageCommentsContract {

    interface Presenter extends BasePresenter<View> {

        void queryMsgCommentList(int currentPage, int pageNo, int pageSize);

        void updateMsgReadStatus();

        void queryMsgSourceParam(int position, MsgListData.MsgBean msgBean);

        void onItemClick(int position, MsgListData.MsgBean msgBean);

        void onItemChildClick(int position, MsgListData.MsgBean msgBean);
    }

    interface View extends BaseView {
        void showLikesList(int currentPage, List<MsgListData.MsgBean> msgBeans);

        void showNoData(boolean show);

        void netError();

        /**
         * Called after the presenter changes the status of the bean at this position, so the view
         * can redraw that row.
         */
        void updateReadStatus(int position);

    }
}
