/*
 * Declares the order confirmation contract: price, labour cost and coupon requests, two ways to
 * create an order, and dialogs shown around creation. createMaintenanceOrder and createOrder take
 * different request types. getServiceItemDtos and getServiceItemDtoss each build the item list for
 * one of those types from the same MaintainServiceEntiy. The View has a success and failure
 * callback for each request, plus loadLoginFail, which carries no message.
 */
package com.obnonex.appointmaintain.mvp.contract;

import android.text.InputFilter;

import com.obnonex.appointmaintain.adapter.provider.MaintainSecondNode;
import com.obnonex.appointmaintain.entiy.MaintainLevel1Item;
import com.obnonex.appointmaintain.entiy.MaintainServiceEntiy;
import com.obnonex.bean.remoterequest.service.CreateMaintainOrderReq;
import com.obnonex.bean.remoterequest.service.CreateOrderReq;
import com.obnonex.bean.remoterequest.service.MaintainCalTotalAmountReqBean;
import com.obnonex.bean.remoteresponse.service.MaintainCouponListResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainCreateOrderResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainLabourCostResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainPriceResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainServiceListResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface MaintainOrderComfirmContract {

    interface View extends BaseView {
        void calculateLabourSucess(MaintainLabourCostResponseBean data);

        void calculatePriceSucess(MaintainPriceResponseBean data);

        void calculatePriceFail(String errorString);

        /**
         * Usable coupons arrive together with an int count of the unavailable ones.
         */
        void loadCouponListSucess(List<MaintainCouponListResponseBean.DataBean.FindCouponItemCanUseBean> coupons, int unavailableCount);

        void loadCouponListFail(String error);

        void calculateLabourFail(String error);

        void createOrderSucess(MaintainCreateOrderResponseBean data);

        void createOrderFail(String error);

        void loadLoginFail();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Takes the parts list nested deep inside the service list response, typed as ArrayList.
         */
        void checkProduct(ArrayList<MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean.PartsBean> partsBeans);

        void calculatePrice(MaintainCalTotalAmountReqBean reqBean);

        void calculateLabourCost(String vin, String code, String mileage,String serviceCode);

        void createMaintenanceOrder(CreateMaintainOrderReq createMaintainOrderReq);

        void createOrder(CreateOrderReq createOrderReq);

        void getCouponList(List<MaintainLevel1Item> maintainLevel1Items);

        /**
         * Returns an Android InputFilter, the type a text field uses to restrict what can be
         * entered.
         */
        InputFilter getInputFilter();

        List<CreateMaintainOrderReq.ReservationServiceItemDto> getServiceItemDtos(MaintainServiceEntiy maintainServiceEntiy);

        List<CreateOrderReq.CreateOrderBean.ReservationServiceItemDtosBean> getServiceItemDtoss(MaintainServiceEntiy maintainServiceEntiy);

        /**
         * Each dialog method is overloaded on the two order request types, and every variant also
         * receives a branch phone string.
         */
        void showExceedingAvailableDialog(CreateMaintainOrderReq createMaintainOrderReq, String branchPhone);

        void showExceedingAvailableDialog(CreateOrderReq createOrderReq, String branchPhone);

        void showExceedingBusinessDialog(CreateMaintainOrderReq createMaintainOrderReq, String branchPhone);

        void showExceedingBusinessDialog(CreateOrderReq createOrderReq, String branchPhone);

        /**
         * Turns the selected MaintainSecondNode list into one String.
         */
        String getServiceItems(List<MaintainSecondNode> selectedServiceList);
    }
}
