package com.obnonex.pickupcar.activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.pickupcar.R;
import com.obnonex.pickupcar.entity.SupportCityResponseBean;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;
import com.obnonex.pickupcar.mvp.presenter.PickUpServiceSearchPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * 选择城市：支持接送车的城市（按省份），选中后把 city 返回给申请页
 */
@Route(path = "/mgPickupCar/citySearchPage")
public class PickUpServiceSearchActivity extends ToolbarNewActivity implements PickupCarContract.PickUpServiceSearchView {

    private PickUpServiceSearchPresenter mPresenter;
    private BaseQuickAdapter<SupportCityResponseBean.CityBean, BaseViewHolder> mAdapter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pickupcar_activity_recyclerview;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(R.string.pickupcar_title_city_search);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        mAdapter = new BaseQuickAdapter<SupportCityResponseBean.CityBean, BaseViewHolder>(R.layout.pickupcar_item_city) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, SupportCityResponseBean.CityBean item) {
                holder.setText(R.id.tv_city_name, item.getCityName());
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            setResult(RESULT_OK, new Intent().putExtra("city", mAdapter.getItem(position)));
            finish();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        mPresenter = new PickUpServiceSearchPresenter(this);
        mPresenter.getSupportCity();
    }

    /**
     * 按省份名排序后依次列出各省的城市
     */
    @Override
    public void showSupportCity(HashMap<String, ArrayList<SupportCityResponseBean.CityBean>> data) {
        List<SupportCityResponseBean.CityBean> cities = new ArrayList<>();
        for (ArrayList<SupportCityResponseBean.CityBean> list : new TreeMap<>(data).values()) {
            if (list != null) cities.addAll(list);
        }
        mAdapter.setList(cities);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) mPresenter.destroy();
        super.onDestroy();
    }
}
