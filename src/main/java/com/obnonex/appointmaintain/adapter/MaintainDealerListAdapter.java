package com.obnonex.appointmaintain.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointmaintain.R;
import android.text.TextUtils;

import com.obnonex.bean.remoteresponse.service.MaintainDealerListResponseBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 维保经销商列表（选中态、距离）
 */
public class MaintainDealerListAdapter extends BaseQuickAdapter<MaintainDealerListResponseBean.DataBeanX.DataBean.DealerInfoAfterSalesBean, BaseViewHolder> {
    private final Context mContext;
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.#");
    private boolean blNeedShowDistance = true;

    /**
     * Rebinds all rows so the new flag also applies to rows already on screen.
     */
    public void setNeedShowDistance(boolean blNeedShowDistance) {
        this.blNeedShowDistance = blNeedShowDistance;
        notifyDataSetChanged();
    }

    public MaintainDealerListAdapter(Context context, List<MaintainDealerListResponseBean.DataBeanX.DataBean.DealerInfoAfterSalesBean> data) {
        super(R.layout.maintain_item_dealer_layout, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainDealerListResponseBean.DataBeanX.DataBean.DealerInfoAfterSalesBean item) {
        helper.setText(R.id.tv_dealer_name, item.getAscFullname())
                .setText(R.id.tv_dealer_address, item.getCompanyAddress())
                .setText(R.id.tv_dealer_hour, TextUtils.isEmpty(item.getBusinessHour()) ? "暂无营业时间" : ("营业时间：" + item.getBusinessHour()))
                .setText(R.id.tv_dealer_distance, blNeedShowDistance
                        ? String.format(mContext.getString(R.string.maintain_item_default_distance), DECIMAL_FORMAT.format(item.getDistance() / 1000.0)) : "");
        helper.getView(R.id.iv_dealer).setSelected(item.isBlS());
    }
}
