/*
 * Pairs a view and a presenter for wifi packages, with the same view callbacks as the music flow
 * contract. The difference is that the paged list holds ItemPackageBean entries, loaded by
 * getWifiData and shown with the current page and a message.
 */
package com.obnonex.dataflow.mvp.contract;

import com.obnonex.bean.remoterequest.order.FlowRequestBean;
import com.obnonex.bean.remoteresponse.order.FlowBean;
import com.obnonex.dataflow.mvp.presenter.ItemPackageBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

public interface WifiContract {
    interface View extends BaseView {
        void refreshData(List<FlowBean.GoodsBean.GoodsSpecBean> goodsSpec);

        void fillingData(FlowBean flowBean);

        void setGoodName(String s);

        void setGversion(String s);

        void showWifiData(List<ItemPackageBean> goods, int currentPage, String message);
    }

    interface Presenter extends BasePresenter {
        void getWifiData(FlowRequestBean tokenRequestBean);
    }
}
