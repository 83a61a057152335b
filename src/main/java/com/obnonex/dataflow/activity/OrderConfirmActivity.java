/*
 * Shows the detail of one music or WiFi data order and lets the user pay for it or cancel it.
 * setUpData reads the order bean and VIN from the intent and asks the presenter for the order
 * detail. The presenter answers through showOrderDetailBeanData, which puts the order into a
 * single-item list and shows or hides the pay bar by status. Cancelling goes through a confirm
 * dialog to the presenter, and its result triggers a fresh detail request. Paying routes to the
 * confirm-order page with fields from the shown order, then closes this screen.
 */
package com.obnonex.dataflow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.bean.remoteresponse.order.MaintainDownOrderUrlResponseBean;
import com.obnonex.bean.remoteresponse.order.OrderDetailResponseBean;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.dataflow.R;
import com.obnonex.dataflow.R2;
import com.obnonex.dataflow.adapter.OrderConfirmMultAdapter;
import com.obnonex.dataflow.bean.MaintainOrderConfirmMultEntity;
import com.obnonex.dataflow.di.component.DaggerOrderConfirmActivityComponent;
import com.obnonex.dataflow.di.module.OrderConfirmActivityModule;
import com.obnonex.dataflow.dialog.ConfirmCancelOrderDialog;
import com.obnonex.dataflow.manager.DataFlowDataManager;
import com.obnonex.dataflow.mvp.contract.OrderConfirmContract;
import com.obnonex.dataflow.mvp.presenter.OrderCancelResultBean;
import com.obnonex.dataflow.mvp.presenter.OrderConfirmPresenter;
import com.obnonex.dataflow.mvp.presenter.OrderDetailBean;
import com.welreria.mgbase.util.RouterManager;

import java.util.ArrayList;

import javax.inject.Inject;

@Route(path = "/mgDataFlow/OrderConfirmActivity")
public class OrderConfirmActivity extends TocActivity implements OrderConfirmContract.View {

    @BindView(R2.id.rv_banmaorder_confirm)
    RecyclerView mRvBanmaorderConfirm;
    @BindView(R2.id.btn_dissmaintain)
    Button mBtnDissmaintain;

    @Inject
    OrderConfirmPresenter mPresenter;
    @BindView(R2.id.rl_dissmaintain_parent)
    LinearLayout mRlDissmaintainParent;
    /**
     * This list is the same instance the adapter renders. It holds at most one entry, because
     * updateInfo clears it before each add.
     */
    private ArrayList<MaintainOrderConfirmMultEntity> mList;
    private OrderConfirmMultAdapter mAdapter;
    /**
     * It must arrive in the intent under "maintainDownOrderBean". Its uom order id keys both the
     * detail and the cancel requests.
     */
    private MaintainDownOrderUrlResponseBean maintainDownOrderUrlRsp;

    private String mVin;
    private int mPosition;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.dataflow_activity_banma_order_confirm;
    }


    @Override
    protected void setUpView() {

        ButterKnife.bind(this);
        initbar();
        setCharTitle("订单详情");
        setCharTitleSize(17);
        hideLine();
        setBackBtnDrawable(R.drawable.feedback_arrow_back_black);
        setToolbarBoldFont();
    }

    @Override
    protected void setUpData() {
        // Creating the list and adapter before the request means mList is non-null when the detail
        // callback arrives.
        initRecyclerView();
        Intent intent = getIntent();
        maintainDownOrderUrlRsp = (MaintainDownOrderUrlResponseBean) intent.getSerializableExtra("maintainDownOrderBean");
        mVin = intent.getStringExtra("car_vin");
        // Falls back to 0 when the extra is missing.
        mPosition = intent.getIntExtra("click_positon", 0);

        initMusicOrWifiOrderData();
    }

    private void initMusicOrWifiOrderData() {
        mPresenter.OrderDetail(mVin, maintainDownOrderUrlRsp.getUom_order_id());
    }

    private void initRecyclerView() {
        mList = new ArrayList<>();
        mRvBanmaorderConfirm.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderConfirmMultAdapter(mList);
        mRvBanmaorderConfirm.setAdapter(mAdapter);
    }


    @OnClick({R2.id.btn_dissmaintain, R2.id.btn_cancel_order})
    public void onViewClicked(View view) {
        // The inner braces only form a block; a cancel tap always opens the confirm dialog and
        // never cancels directly.
        if (view.getId() == R.id.btn_cancel_order) {
            {
                confirmCancelOrderDialog();
            }
        } else if (view.getId() == R.id.btn_dissmaintain) {

            // A tap before any detail has loaded does nothing, since every field below is read
            // from the first entry.
            if (mList.size() <= 0){
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("key_pay_order_id", mList.get(0).getMusicOrWifiRsp().getData().getPayOrderId());
            bundle.putString("key_unite_num", mList.get(0).getMusicOrWifiRsp().getData().getUoId());
            bundle.putString("bm_flow_goodsName",mList.get(0).getMusicOrWifiRsp().getData().getBusiness_title());
            bundle.putString("bm_flow_description",mList.get(0).getMusicOrWifiRsp().getData().getPostscript());
            bundle.putString("bm_flow_rmbPrice",mList.get(0).getMusicOrWifiRsp().getData().getPrice());
            // Only the first specification's value is passed on, so the order must carry at least
            // one specification.
            bundle.putString("bm_flow_specValue",mList.get(0).getMusicOrWifiRsp().getData().getSpecification().get(0).getSpec_value());
            bundle.putBoolean("sourceBugPage", true);
            RouterManager.navigation(
                    "/mgDataFlow/ConfirmOrderActivity",
                    bundle);
            // The screen closes after routing, so it does not stay in the back stack beneath the
            // confirm page.
            finish();
        }
    }


    private void confirmCancelOrderDialog() {
        ConfirmCancelOrderDialog dialog = new ConfirmCancelOrderDialog(OrderConfirmActivity.this);
        dialog.setOnChooseChoiceListener(new ConfirmCancelOrderDialog.OnChooseChoiceListener() {
            @Override
            public void onChoosedChoice(boolean isChoosed) {
                // Dismissing or declining sends no request; only a positive choice cancels.
                if (isChoosed) {
                    cancelWifiMusicOrder();
                }
            }
        });
        dialog.show();

    }

    @Override
    public void onEventBusMessageEvent(MessageEvent event) {
        // Any event carrying this code closes the page; all other codes are ignored.
        if (524288 == event.getCode()) {
            finish();
        }
    }

    private void cancelWifiMusicOrder() {
        // This spinner is cleared by showOrderCancelResultBeanData on success or by onError on
        // failure.
        showProgress();
        mPresenter.CancelOrder(mVin, maintainDownOrderUrlRsp.getUom_order_id());
    }

    @Override
    protected void injectComponent() {
        DaggerOrderConfirmActivityComponent.builder()
                .activityComponent(getActivityComponent())
                .orderConfirmActivityModule(new OrderConfirmActivityModule(this,new DataFlowDataManager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    public void updateInfo(MaintainOrderConfirmMultEntity maintainOrderConfirmMultEntity) {

        // Clearing first keeps a refresh from stacking a second copy of the order under the first.
        mList.clear();
        mList.add(maintainOrderConfirmMultEntity);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 订单详情：显示该订单，待支付（2004）时显示支付栏
     */
    @Override
    public void showOrderDetailBeanData(OrderDetailBean bean, String message) {
        OrderDetailResponseBean rsp = new OrderDetailResponseBean();
        rsp.setData(bean);
        // The detail bean is wrapped in a fresh response object because the list entity takes a
        // response. The entity then replaces whatever was shown.
        updateInfo(new MaintainOrderConfirmMultEntity(6, rsp));
        if ("2004".equals(bean.getStatus_id())) {
            showPay();
        } else {
            hidePay();
        }
    }

    /**
     * 已取消：重新查询订单
     */
    @Override
    public void showOrderCancelResultBeanData(OrderCancelResultBean bean, String message) {
        hideProgress();
        // The re-query shows the order's new status. For example, once the status is no longer
        // "2004" the pay bar hides.
        refreshOrder();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showPay() {
        // The button label is set on each show, so the bar always reads as a pay action when
        // visible.
        mBtnDissmaintain.setText("支付");
        mRlDissmaintainParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePay() {
        mRlDissmaintainParent.setVisibility(View.GONE);
    }

    @Override
    public void refreshOrder() {
        //刷新订单
        initMusicOrWifiOrderData();
    }

    @Override
    public void onError(String m) {
        // This also ends a spinner started by cancelWifiMusicOrder when the cancel request fails.
        hideProgress();
        showShortToast(m);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true subscribes this page to the event bus; without it onEventBusMessageEvent
        // would never be called.
        return true;
    }


}
