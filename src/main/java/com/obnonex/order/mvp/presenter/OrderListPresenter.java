package com.obnonex.order.mvp.presenter;

import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.common.model.http.BaseObserver;
import com.obnonex.common.model.http.BaseResponseFun;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.order.bean.BaseOrderListApiBean;
import com.obnonex.order.bean.BaseRefundOrderBean;
import com.obnonex.order.bean.DriverInfo;
import com.obnonex.order.bean.PayResultBean;
import com.obnonex.order.bean.RoadRescueDetail;
import com.obnonex.order.constant.RNZConstant;
import com.obnonex.order.httpmanager.OrderDataManager;
import com.obnonex.order.mvp.contract.OrderListContract;
import com.welreria.mgbase.util.RxUtils;

import java.util.List;

/**
 * One presenter serves either the order list screen or the refund screen, depending on the
 * constructor used. The other view field stays null, so callers must only use the methods that
 * match the bound view.
 */
public class OrderListPresenter implements OrderListContract.Presenter {
     public OrderDataManager dataManager; //数据管理类
     /**
      * Shared by getOrderList and getRefundOrderList. It stays true until one of them succeeds, so
      * a failed first load leaves the next attempt treated as a first load.
      */
     boolean isFirst=true;
     public OrderListContract.View view;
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
        // Clears both views. Callbacks that arrive afterwards read these fields.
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
        // The endpoint is fixed here. The caller's url goes to the data manager as a separate
        // argument.
        dataManager.getOrderList("https://api.carorders.example/app-mp/uom/1.0/epOrdersV2", url, params)
                .compose(RxUtils.applySchedulers(view,isFirst))
                .flatMap(new BaseResponseFun<List<BaseOrderListApiBean>>())
                .subscribe(new BaseObserver<List<BaseOrderListApiBean>>(view) {
                    @Override
                    protected void onSuccess(List<BaseOrderListApiBean> responseBean) {
                        // 首次加载之后不再显示加载框
                        isFirst = false;
                        view.getOrderList(responseBean);
                    }

                    @Override
                    protected void error(int errorCode, String message,String info) {
                        // Only the message reaches the view; errorCode and info are dropped.
                        view.showNetError(message);
                    }
                });
    }

    @Override
    public void getRefundOrderList(PageInfo params) {
        dataManager.getRefundOrderList("https://api.carorders.example/app-mp/uom/1.0/epAfterSaleOrdersV2", params)
                .compose(RxUtils.applySchedulers(refundView,isFirst))
                .flatMap(new BaseResponseFun<List<BaseRefundOrderBean>>())
                .subscribe(new BaseObserver<List<BaseRefundOrderBean>>(refundView) {
                    @Override
                    protected void onSuccess(List<BaseRefundOrderBean> responseBean) {
                        // This flag is shared with getOrderList, so a successful refund load also
                        // changes how the next order list load is treated.
                        isFirst = false;
                        refundView.getRefundOrderList(responseBean);
                    }

                    @Override
                    protected void error(int errorCode, String message,String info) {
                        refundView.showNetError(message);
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
        dataManager.gotoPay(channel,orderId)
                .compose(RxUtils.applySchedulers(view,false))
                .flatMap(new BaseResponseFun<PayResultBean>())
                .subscribe(new BaseObserver<PayResultBean>(view) {
                    @Override
                    protected void onSuccess(PayResultBean responseBean) {
                        view.getPayUrl(responseBean);
                    }

                    @Override
                    protected void error(int errorCode, String message,String info) {
                        view.showToast(message);
                    }
                });
    }

    /**
     * 通过订单号获取滴滴订单详情
     * @param orderNo
     */
    @Override
    public void getDidiDetailUrl(String orderNo) {
        dataManager.getDidiOrderDetail(orderNo)
                .compose(RxUtils.applySchedulers(view))
                .flatMap(new BaseResponseFun<DriverInfo>())
                .subscribe(new BaseObserver<DriverInfo>(view) {
                    @Override
                    protected void onSuccess(DriverInfo responseBean) {
                        view.goToDidi(responseBean);
                    }

                    @Override
                    protected void error(int errorCode, String message,String info) {
                        view.errorDidi(message);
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
        dataManager.getRoadRescueDetail(empId, orderCode, roomNo)
                .compose(RxUtils.applySchedulers(view,false))
                .flatMap(new BaseResponseFun<RoadRescueDetail>())
                .subscribe(new BaseObserver<RoadRescueDetail>(view) {
                     @Override
                      protected void onSuccess(RoadRescueDetail responseBean) {
                        view.getRoadRescueDetail(responseBean);
                    }

                      @Override
                      protected void error(int errorCode, String message,String info) {
                        view.showToast(message);
                    }
                });
    }

    @Override
    public void getVehicleMallOrderUrl(String userId, String token) {
        dataManager.getVehicleMallUrl(userId, token)
                .compose(RxUtils.applySchedulers(view,false))
                .flatMap(new BaseResponseFun<String>())
                .subscribe(new BaseObserver<String>(view) {
                    @Override
                    protected void onSuccess(String responseBean) {
                        view.onVehicleMallUrlSuccess(responseBean);
                    }

                    @Override
                    protected void error(int errorCode, String message,String info) {
                        view.onVehicleMallUrlFail(message);
                    }
                });
    }

    @Override
    public void getFansBenefitsUrl(String memberId, String packNo, String orderNo) {
        dataManager.getFansBenefitsUrl(memberId, packNo, orderNo)
                .compose(RxUtils.applySchedulers(view,false))
                .subscribe(new BaseObserver<String>(view) {
                    @Override
                    protected void onSuccess(String responseBean) {
                        view.onFansBenefitsUrlSuccess(responseBean);
                    }

                    @Override
                    protected void error(int errorCode, String message,String info) {
                        view.onFansBenefitsUrlFail(message);
                    }
                });
    }

    @Override
    public void confirmFansBenefits(String memberId, String packNo, String orderNo) {
        dataManager.confirmReceiptFansBenefits(memberId, packNo, orderNo)
                .compose(RxUtils.applySchedulers(view,false))
                .subscribe(new BaseObserver<String>(view) {
                    @Override
                    protected void onSuccess(String responseBean) {
                        // Reports through the same callbacks as getFansBenefitsUrl, so the view
                        // cannot tell which of the two requests finished.
                        view.onFansBenefitsUrlSuccess(responseBean);
                    }

                    @Override
                    protected void error(int errorCode, String message,String info) {
                        view.onFansBenefitsUrlFail(message);
                    }
                });
    }

    @Override
    public void getAccessoriesMallUrl(String userId, String token, String orderNo) {
        dataManager.getAccessoriesMallUrl(userId,token,orderNo)
                .compose(RxUtils.applySchedulers(view,false))
                .subscribe(new BaseObserver<String>(view) {
                    @Override
                    protected void onSuccess(String responseBean) {
                        // The accessories mall result goes to the vehicle mall callbacks, tagged
                        // RNZConstant.ISVM. Failures use onVehicleMallUrlFail as well.
                        view.onVehicleMallOrderUrlSuccess(RNZConstant.ISVM, responseBean);
                    }

                    @Override
                    protected void error(int errorCode, String message,String info) {
                        view.onVehicleMallUrlFail(message);
                    }
                });
    }

    @Override
    public void confirmAccessoriesMall(String userId, String token, String orderNo) {
        dataManager.confirmAccessoriesMall(userId,token,orderNo)
                .compose(RxUtils.applySchedulers(view,false))
                .subscribe(new BaseObserver<String>(view) {
                    @Override
                    protected void onSuccess(String responseBean) {
                        // Same callbacks and tag as getAccessoriesMallUrl.
                        view.onVehicleMallOrderUrlSuccess(RNZConstant.ISVM, responseBean);
                    }
                    @Override
                    protected void error(int errorCode, String message,String info) {
                        view.onVehicleMallUrlFail(message);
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
        dataManager.getPrivatePileRepairOrder(orderNo,vin)
                .compose(RxUtils.applySchedulers(view,false))
                .subscribe(new BaseObserver<String>(view) {
                    @Override
                    protected void onSuccess(String responseBean) {
                        view.onPrivatePileRepairOrderSuccess( responseBean);
                    }
                    @Override
                    protected void error(int errorCode, String message,String info) {
                        view.showToast(message);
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
        dataManager.getPrivatePileInstallOrder(orderNo,vin)
                .compose(RxUtils.applySchedulers(view,false))
                .subscribe(new BaseObserver<String>(view) {
                    @Override
                    protected void onSuccess(String responseBean) {
                        // Installation results use the repair callback, the same as
                        // getPrivatePileRepairOrder.
                        view.onPrivatePileRepairOrderSuccess( responseBean);
                    }
                    @Override
                    protected void error(int errorCode, String message,String info) {
                        view.showToast(message);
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
        dataManager.getLiveDeliveryOrder(orderNo,userId,token)
                .compose(RxUtils.applySchedulers(view,false))
                .subscribe(new BaseObserver<String>(view) {
                    @Override
                    protected void onSuccess(String responseBean) {
                        view.onLiveDeliveryOrderSuccess(responseBean);
                    }
                    @Override
                    protected void error(int errorCode, String message,String info) {
                        view.showToast(message);
                    }
                });
    }

    /**
     * 直播交付退款订单详情
     * @param orderNo
     */
    @Override
    public void getLiveDliveryRefundOrderDetail(String orderNo){
        dataManager.getLiveDeliveryRefundOrder(orderNo)
                .compose(RxUtils.applySchedulers(refundView,false))
                .subscribe(new BaseObserver<String>(refundView) {
                    @Override
                    protected void onSuccess(String responseBean) {
                        refundView.onLiveDeliveryRefundOrderSuccess(responseBean);
                    }
                    @Override
                    protected void error(int errorCode, String message,String info) {
                        refundView.showToast(message);
                    }
                });
    }

    @Override
    public void getAccessoriesMallRefundOrderDetail(String userId, String token, String orderNo) {
        // Sends the same request as getAccessoriesMallUrl, but delivers the result to the refund
        // view's onAccessoriesMallSuccess.
        dataManager.getAccessoriesMallUrl(userId,token,orderNo)
                .compose(RxUtils.applySchedulers(refundView,false))
                .subscribe(new BaseObserver<String>(refundView) {
                    @Override
                    protected void onSuccess(String responseBean) {
                        refundView.onAccessoriesMallSuccess( responseBean);
                    }
                    @Override
                    protected void error(int errorCode, String message,String info) {
                        refundView.showToast(message);
                    }
                });
    }

    @Override
    public void onSubscribe(BaseView view) {
        // Forwards unchanged to the contract's default onSubscribe.
        OrderListContract.Presenter.super.onSubscribe(view);
    }

}
