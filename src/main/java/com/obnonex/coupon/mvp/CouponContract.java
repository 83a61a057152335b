/*
 * Declares the MVP contracts for the coupon screens. Each View interface lists the callbacks a
 * presenter calls once a request finishes, and each presenter interface lists the requests a
 * screen can start. Outcomes reach a view through a success method or through a failure method
 * that takes an error code and a message. Three of the views also have a separate netError
 * callback. Every presenter interface extends BasePresenter; the shown presenters implement its
 * destroy by dropping their view reference, after which late responses are ignored.
 */
package com.obnonex.coupon.mvp;

import android.app.Activity;

import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoteresponse.coupon.CouponCancelOrderResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponCenterListResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponCreateOrderResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponItemDetailResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponListItemResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponOrderDetailResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponRefundDetailResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponRefundResponseBean;
import com.obnonex.bean.remoteresponse.coupon.FreeCouponResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.coupon.activity.MyCouponActivity;
import com.obnonex.widget.localbean.MenuItemBean;

import java.math.BigDecimal;
import java.util.List;

public interface CouponContract {
    /**
     * Driven by CouponListPresenter when that presenter is built with this view. getActivity
     * returns the concrete MyCouponActivity rather than a plain Activity.
     */
    interface CouponTypeView extends BaseView {
        /**
         * errorCode is either a server code or a StandardCallSystemManager.RetCode value. errorMsg
         * is an empty string when the presenter creates the failure itself, as for missing data.
         */
        void showFailedCouponType(String errorCode, String errorMsg);

        void showSuccessCouponType(List<MenuItemBean> beanList);

        void netError();

        MyCouponActivity getActivity();
    }

    /**
     * Serves both the coupon list request and the token step done before a redirect. The presenter
     * uses getActivity as the context for its toasts.
     */
    interface CouponListView extends BaseView {
        void showSuccessCouponList(List<CouponListItemResponseBean.DataBean.ResultBean> beanList);

        void showFailedCouponList(String errorCode, String errorMsg);

        void netError();

        /**
         * Receives the redirect URL given to tutaiAuthLogin together with the token, whether that
         * token was read from local storage or freshly fetched.
         */
        void callbackTutaiAuthLogin(String redirectUrl, String pidToken);

        Activity getActivity();
    }

    /**
     * One view serves the three requests of DetailPresenter. Each request has its own success and
     * failure pair, so every result arrives on the callback of the request that produced it.
     */
    interface CouponDetailView extends BaseView {
        void showSuccessCouponDetail(CouponItemDetailResponseBean.DataBean bean);

        void showFailedCouponDetail(String errorCode, String errorMsg);

        /**
         * Gets the same DataBean type as showSuccessCouponDetail, but only from the buy-detail
         * request.
         */
        void showSuccessBuyCouponDetail(CouponItemDetailResponseBean.DataBean bean);

        void showFailedBuyCouponDetail(String errorCode, String errorMsg);

        void showSuccessFreeCoupon(FreeCouponResponseBean.DataBean bean);

        void showFailedFreeCoupon(String errorCode, String errorMsg);
    }

    /**
     * Driven by CouponCenterPresenter. netError is reached only from the list request, not from
     * the free coupon request.
     */
    interface CouponCenterView extends BaseView {
        void showSuccessCouponCenter(List<CouponCenterListResponseBean.DataBean.ResultBean> beenList);

        void showFailedCouponCenter(String errorCode, String errorMsg);

        void netError();

        void showSuccessFreeCoupon(FreeCouponResponseBean.DataBean bean);

        void showFailedFreeCoupon(String errorCode, String errorMsg);
    }

    interface CouponOrderCreateView extends BaseView {
        void showSuccessCouponCreateOrderResult(CouponCreateOrderResponseBean.DataBean bean);

        void showFailedCouponCreateOrderResult(String errorCode, String errorMsg);
    }

    interface CouponOrderDetailView extends BaseView {
        void showSuccessCouponOrderDetail(CouponOrderDetailResponseBean.DataBean bean);

        void showFailedCouponOrderDetail(String errorCode, String errorMsg);

        /**
         * Refund and cancel results arrive as whole response beans rather than as their DataBean.
         */
        void orderRefundSuccess(CouponRefundResponseBean bean);

        void orderRefundFailed(String errorCode, String errorMsg);

        void showSuccessCouponCancelOrder(CouponCancelOrderResponseBean bean);

        void showFailedCouponCancelOrder(String errorCode, String errorMsg);
    }


    interface CouponOrderRefundDetailView extends BaseView {
        void showSuccessCouponOrderRefundDetail(CouponRefundDetailResponseBean bean);

        void showFailedCouponOrderRefundDetail(String errorCode, String errorMsg);
    }


    /**
     * Implemented by CouponListPresenter. It reports getCouponTypeAndCount to CouponTypeView and
     * reports getCouponList and tutaiAuthLogin to CouponListView; gotoCouponDescription uses no
     * view.
     */
    interface CouponPresenter extends BasePresenter {

        void getCouponTypeAndCount();

        /**
         * All four arguments, pageInfo included, are passed unchanged to the data manager.
         */
        void getCouponList(int type, String regionCodes, int couponStatus, PageInfo pageInfo);

        void tutaiAuthLogin(String url);

        void gotoCouponDescription();
    }

    interface DetailPresenter extends BasePresenter {
        void getCouponDetailData(String couponId, int type);

        void getBuyCouponDetailData(String couponId);

        void getFreeCouponData(String couponId);
    }

    interface CouponCenterPresenter extends BasePresenter {
        void getCouponCenterData(int productType, int pageNumber);

        void getFreeCouponData(String couponId);
    }


    interface ICouponCreateOrderPresenter extends BasePresenter {
        /**
         * The four arguments are passed, in this order, to the data manager's couponCreateOrder.
         */
        void createCouponOrder(BigDecimal amount, String couponId, String regionCode, int publicPrice);
    }

    interface ICouponOrderDetailPresenter extends BasePresenter {
        void fetchCouponOrderDetail(String orderId);

        void applyRefundOrder(String orderId, String cancelReason);

        void cancelCouponOrder(String orderId, String couponId);

    }


    /**
     * Requests the refund details of one order; the matching view is CouponOrderRefundDetailView.
     */
    interface ICouponRefundOrderDetailPresenter extends BasePresenter {
        void getCouponRefundOrderDetail(String orderId);
    }

}
