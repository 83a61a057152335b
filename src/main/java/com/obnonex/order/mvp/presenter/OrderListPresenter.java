/*
 * Drives the order screens. Each method asks OrderDataManager for data, runs the observable
 * through RxUtils.applySchedulers with a bound view, and lets a BaseObserver route success or
 * failure back to that view. Of the two constructors, one binds the order list View and the other
 * the RefundView, leaving the other field null, so an instance serves only the methods that report
 * to the view it was given. Many requests return a page address rather than data, and openPage
 * hands that to the router as an H5 page. The isFirst flag is shared by both list requests and
 * changes only when one of them succeeds.
 */
package com.obnonex.order.mvp.presenter;

import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.common.model.http.BaseObserver;
import com.obnonex.common.model.http.BaseResponseFun;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.bean.remoteresponse.order.OrderResponseBean.DataBean.OrdersBean;
import com.obnonex.bean.remoteresponse.order.PayResultResponseBean;
import com.obnonex.bean.remoteresponse.order.RefundResponseBean;
import com.welreria.mgbase.util.RouterManager;

import android.os.Bundle;
import com.obnonex.order.httpmanager.OrderDataManager;
import com.obnonex.order.mvp.contract.OrderListContract;
import com.welreria.mgbase.util.RxUtils;

import java.util.List;

public class OrderListPresenter implements OrderListContract.Presenter {
     /**
      * Supplies every request below; both constructors set it.
      */
     public OrderDataManager dataManager; //数据管理类
     /**
      * Passed as the second applySchedulers argument by getOrderList and getRefundOrderList and
      * set to false by whichever of them first succeeds. A failed request leaves it true, so the
      * next attempt passes true again.
      */
     boolean isFirst=true;
     /**
      * Set only by the View constructor and null on an instance built for refunds. Every method
      * that reports to it needs that constructor.
      */
     public OrderListContract.View view;
     /**
      * Set only by the RefundView constructor. getRefundOrderList, getLiveDliveryRefundOrderDetail
      * and getAccessoriesMallRefundOrderDetail report here.
      */
     public OrderListContract.RefundView refundView;

    /**
     * 初始化view跟dataManager
     * @param view
     * @param dataManager
     */
    public OrderListPresenter(OrderListContract.View view, OrderDataManager dataManager){
        this.view = view;
        this.dataManager = dataManager;
    }
    /**
     * 初始化view跟dataManager
     * @param view
     * @param dataManager
     */
    public OrderListPresenter(OrderListContract.RefundView view, OrderDataManager dataManager){
        this.refundView = view;
        this.dataManager = dataManager;
    }

    /**
     * 解除view与presenter的绑定
     */
    @Override
    public void destroy() {
        // Clears both references whichever constructor was used. openPage is static and touches
        // neither.
        view = null;
        refundView = null;
    }

    /**
     * 获取订单列表
     * @param url
     * @param params
     */
    @Override
    public void getOrderList(String url, PageInfo params) {
        // A fixed endpoint address goes first and url is forwarded beside it with the page info.
        // flatMap through BaseResponseFun produces the List<OrdersBean> that BaseObserver delivers
        // to onSuccess.
        dataManager.getOrderList("https://api.carorders.example/app-mp/uom/1.0/epOrdersV2", url, params)
                .compose(RxUtils.applySchedulers(view,isFirst))
                .flatMap(new BaseResponseFun<List<OrdersBean>>())
                .subscribe(new BaseObserver<List<OrdersBean>>(view) {
                    @Override
                    protected void onSuccess(List<OrdersBean> responseBean) {
                        // 首次加载之后不再显示加载框
                        isFirst = false;
                        // The list goes to the view as received, including an empty one.
                        view.showOrderListView(responseBean);
                    }

                    @Override
                    protected void error(int errorCode, String message,String info) {
                        // The numeric code is passed as text, e.g. 500 becomes "500". netError is
                        // called after the message on every failure of this request.
                        view.showOrderError(String.valueOf(errorCode), message);
                        view.netError();
                    }
                });
    }

    @Override
    public void getRefundOrderList(PageInfo params) {
        // Same pattern as getOrderList but bound to refundView with a fixed after-sale endpoint.
        // Because isFirst is shared, a successful order list load has already turned it off for
        // this request.
        dataManager.getRefundOrderList("https://api.carorders.example/app-mp/uom/1.0/epAfterSaleOrdersV2", params)
                .compose(RxUtils.applySchedulers(refundView,isFirst))
                .flatMap(new BaseResponseFun<List<RefundResponseBean.DataBean>>())
                .subscribe(new BaseObserver<List<RefundResponseBean.DataBean>>(refundView) {
                    @Override
                    protected void onSuccess(List<RefundResponseBean.DataBean> responseBean) {
                        // Clears the same flag that getOrderList reads, so later loads of either
                        // list pass false.
                        isFirst = false;
                        refundView.showRefundOrderListView(responseBean);
                    }

                    @Override
                    protected void error(int errorCode, String message,String info) {
                        // Same failure handling as the order list: the code becomes text, then
                        // netError is called on the refund view.
                        refundView.showRefundOrderError(String.valueOf(errorCode), message);
                        refundView.netError();
                    }
                });
    }

    /**
     * 去支付
     * @param channel
     * @param orderId
     */
    @Override
    public void gotoPay(String channel,String orderId) {
        // Passes false rather than isFirst, so whether a list has loaded makes no difference to
        // this call.
        dataManager.gotoPay(channel,orderId)
                .compose(RxUtils.applySchedulers(view,false))
                .flatMap(new BaseResponseFun<PayResultResponseBean.DataBean>())
                .subscribe(new BaseObserver<PayResultResponseBean.DataBean>(view) {
                    @Override
                    protected void onSuccess(PayResultResponseBean.DataBean responseBean) {
                        // The pay result bean goes to the view as received; failures use
                        // getPaySignOrderFailed rather than showOrderError.
                        view.getPaySignOrderSuccess(responseBean);
                    }

                    @Override
                    protected void error(int errorCode, String message,String info) {
                        view.getPaySignOrderFailed(String.valueOf(errorCode), message);
                    }
                });
    }

    /**
     * 通过订单号获取滴滴订单详情
     * @param orderNo
     */
    @Override
    public void getDidiDetailUrl(String orderNo) {
        // The only method here that uses the one-argument applySchedulers overload. The string the
        // response yields is opened as a page.
        dataManager.getDidiOrderDetail(orderNo)
                .compose(RxUtils.applySchedulers(view))
                .flatMap(new BaseResponseFun<String>())
                .subscribe(new BaseObserver<String>(view) {
                    @Override
                    protected void onSuccess(String responseBean) {
                        openPage(responseBean);
                    }

                    @Override
                    protected void error(int errorCode, String message,String info) {
                        // Failure reuses the list screen's error callback, without netError.
                        view.showOrderError(String.valueOf(errorCode), message);
                    }
                });
    }

    /**
     * 获取道路救援详情
     * @param empId
     * @param orderCode
     * @param roomNo
     */
    @Override
    public void getRoadRescueDetail(String empId, String orderCode, String roomNo) {
        // The three identifiers are forwarded unchanged and in the same order. The resulting
        // string is treated as a page address.
        dataManager.getRoadRescueDetail(empId, orderCode, roomNo)
                .compose(RxUtils.applySchedulers(view,false))
                .flatMap(new BaseResponseFun<String>())
                .subscribe(new BaseObserver<String>(view) {
                     @Override
                      protected void onSuccess(String responseBean) {
                        openPage(responseBean);
                    }

                      @Override
                      protected void error(int errorCode, String message,String info) {
                        view.showOrderError(String.valueOf(errorCode), message);
                    }
                });
    }

    @Override
    public void getVehicleMallOrderUrl(String userId, String token) {
        // The user id and token go straight to the data manager; the returned string is opened as
        // a page.
        dataManager.getVehicleMallUrl(userId, token)
                .compose(RxUtils.applySchedulers(view,false))
                .flatMap(new BaseResponseFun<String>())
                .subscribe(new BaseObserver<String>(view) {
                    @Override
                    protected void onSuccess(String responseBean) {
                        openPage(responseBean);
                    }

                    @Override
                    protected void error(int errorCode, String message,String info) {
                        view.showOrderError(String.valueOf(errorCode), message);
                    }
                });
    }

    @Override
    public void getFansBenefitsUrl(String memberId, String packNo, String orderNo) {
        // No BaseResponseFun step here: the subscription takes a String directly from the composed
        // observable, and that string is opened as a page.
        dataManager.getFansBenefitsUrl(memberId, packNo, orderNo)
                .compose(RxUtils.applySchedulers(view,false))
                .subscribe(new BaseObserver<String>(view) {
                    @Override
                    protected void onSuccess(String responseBean) {
                        openPage(responseBean);
                    }

                    @Override
                    protected void error(int errorCode, String message,String info) {
                        view.showOrderError(String.valueOf(errorCode), message);
                    }
                });
    }

    @Override
    public void confirmFansBenefits(String memberId, String packNo, String orderNo) {
        // Uses the same three identifiers as getFansBenefitsUrl, but the result only signals
        // success.
        dataManager.confirmReceiptFansBenefits(memberId, packNo, orderNo)
                .compose(RxUtils.applySchedulers(view,false))
                .subscribe(new BaseObserver<String>(view) {
                    @Override
                    protected void onSuccess(String responseBean) {
                        // The returned string is ignored; the view is told only that receipt was
                        // confirmed.
                        view.confirmReceiptSuccess();
                    }

                    @Override
                    protected void error(int errorCode, String message,String info) {
                        view.showOrderError(String.valueOf(errorCode), message);
                    }
                });
    }

    @Override
    public void getAccessoriesMallUrl(String userId, String token, String orderNo) {
        // The same data manager request is also used by getAccessoriesMallRefundOrderDetail. This
        // method binds the order list view instead of the refund view.
        dataManager.getAccessoriesMallUrl(userId,token,orderNo)
                .compose(RxUtils.applySchedulers(view,false))
                .subscribe(new BaseObserver<String>(view) {
                    @Override
                    protected void onSuccess(String responseBean) {
                        openPage(responseBean);
                    }

                    @Override
                    protected void error(int errorCode, String message,String info) {
                        view.showOrderError(String.valueOf(errorCode), message);
                    }
                });
    }

    @Override
    public void confirmAccessoriesMall(String userId, String token, String orderNo) {
        // Mirrors confirmFansBenefits for the accessories mall, with a token in place of a pack
        // number.
        dataManager.confirmAccessoriesMall(userId,token,orderNo)
                .compose(RxUtils.applySchedulers(view,false))
                .subscribe(new BaseObserver<String>(view) {
                    @Override
                    protected void onSuccess(String responseBean) {
                        // As in confirmFansBenefits, the response text is dropped and only
                        // confirmReceiptSuccess is called.
                        view.confirmReceiptSuccess();
                    }
                    @Override
                    protected void error(int errorCode, String message,String info) {
                        view.showOrderError(String.valueOf(errorCode), message);
                    }
                });
    }

    /**
     * 私桩报修
     * @param orderNo
     * @param vin
     */
    @Override
    public void getPrivatePileRepairOrder(String orderNo, String vin){
        // Forwards the order number and VIN and opens the returned string as a page. Errors go to
        // showOrderError.
        dataManager.getPrivatePileRepairOrder(orderNo,vin)
                .compose(RxUtils.applySchedulers(view,false))
                .subscribe(new BaseObserver<String>(view) {
                    @Override
                    protected void onSuccess(String responseBean) {
                        openPage(responseBean);
                    }
                    @Override
                    protected void error(int errorCode, String message,String info) {
                        view.showOrderError(String.valueOf(errorCode), message);
                    }
                });
    }

    /**
     * 私桩安装
     * @param orderNo
     * @param vin
     */
    @Override
    public void getPrivatePileInstallOrder(String orderNo, String vin){
        // Same flow as getPrivatePileRepairOrder, differing only in the data manager call.
        dataManager.getPrivatePileInstallOrder(orderNo,vin)
                .compose(RxUtils.applySchedulers(view,false))
                .subscribe(new BaseObserver<String>(view) {
                    @Override
                    protected void onSuccess(String responseBean) {
                        openPage(responseBean);
                    }
                    @Override
                    protected void error(int errorCode, String message,String info) {
                        view.showOrderError(String.valueOf(errorCode), message);
                    }
                });
    }

    /**
     * 直播交付订单详情
     * @param orderNo
     * @param userId
     * @param token
     */
    @Override
    public void getLiveDliveryOrderDetail(String orderNo,String userId,String token){
        // The arguments are forwarded in the same order: order number, user id, token.
        dataManager.getLiveDeliveryOrder(orderNo,userId,token)
                .compose(RxUtils.applySchedulers(view,false))
                .subscribe(new BaseObserver<String>(view) {
                    @Override
                    protected void onSuccess(String responseBean) {
                        openPage(responseBean);
                    }
                    @Override
                    protected void error(int errorCode, String message,String info) {
                        view.showOrderError(String.valueOf(errorCode), message);
                    }
                });
    }

    /**
     * 直播交付退款订单详情
     * @param orderNo
     */
    @Override
    public void getLiveDliveryRefundOrderDetail(String orderNo){
        // Binds refundView for both scheduling and errors, so it needs an instance built with the
        // RefundView constructor.
        dataManager.getLiveDeliveryRefundOrder(orderNo)
                .compose(RxUtils.applySchedulers(refundView,false))
                .subscribe(new BaseObserver<String>(refundView) {
                    @Override
                    protected void onSuccess(String responseBean) {
                        openPage(responseBean);
                    }
                    @Override
                    protected void error(int errorCode, String message,String info) {
                        refundView.showRefundOrderError(String.valueOf(errorCode), message);
                    }
                });
    }

    @Override
    public void getAccessoriesMallRefundOrderDetail(String userId, String token, String orderNo) {
        // Calls the same getAccessoriesMallUrl request as getAccessoriesMallUrl. Here the refund
        // view handles scheduling and errors.
        dataManager.getAccessoriesMallUrl(userId,token,orderNo)
                .compose(RxUtils.applySchedulers(refundView,false))
                .subscribe(new BaseObserver<String>(refundView) {
                    @Override
                    protected void onSuccess(String responseBean) {
                        openPage(responseBean);
                    }
                    @Override
                    protected void error(int errorCode, String message,String info) {
                        refundView.showRefundOrderError(String.valueOf(errorCode), message);
                    }
                });
    }

    /**
     * 订单详情、评价等页面地址在 H5 页打开
     */
    private static void openPage(String url) {
        // Static and free of presenter state, so the page opens the same way whichever view is
        // bound.
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_ds_navigation_bar", true);
        bundle.putBoolean("key_ds_use_html_title", true);
        bundle.putString("key_ds_url", url);
        // Navigation goes through the router path with the bundle, carrying two true flags and the
        // address under key_ds_url.
        RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
    }

    @Override
    public void onSubscribe(BaseView view) {
        // Delegates to the contract's default onSubscribe with the view argument unchanged.
        OrderListContract.Presenter.super.onSubscribe(view);
    }

}
