package com.obnonex.serviceshop.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.remoteresponse.serviceshop.SearchBranchInfoListResponseBean;
import com.obnonex.serviceshop.R;

import java.util.List;

/**
 * 输入联想的网点结果（名称 + 地址）
 */
public class SearchResultAdapter extends BaseQuickAdapter<SearchBranchInfoListResponseBean.BranchInfosBean, BaseViewHolder> {

    private String mKeyword;

    public SearchResultAdapter(Context context, int layoutId, List<SearchBranchInfoListResponseBean.BranchInfosBean> data) {
        super(layoutId, data);
    }

    public void setNewData(List<SearchBranchInfoListResponseBean.BranchInfosBean> data, String keyword) {
        mKeyword = keyword;
        setList(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBranchInfoListResponseBean.BranchInfosBean item) {
        helper.setText(R.id.tv_branch_name, item.getOrgName())
                .setText(R.id.tv_branch_address, item.getAdress());
    }
}
