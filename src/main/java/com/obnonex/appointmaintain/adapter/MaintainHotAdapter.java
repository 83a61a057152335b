package com.obnonex.appointmaintain.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;
import com.obnonex.appointmaintain.R;
import com.obnonex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 热门城市
 */
public class MaintainHotAdapter extends BaseRecyclerAdapter<GetAllBranchCityResponseBean.CityBean> {

    public MaintainHotAdapter(Context context, int layoutId, List<GetAllBranchCityResponseBean.CityBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, GetAllBranchCityResponseBean.CityBean item, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
    }
}
