package com.obnonex.dataflow.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.remoteresponse.order.FlowBean;
import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.dataflow.R;
import com.welreria.mgbase.util.RouterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量购买页的标签页（音频娱乐、WiFi 上网）：剩余流量、商品名与规格列表，点规格去确认订单。
 * 车辆信息到达（setVin）后按车辆查询商品。
 */
public abstract class FlowGoodsFragment extends BaseMVPFragment {

    private TextView tvRemain;
    private TextView tvGoodName;
    private BaseQuickAdapter<FlowBean.GoodsBean.GoodsSpecBean, BaseViewHolder> mAdapter;
    private FlowBean.GoodsBean mGoods;
    private String mGversion;
    private String mVin;
    private String mRemain;

    /**
     * 按车辆查询本标签的商品
     */
    protected abstract void loadGoods(String vin);

    @Override
    protected int setLayoutResourceID() {
        return R.layout.dataflow_fragment_flow;
    }

    @Override
    protected void setUpView() {
        tvRemain = getView().findViewById(R.id.tv_remain);
        tvGoodName = getView().findViewById(R.id.tv_good_name);
        RecyclerView rvSpec = getView().findViewById(R.id.rv_spec);
        rvSpec.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<FlowBean.GoodsBean.GoodsSpecBean, BaseViewHolder>(R.layout.dataflow_item_flow_spec) {
            @Override
            protected void convert(BaseViewHolder helper, FlowBean.GoodsBean.GoodsSpecBean item) {
                helper.setText(R.id.tv_spec_value, item.getSpecValue())
                        .setText(R.id.tv_spec_price, String.format(getString(R.string.dataflow_rmb_symbol2), item.getRmbPrice()));
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> buy(mAdapter.getItem(position)));
        rvSpec.setAdapter(mAdapter);
        showRemain(mRemain);
        if (mVin != null) {
            loadGoods(mVin);
        }
    }

    public void setVin(String vin) {
        mVin = vin;
        if (mAdapter != null) {
            loadGoods(vin);
        }
    }

    public void showRemain(String remain) {
        mRemain = remain;
        if (tvRemain != null && remain != null) {
            tvRemain.setText(String.format(getString(R.string.dataflow_remain), remain));
        }
    }

    public void refreshData(List<FlowBean.GoodsBean.GoodsSpecBean> goodsSpec) {
        mAdapter.setList(goodsSpec);
    }

    public void fillingData(FlowBean flowBean) {
        if (flowBean.getGoods() == null || flowBean.getGoods().isEmpty()) {
            mGoods = null;
            setGoodName(getString(R.string.dataflow_no_goods));
            refreshData(new ArrayList<>());
            return;
        }
        mGoods = flowBean.getGoods().get(0);
        setGoodName(mGoods.getGoodsName());
        setGversion(mGoods.getGversion());
        refreshData(mGoods.getGoodsSpec());
    }

    protected void fillingData(List<? extends FlowBean.GoodsBean> goods) {
        FlowBean flowBean = new FlowBean();
        flowBean.setGoods(goods == null ? null : new ArrayList<>(goods));
        fillingData(flowBean);
    }

    public void setGoodName(String s) {
        tvGoodName.setText(s);
    }

    public void setGversion(String s) {
        mGversion = s;
    }

    @Override
    public void onError(String errorMessage) {
        showToast(errorMessage);
    }

    private void buy(FlowBean.GoodsBean.GoodsSpecBean spec) {
        Bundle bundle = new Bundle();
        // 下单的商品 id 是所选规格的
        bundle.putString("goodId", spec.getGoodsId());
        bundle.putString("gversion", mGversion);
        bundle.putString("bm_flow_goodsName", mGoods.getGoodsName());
        bundle.putString("bm_flow_description", mGoods.getDescription());
        bundle.putString("bm_flow_specValue", spec.getSpecValue());
        bundle.putString("bm_flow_rmbPrice", spec.getRmbPrice());
        if (!TextUtils.isEmpty(spec.getZxqPrice())) {
            bundle.putString("zxqPrice", spec.getZxqPrice());
        }
        RouterManager.navigation("/mgDataFlow/ConfirmOrderActivity", bundle);
    }
}
