/*
 * Likes-message list contract, shaped like the comments one but built on MsgPraiseMeData: the
 * presenter loads pages, marks them read and resolves a tapped message's source.
 */
package com.obnonex.message.mvp.contract;

import com.obnonex.bean.message.MsgPraiseMeData;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

public interface MessageLikesContract {

    interface Presenter extends BasePresenter<View> {

        void queryMsgPraiseList(int currentPage, int pageSize);

        void updateMsgReadStatus();

        void queryMsgSourceParam(int position, MsgPraiseMeData.MsgBean msgBean);

        void onItemClick(int position, MsgPraiseMeData.MsgBean msgBean);

        void onItemChildClick(int position, MsgPraiseMeData.MsgBean msgBean);
    }

    interface View extends BaseView {
        void showLikesList(int currentPage, List<MsgPraiseMeData.MsgBean> msgBeans);

        void showNoData(boolean show);

        void netError();

        /**
         * Asks the view to redraw the row at this position after its bean's status changed.
         */
        void updateReadStatus(int position);

    }
}
