/*
 * Renders spare parts as read-only rows in the same expandable-row layout that
 * MaintainSecondProvider uses. Each row shows the part's picture, checked state, name, remark,
 * count and price. The price block is always shown, and the plus and minus buttons always get
 * their disabled images, so quantities look fixed in this list.
 */
package com.obnonex.appointmaintain.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointmaintain.R;
import com.obnonex.bean.remoteresponse.service.MaintainServiceListResponseBean;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.common.util.UIUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 备件的adapter
 */

public class MaintainSelectPartsAdapter extends BaseQuickAdapter<MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean.PartsBean, BaseViewHolder> {


    public MaintainSelectPartsAdapter(List<MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean.PartsBean> data) {
        super(R.layout.maintain_item_expandable_lv1,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean.PartsBean data) {
        //备件图片
        ImageView imageView = helper.getView(R.id.iv_part_picture);
        GlideManager.get(getContext()).load(data.getPartPicture())
                .placeholder(R.drawable.base_mg_default_image).into(imageView);

        helper.<LinearLayout>getView(R.id.ll_price).setVisibility(View.VISIBLE);

        // The check mark reflects the part's own isChecked field. Nothing in this adapter changes
        // that field.
        helper.<ImageView>getView(R.id.iv_checked).setSelected(data.isChecked);

        ImageView minus = helper.getView(R.id.iv_minus);
        minus.setImageResource(R.drawable.maintain_ic_reduce_disable);
        ImageView plus = helper.getView(R.id.iv_plus);
        plus.setImageResource(R.drawable.maintain_ic_plus_disable);

        //备件价格
        DecimalFormat df = new DecimalFormat("#0.00");
        // The count is joined with "" to make it a string. Otherwise setText would take the int as
        // a string resource id.
        helper.setText(R.id.tv_service_name, data.getPartName()).//备件名称
                setText(R.id.tv_part_name, data.getPartRemark()).//备件描述
                setText(R.id.tv_part_count, data.getCount() + "").//备件数量
                setText(R.id.tv_part_price, UIUtils.getString(R.string.maintain_rmb_unit)//备件价格
                        + df.format(data.getSaleMaxPrice()));
    }
}
