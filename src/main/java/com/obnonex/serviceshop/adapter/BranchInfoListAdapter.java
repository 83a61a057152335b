package com.obnonex.serviceshop.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.remoteresponse.serviceshop.SearchBranchInfoListResponseBean;
import com.obnonex.serviceshop.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 网点列表：名称、地址、距离、营业时间，导航按钮 location_layout
 */
public class BranchInfoListAdapter extends BaseQuickAdapter<SearchBranchInfoListResponseBean.BranchInfosBean, BaseViewHolder> {

    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.#");

    public BranchInfoListAdapter(Context context, List<SearchBranchInfoListResponseBean.BranchInfosBean> data) {
        super(R.layout.serviceshop_item_branch_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBranchInfoListResponseBean.BranchInfosBean item) {
        helper.setText(R.id.tv_branch_name, item.getOrgName())
                .setText(R.id.tv_branch_address, item.getAdress())
                .setText(R.id.tv_branch_distance, DECIMAL_FORMAT.format(item.getDistance() / 1000.0) + "km")
                .setText(R.id.tv_branch_time, item.getBusinessStartHour() + "~" + item.getBusinessEndHour());
    }
}
