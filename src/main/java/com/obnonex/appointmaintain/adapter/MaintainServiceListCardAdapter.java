package com.obnonex.appointmaintain.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointmaintain.R;
import com.obnonex.bean.remoteresponse.service.MaintainServiceBenefitsResponseBean;
import java.util.List;

/**
 * 服务权益卡列表
 */
public class MaintainServiceListCardAdapter extends BaseQuickAdapter<MaintainServiceBenefitsResponseBean.DataBeanX.DataBean, BaseViewHolder> {
    private final Context mContext;

    public MaintainServiceListCardAdapter(Context context, List<MaintainServiceBenefitsResponseBean.DataBeanX.DataBean> data) {
        super(R.layout.maintain_item_service_card, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainServiceBenefitsResponseBean.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_card_name, item.getCardName())
                .setText(R.id.tv_card_desc, item.getCardDescription());
    }
}
