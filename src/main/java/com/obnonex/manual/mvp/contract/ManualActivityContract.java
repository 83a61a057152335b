/*
 * Declares the MVP pair for the manual screen. The presenter fetches the user's vehicle list and
 * the manuals for one chosen vehicle. The view receives each list or an error code, and manual
 * errors also carry that vehicle's VIN.
 */
package com.obnonex.manual.mvp.contract;

import com.obnonex.bean.remoteresponse.mine.ManualListResponBean;
import com.obnonex.bean.remoteresponse.mine.ManualVinListResponBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

public interface ManualActivityContract {

    interface Presenter extends BasePresenter<View> {

        void getVinList();

        void getEbookList(ManualVinListResponBean.DataBean.VinDataBean vinData);
    }

    interface View extends BaseView {

        void loadVinList(List<ManualVinListResponBean.DataBean.VinDataBean> vinData);

        void loadVinError(String code);

        void loadManualList(List<ManualListResponBean.DataBean.ManualDataBean> manualDataBeans);

        void loadManualError(String vin, String code);
    }
}
