/*
 * Binds the second-level rows of a node-tree adapter, drawing each MaintainSecondNode's service
 * into the shared expandable row layout. The node's bAllCar flag switches between two forms. When
 * it is true the row is compact with no price area. When it is false the row also shows the
 * recommend tag, price, dosage and quantity buttons. blSelected drives the check mark and,
 * together with the first part's addAllow, whether the plus and minus images look enabled. Only
 * the first part in partsBeanList is drawn, and a product-select link appears when there is more
 * than one part.
 */
package com.obnonex.appointmaintain.adapter.provider;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointmaintain.R;
import com.obnonex.bean.remoteresponse.service.MaintainServiceListResponseBean;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.common.util.UIUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 二级列表
 */

public class MaintainSecondProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        // The node adapter routes each item to the provider whose type matches, so 1 must differ
        // from the types of the other providers.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.maintain_item_expandable_lv1;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        // The cast throws if the item is not a MaintainSecondNode. The null check below only
        // guards against a null item.
        MaintainSecondNode node = (MaintainSecondNode) data;
        if (node == null) {
            return;
        }

        // getViewOrNull returns null for ids that are missing from the layout. The calls below
        // assume that every looked-up view exists.
        TextView tvDetail = (TextView) helper.getViewOrNull(R.id.tv_detail);
        TextView tvServiceName = (TextView) helper.getViewOrNull(R.id.tv_service_name);
        TextView tvPartName = (TextView) helper.getViewOrNull(R.id.tv_part_name);

        // The detail link appears only when the service name equals "新能源保养" exactly. getService()
        // must not return null here.
        tvDetail.setVisibility(node.serviceBean.getService().equals("新能源保养") ? View.VISIBLE : View.GONE);
        tvServiceName.setText(node.serviceBean.getService());//服务项名称
        tvPartName.setText(node.serviceBean.getDesc());//服务内容

        TextView classify = (TextView) helper.getViewOrNull(R.id.classify);
        // For all-car rows the tag is left untouched, so it keeps whatever visibility its recycled
        // view had.
        if (!node.bAllCar) {
            // The tag shows only when classify is "1" and originServiceStatus is 1.
            // TextUtils.equals treats a null classify as not equal.
            if (TextUtils.equals("1", node.serviceBean.getClassify())) {
                if (1 == node.serviceBean.getOriginServiceStatus()) {
                    classify.setVisibility(View.VISIBLE);
                    classify.setBackgroundResource(R.drawable.maintain_shape_recommend_check_bg);
                    classify.setTextColor(Color.parseColor("#A68C6F"));
                    classify.setText(R.string.maintain_recommend_check);
                } else {
                    classify.setVisibility(View.GONE);
                }
            } else {
                classify.setVisibility(View.GONE);
            }
        }


        ImageView iv_checked = (ImageView) helper.getViewOrNull(R.id.iv_checked);
        iv_checked.setSelected(node.blSelected);

        LinearLayout ll_price = (LinearLayout) helper.getViewOrNull(R.id.ll_price);
        int visibility = node.bAllCar ? View.GONE : View.VISIBLE;
        ll_price.setVisibility(visibility);
        // When the part list is null or empty, the picture, price and count are not rebound and
        // keep the recycled view's values.
        if (node.partsBeanList != null && node.partsBeanList.size() > 0) {
            MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean.PartsBean partsBean = node.partsBeanList.get(0);

            //备件图片
            ImageView imageView = helper.getView(R.id.iv_part_picture);
            GlideManager.get(getContext()).load(partsBean.getPartPicture())
                    .placeholder(R.drawable.base_mg_default_image).into(imageView);

            if (!node.bAllCar) {
                TextView tv_part_price = (TextView) helper.getViewOrNull(R.id.tv_part_price);
                DecimalFormat df = new DecimalFormat("#0.00");
                // When addAllow is 2, the shown price is the sale price times 2. For example, 45.5
                // becomes "91.00". Any other addAllow value shows the single price.
                if (2 == partsBean.getAddAllow()) {
                    tv_part_price.setText(UIUtils.getString(R.string.maintain_rmb_unit)
                            + df.format(partsBean.getSaleMaxPrice() * partsBean.getAddAllow()));
                } else {
                    tv_part_price.setText(UIUtils.getString(R.string.maintain_rmb_unit) + df.format(partsBean.getSaleMaxPrice()));
                }
                //备件数量
                ((TextView) helper.getViewOrNull(R.id.tv_part_count)).setText(partsBean.getDosage() + "");
                ImageView iv_plus = (ImageView) helper.getViewOrNull(R.id.iv_plus);
                ImageView iv_minus = (ImageView) helper.getViewOrNull(R.id.iv_minus);

                // The buttons look enabled only for a selected row whose first part has addAllow
                // exactly 1. A selected row with addAllow 2 still shows disabled images.
                if (!node.blSelected || partsBean.getAddAllow() != 1) {
                    iv_plus.setImageResource(R.drawable.maintain_ic_plus_disable);
                    iv_minus.setImageResource(R.drawable.maintain_ic_reduce_disable);
                } else {
                    iv_plus.setImageResource(R.drawable.maintain_ic_plus);
                    iv_minus.setImageResource(R.drawable.maintain_ic_reduce);
                }

            }
        }

        TextView tv_sel = (TextView) helper.getViewOrNull(R.id.tv_product_sel);
        // The link is hidden for all-car rows, for a null list and for zero or one part. It is
        // shown only when there are two or more parts.
        tv_sel.setVisibility(node.bAllCar || node.partsBeanList == null || node.partsBeanList.size() <= 1 ? View.GONE : View.VISIBLE);
    }

    public MaintainSecondProvider() {

    }

    /**
     * Counts the first-level node's children whose blSelected is true, and returns 0 when the
     * child list is null. Every child must be a MaintainSecondNode, or the cast throws.
     */
    private int countSelect(MaintainFirstNode firstNode) {
        List<BaseNode> childNodes = firstNode.getChildNode();
        if (childNodes == null) {
            return 0;
        }
        int count = 0;
        for (BaseNode baseNode : childNodes) {
            MaintainSecondNode secondNode = (MaintainSecondNode) baseNode;
            if (secondNode.blSelected) {
                count += 1;
            }
        }
        return count;
    }
}
