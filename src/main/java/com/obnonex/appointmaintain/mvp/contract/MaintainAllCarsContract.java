/*
 * Couples a view and a presenter for a service list: getMaintainServiceList takes service code,
 * dealer code and mileage as strings, and the View accepts a list of MaintainFirstNode entries or
 * an error string.
 */
package com.obnonex.appointmaintain.mvp.contract;

import com.obnonex.appointmaintain.adapter.provider.MaintainFirstNode;
import com.obnonex.appointmaintain.adapter.provider.MaintainSecondNode;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

public interface MaintainAllCarsContract {

    interface View extends BaseView {
        void loadServiceError(String error);

        void loadServiceListSucess(List<MaintainFirstNode> data);
    }

    interface Presenter extends BasePresenter<View> {

         /**
          * Takes a single MaintainSecondNode, while the list callback carries MaintainFirstNode
          * entries.
          */
         void checkProduct(MaintainSecondNode data);

        void getMaintainServiceList(String serviceCode,String dealerCode, String mileage);


    }
}
