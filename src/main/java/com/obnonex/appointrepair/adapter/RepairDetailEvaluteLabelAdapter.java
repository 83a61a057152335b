package com.obnonex.appointrepair.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointrepair.R;
import com.hedgehog.ratingbar.RatingBar;
import com.obnonex.bean.remoteresponse.service.MaintianEvaluteDetailResponseBean;

import java.util.List;

/**
 * 评价详情：各维度星级
 */
public class RepairDetailEvaluteLabelAdapter extends BaseQuickAdapter<MaintianEvaluteDetailResponseBean.DataBean.ResultBean.SatisfactionDtoBean, BaseViewHolder> {

    public RepairDetailEvaluteLabelAdapter() {
        super(R.layout.repair_item_evalute_detail_label, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintianEvaluteDetailResponseBean.DataBean.ResultBean.SatisfactionDtoBean item) {
        helper.setText(R.id.tv_label_type_name, item.getLabelTypeName());
        ((RatingBar) helper.getView(R.id.ratingBar)).setStar(item.getSatisfactionScore());
    }
}
