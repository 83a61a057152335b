package com.obnonex.appointmaintain.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointmaintain.R;
import com.obnonex.bean.remoteresponse.service.MaintianAllItemResponseBean;
import java.util.List;

/**
 * 保养记录编辑：可选的保养项目
 */
public class MaintainRecordEditAdapter extends BaseQuickAdapter<MaintianAllItemResponseBean.DataBean, BaseViewHolder> {
    private final Context mContext;

    public MaintainRecordEditAdapter(Context context, List<MaintianAllItemResponseBean.DataBean> data) {
        super(R.layout.maintain_item_record_edit, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintianAllItemResponseBean.DataBean item) {
        helper.setText(R.id.tv_item_name, item.getProject_name());
        helper.getView(R.id.tv_item_name).setSelected(item.isS());
    }
}
