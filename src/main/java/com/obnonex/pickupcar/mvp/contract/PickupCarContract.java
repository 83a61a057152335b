/*
 * Groups the MVP contracts for the car pickup and delivery screens, each a presenter interface
 * paired with a view interface. A presenter declares the requests a screen can start, and its view
 * declares the callbacks that bring back data, empty states or error messages. Some presenters
 * bind their view type through BasePresenter's type parameter, while later ones extend the raw
 * BasePresenter. The coupon presenter and view form a shared base that both apply flows extend, so
 * every apply view also receives coupon counts.
 */
package com.obnonex.pickupcar.mvp.contract;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.obnonex.bean.remoterequest.pickupcar.SavePraiseInfoRequestBean;
import com.obnonex.bean.remoteresponse.service.MaintainDetailResponBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.pickupcar.entity.CancelOrderResponseBean;
import com.obnonex.pickupcar.entity.CreateOrderResponseBean;
import com.obnonex.pickupcar.entity.DeleteHistoryAddressResponseBean;
import com.obnonex.pickupcar.entity.FindMaintenanceBookingOrderByUserResponseBean;
import com.obnonex.pickupcar.entity.GetCancelReasonListResponseBean;
import com.obnonex.pickupcar.entity.GetPraiseInfoResponseBean;
import com.obnonex.pickupcar.entity.OrderDetailResponseBean;
import com.obnonex.pickupcar.entity.OrderPriceResponseBean;
import com.obnonex.pickupcar.entity.PickupCarCouponResponBean;
import com.obnonex.pickupcar.entity.PickupMapPathResponseBean;
import com.obnonex.pickupcar.entity.RefundDetailResponseBean;
import com.obnonex.pickupcar.entity.SavePraiseInfoResponseBean;
import com.obnonex.pickupcar.entity.SendTimeRegionResponseBean;
import com.obnonex.pickupcar.entity.SupportCityResponseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  说明 ：契约文件
 */

public interface PickupCarContract {

    /**
     * The intro screen makes one request, answered by either the data callback or the
     * error-message callback of PickupCarIntroView.
     */
    interface PickupCarIntroPresenter extends BasePresenter<PickupCarIntroView> {
        void findMaintenanceBookingOrderByUser();
    }

    interface PickupCarIntroView extends BaseView {
        void callbackMaintenanceBookingOrderByUser(FindMaintenanceBookingOrderByUserResponseBean.DataBean bean);

        void callbackMaintenanceBookingOrderByUserError(String msg);
    }

    interface PickupCarMainPagePresenter extends BasePresenter<PickupCarMainPageView> {
        /**
         * The order list returns through showOrderList, or through showOrderListEmpty when there
         * is nothing to show.
         */
        void findOrderList(boolean isNeedLoading);
    }

    interface PickupCarMainPageView extends BaseView {
        void showOrderList(List<MaintainDetailResponBean.DataBean> list);

        void showOrderListEmpty();
    }

    /**
     * T is declared, but the BasePresenter binding is fixed to PickupCarChooseCouponView, so
     * subinterfaces passing their own view as T still attach the base view type.
     */
    interface PickupCarChooseCouponPresenter<T extends PickupCarChooseCouponView> extends BasePresenter<PickupCarChooseCouponView> {
        /**
         * 显示可用优惠券
         */
        void showCouponList();
    }


    interface PickupCarChooseCouponView extends BaseView {

        /**
         * A coupon count is reported through showExistsCoupon, and the no-coupon case through
         * showEmptyCoupon.
         */
        void showExistsCoupon(int count);

        void showEmptyCoupon();

    }


    interface PickupCarApplyPresenter extends PickupCarChooseCouponPresenter<PickupCarApplyView> {

        /**
         * The parameters named s and s1 are told apart only by their position among many Strings,
         * so argument order must match the implementation.
         */
        void getTimeRegion(String cityCode, String s, String lat, String lon, String enterTime, String s1, String useSp4sCarWash);

        void addHistoryAddress(String cityCode, String pickAddr, String address2, String lon, String s);

        void getHistoryAddress();

        void getMaintainCoupons();

        /**
         * Unlike the send-car variant, this takes the car-wash flag as a boolean and couponId as a
         * boxed Integer, so callers may pass null.
         */
        void getPickOrderPrice(String cityCode, String address2, String lat,
                               String lon, String sendTimeSpId, boolean isUseSp4sCarWash, Integer couponId);

        void initData();
    }

    /**
     * Extends the coupon view, so one implementation serves both the coupon callbacks and the
     * apply-screen callbacks below.
     */
    interface PickupCarApplyView extends PickupCarChooseCouponView {


        void showTimeRegion(List<SendTimeRegionResponseBean.DateBean> mTimeRegionList);

        void showHistoryAddress(List<PoiItem> dataBeans);

        void showOrderPrice(OrderPriceResponseBean.DataBeanX bean);

        void showCouponsList(List<PickupCarCouponResponBean.DataBean.FindCouponItemCanUseBean> list);

        void showAddressSuccess();
    }

    /**
     * Passes PickupCarApplyView as T, not PickupCarSendCarApplyView.
     */
    interface PickupCarSendCarApplyPresenter extends PickupCarChooseCouponPresenter<PickupCarApplyView> {

        /**
         * Nine positional String parameters, with lon appearing twice under different names; the
         * compiler cannot catch swapped arguments here.
         */
        void getTimeRegion(String o, String cityCode, String s, String lon, String s1, String lat, String lon1, String useSp4sCarWash, String hoursOfServicesNum);

        void addHistoryAddress(String cityCode, String distribution, String s, String lon, String address);

        void getHistoryAddress();

        void getMaintainCoupons();

        /**
         * Here isUseSp4sCarWash is a String, unlike the boolean in
         * PickupCarApplyPresenter.getPickOrderPrice.
         */
        void getPickOrderPrice(String cityCode, String userAddr, String s, String s1, String maintainTimeSpId, String isUseSp4sCarWash);

        void getSendOrderPrice(String cityCode, String s, String s1, String s2, String sendTimeSpId, String isUseSp4sCarWash);

        void refreshMaintainCoupons();

        void deleteHistoryAddress(String id);

        /**
         * Sixteen String parameters, with lon before lat and hoursOfServicesNum last; callers must
         * keep this exact order.
         */
        void createPickUpdOrder(String useSp4sCarWash, String cityCode, String userName,
                                String mobile, String carLicense, String lon, String lat, String receiverAddr, String addrRemark,
                                String requireRemark, String maintainTimeSpId, String maintainTime, String plusWork, String carBrand, String couponId, String hoursOfServicesNum);

        /**
         * The same layout as createPickUpdOrder, with orderType appended as the seventeenth
         * String.
         */
        void createSendToOrder(String useSp4sCarWash, String cityCode, String receiverName,
                               String receiverMobile, String carLicense, String lon, String lat, String receiverAddr,
                               String addrRemark, String requireRemark, String maintainTimeSpId, String maintainTime, String plusWork, String carBrand, String couponId, String hoursOfServicesNum, String orderType);

        void initData();
    }

    /**
     * Adds callbacks for address deletion, pickup-time errors, empty time regions, created orders
     * and order details to the apply-screen set.
     */
    interface PickupCarSendCarApplyView extends PickupCarChooseCouponView {

        void showTimeRegion(List<SendTimeRegionResponseBean.DateBean> mTimeRegionList);

        void showHistoryAddress(List<PoiItem> dataBeans);

        void showOrderPrice(OrderPriceResponseBean.DataBeanX bean);

        void showCouponsList(List<PickupCarCouponResponBean.DataBean.FindCouponItemCanUseBean> list);

        void showAddressSuccess();

        void callbackDeleteHistoryAddress(DeleteHistoryAddressResponseBean.DataBean bean);

        void showPickupTimeError(String msg);

        void showCreateOrder(CreateOrderResponseBean.DataBeanX bean);

        void showOrderDetail(MaintainDetailResponBean.DataBean bean);

        void showTimeRegionEmpty(String result);
    }

    interface PickUpServiceSearchPresenter extends BasePresenter {
        void getSupportCity();
    }

    interface PickUpServiceSearchView extends BaseView {
        /**
         * Supported cities arrive grouped in a HashMap from a String key to a list of cities.
         */
        void showSupportCity(HashMap<String, ArrayList<SupportCityResponseBean.CityBean>> data);
    }

    interface PickUpCheckCommentPresenter extends BasePresenter {
        void getPraiseInfo(String orderNo);
    }

    interface PickUpCheckCommentView extends BaseView {
        void callbackPraiseInfo(GetPraiseInfoResponseBean.DataBean bean);
    }

    interface PickUpCommentPresenter extends BasePresenter {
        /**
         * qid, aid and isAnonymous are passed as ints, so the anonymity choice is an int rather
         * than a boolean.
         */
        void savePraiseInfo(String orderNo, int qid, int aid, String problem, int isAnonymous, SavePraiseInfoRequestBean.Type type);
    }

    interface PickUpCommentView extends BaseView {
        void callbackSavePraiseInfo(SavePraiseInfoResponseBean.DataBean dataBean);
    }

    interface PickUpOrderDetailPresenter extends BasePresenter {
        void getOrderDetail(String id);

        /**
         * Cancellation takes the order id, a type and a free-text reason, all as Strings; its
         * result comes back through loadCancelOrderSucess.
         */
        void cancelOrder(String id, String type, String reason);

        void getOrderCarPic(String orderId);

        void getCancelReasonList(String id);

        void callPhone(String phone);
    }

    interface PickUpOrderDetailView extends BaseView {
        void loadOrderDetailSucess(OrderDetailResponseBean.DataBean.DataBeanX datas);

        void loadCancelOrderSucess(CancelOrderResponseBean.DataBean dataBean);

        void loadOrderDetailFail(String info);
    }

    interface PickUpRefundApplyPresenter extends BasePresenter {
        /**
         * A refund sends a reason id from the list that getRefundReasonList returns, plus
         * free-text content.
         */
        void refundOrder(String id, String reasonId, String content);

        void getRefundReasonList();
    }

    interface PickUpRefundApplyView extends BaseView {
        /**
         * Refund reasons reuse the cancel-reason response type, and a successful refund reuses the
         * cancel-order response type.
         */
        void showRefundReasonList(GetCancelReasonListResponseBean.DataBean data);

        void showRefundOrderSucess(CancelOrderResponseBean.DataBean data);
    }

    interface PickUpServiceMapSearchView extends BaseView {
        /**
         * Returns the device location as the AMapLocation produced by requestMyLocation.
         */
        void showMyLocation(AMapLocation data);
    }

    interface PickUpServiceSearchMapPresenter extends BasePresenter {
        void requestMyLocation();
    }

    interface PickUpServiceRefundDetailPresenter extends BasePresenter {
        void getRefundDetail(String orderId);
    }

    interface PickUpServiceRefundDetailView extends BaseView {
        void showRefundDetail(RefundDetailResponseBean.DataBean data);
    }
    interface PickUpServiceMapPathPresenter extends BasePresenter {
        void requestMyLocation();

        /**
         * Driver positions are fetched by driver id; the view receives the position data together
         * with a car number.
         */
        void getDriverPositionInfo(String driverId);
    }

    interface PickUpServiceMapPathView extends BaseView {
        /**
         * Implementers must match the method name exactly as written, laodPositionInfoSucess.
         */
        void laodPositionInfoSucess(PickupMapPathResponseBean.DataBeanX.DataBean bean,String carNo);
    }
}
