package com.obnonex.serviceshop.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;
import com.obnonex.common.adapter.BaseRecyclerAdapter;
import com.obnonex.serviceshop.R;

import java.util.List;

/**
 * 热门城市
 */
public class HotRecyclerAdapter extends BaseRecyclerAdapter<GetAllBranchCityResponseBean.CityBean> {

    public HotRecyclerAdapter(Context context, int layoutId, List<GetAllBranchCityResponseBean.CityBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, GetAllBranchCityResponseBean.CityBean item, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
    }
}
