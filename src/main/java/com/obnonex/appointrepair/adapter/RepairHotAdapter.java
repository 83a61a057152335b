package com.obnonex.appointrepair.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointrepair.R;
import android.content.Context;

import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;

import java.util.List;

/**
 * 热门城市
 */
public class RepairHotAdapter extends BaseQuickAdapter<GetAllBranchCityResponseBean.CityBean, BaseViewHolder> {

    public RepairHotAdapter(Context context, int layoutId, List<GetAllBranchCityResponseBean.CityBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAllBranchCityResponseBean.CityBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
