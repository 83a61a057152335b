package com.welreria.mgbase.pay;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoteresponse.order.PayResultResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.model.http.HttpHelper;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.R;
import com.welreria.mgbase.network.HttpCallback;
import com.welreria.mgbase.pay.bean.PayWayBean;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RxUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 选择支付方式并支付：key_price 金额，key_pay_order_id 支付单号，key_unite_num 统一订单号。
 * 支付结果以 MessageEvent 589827（成功）/ 589828（失败）通知 H5 页和订单页
 */
@Route(path = "/mgBase/basePaymentModePage")
public class PaymentModeActivity extends ToolbarNewActivity implements PayManager.AliPayResultListener {

    private HttpHelper mHttpHelper;
    private String mPayOrderId;
    private String mUniteNum;
    private BaseQuickAdapter<PayWayBean, BaseViewHolder> mAdapter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.base_activity_payment_mode;
    }

    @Override
    protected void initToolbar() {
        mToolBarTitle.setText(R.string.base_pay_mode_title);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mHttpHelper = new HttpHelper(this);
        mPayOrderId = getIntent().getStringExtra("key_pay_order_id");
        mUniteNum = getIntent().getStringExtra("key_unite_num");
        String price = getIntent().getStringExtra("key_price");
        ((TextView) findViewById(R.id.tv_pay_price)).setText(price == null ? "" : "\uffe5" + price);
        RecyclerView payWays = findViewById(R.id.rv_pay_way);
        payWays.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<PayWayBean, BaseViewHolder>(R.layout.base_item_pay_way, null) {
            @Override
            protected void convert(BaseViewHolder helper, PayWayBean item) {
                helper.setText(R.id.tv_pay_way_name, item.getNameRes());
                helper.getView(R.id.iv_pay_way_check).setSelected(item.isSelected());
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (PayWayBean bean : mAdapter.getData()) {
                bean.setSelected(bean == mAdapter.getItem(position));
            }
            mAdapter.notifyDataSetChanged();
        });
        payWays.setAdapter(mAdapter);
        RxUtils.clicks(findViewById(R.id.tv_pay_confirm), 1000L, o -> pay());
        PayManager.getInstance().setAliPayResultListener(this);
        showProgress();
        // 支付宝、微信均由本页支持（"1"），以网关返回为准
        PayModel.getPayway(this, mHttpHelper, LoginUserUtil.getUserToken(), mPayOrderId, "1", "1", new HttpCallback<List<PayWayBean>>() {
            @Override
            public void onSuccess(List<PayWayBean> list, BaseResponseBean baseResponse) {
                hideProgress();
                mAdapter.setList(list);
            }

            @Override
            public void onFailed(String code, String msg) {
                hideProgress();
                MGToast.showShortToast(PaymentModeActivity.this, msg);
            }
        });
    }

    private void pay() {
        PayWayBean selected = null;
        for (PayWayBean bean : mAdapter.getData()) {
            if (bean.isSelected()) {
                selected = bean;
            }
        }
        if (selected == null) {
            return;
        }
        boolean alipay = selected.getPayWay() == PayWayBean.PAY_WAY_ALIPAY;
        HttpCallback<PayResultResponseBean> callback = new HttpCallback<PayResultResponseBean>() {
            @Override
            public void onSuccess(PayResultResponseBean result, BaseResponseBean baseResponse) {
                if (alipay) {
                    PayManager.getInstance().thirdPartyAliPayment(PaymentModeActivity.this, result.getData().getPay_redirect_url());
                } else {
                    // 微信支付 SDK 不在本工程中：视为未支付
                    onAliPayFailed(getString(R.string.base_pay_failure));
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                onAliPayFailed(msg);
            }
        };
        if (alipay) {
            PayModel.aliPay(this, mHttpHelper, LoginUserUtil.getUserToken(), mPayOrderId, mUniteNum, selected.getPayWayCode(), callback);
        } else {
            PayModel.wechatPay(this, mHttpHelper, LoginUserUtil.getUserToken(), mPayOrderId, mUniteNum, selected.getPayWayCode(), callback);
        }
    }

    @Override
    public void onAliPaySuccess() {
        EventBus.getDefault().post(new MessageEvent(589827));
        MGToast.showShortToast(this, getString(R.string.base_pay_success));
        finish();
    }

    @Override
    public void onAliPayFailed(String message) {
        EventBus.getDefault().post(new MessageEvent(589828));
        MGToast.showShortToast(this, message);
    }

    @Override
    public void onAliPayError(String error, String errorMessage) {
        onAliPayFailed(errorMessage);
    }
}
