package com.obnonex.appointmaintain.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointmaintain.R;
import com.obnonex.bean.remoteresponse.repair.AllCarListResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;

import java.util.ArrayList;

/**
 * 切换车辆：选中的车排到第一位，以 car_model_key 返回整张列表
 */
public class MaintainChangeModelActivity extends ToolbarNewActivity {

    private ArrayList<AllCarListResponseBean.DataBean.DataBeanX.BindDtosBean> mDatas;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_change_model;
    }

    @Override
    protected void initToolbar() {
        mToolBarTitle.setText(R.string.maintain_change_model_title);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void setUpView() {
        super.setUpView();
        mDatas = (ArrayList<AllCarListResponseBean.DataBean.DataBeanX.BindDtosBean>) getIntent().getSerializableExtra("car_model_key");
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        RecyclerView recyclerView = findViewById(R.id.rv_car_model);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<AllCarListResponseBean.DataBean.DataBeanX.BindDtosBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<AllCarListResponseBean.DataBean.DataBeanX.BindDtosBean, BaseViewHolder>(R.layout.maintain_item_car_model, mDatas) {
                    @Override
                    protected void convert(BaseViewHolder helper, AllCarListResponseBean.DataBean.DataBeanX.BindDtosBean item) {
                        helper.setText(R.id.tv_car_no, TextUtils.isEmpty(item.getLicenseNo()) ? item.getVin() : item.getLicenseNo())
                                .setText(R.id.tv_car_series, item.getSeriesName() == null ? "" : item.getSeriesName());
                    }
                };
        adapter.setOnItemClickListener((a, view, position) -> {
            ArrayList<AllCarListResponseBean.DataBean.DataBeanX.BindDtosBean> result = new ArrayList<>(mDatas);
            result.add(0, result.remove(position));
            Intent data = new Intent();
            data.putExtra("car_model_key", result);
            setResult(RESULT_OK, data);
            finish();
        });
        recyclerView.setAdapter(adapter);
    }
}
