/*
 * Pairs a view and a presenter for the music flow list. A single presenter call loads goods from a
 * FlowRequestBean, and the view receives the spec list, the whole bean, the goods name and
 * version, and paged notices with the current page and a message.
 */
package com.obnonex.dataflow.mvp.contract;

import com.obnonex.bean.remoterequest.order.FlowRequestBean;
import com.obnonex.bean.remoteresponse.order.FlowBean;
import com.obnonex.dataflow.mvp.presenter.MyNoticeBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

public interface MusicFlowContract {
    interface View extends BaseView {
        void refreshData(List<FlowBean.GoodsBean.GoodsSpecBean> goodsSpec);

        void fillingData(FlowBean flowBean);

        void setGoodName(String s);

        void setGversion(String s);

        void showDataFlowData(List<MyNoticeBean.NoticesBean> goods, int currentPage, String message);
    }

    interface Presenter extends BasePresenter {
        void getFlowData(FlowRequestBean tokenRequestBean);
    }
}
