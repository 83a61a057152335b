package com.obnonex.appointmaintain.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.obnonex.appointmaintain.R;
import com.obnonex.bean.remoteresponse.service.MaintianEvaluteDetailResponseBean;

import java.util.List;

/**
 * 评价详情：各维度的星级
 */
public class MaintainDetailEvaluteLabelAdapter extends BaseQuickAdapter<MaintianEvaluteDetailResponseBean.DataBean.ResultBean.SatisfactionDtoBean, BaseViewHolder> {

    public MaintainDetailEvaluteLabelAdapter(List<MaintianEvaluteDetailResponseBean.DataBean.ResultBean.SatisfactionDtoBean> data) {
        super(R.layout.maintain_item_evalute_detail_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintianEvaluteDetailResponseBean.DataBean.ResultBean.SatisfactionDtoBean item) {
        helper.setText(R.id.tv_label_type_name, item.getLabelTypeName());
        ((RatingBar) helper.getView(R.id.ratingBar)).setStar(item.getSatisfactionScore());
    }
}
