/*
 * Renders order rows for a multi-type list, where only view type 6 is registered and filled. Each
 * row reads the order detail bean from its entity and maps the status id to a label through a map
 * built once in the constructor. The business title and status id then pick the icon and the
 * payment-state badge.
 */
package com.obnonex.dataflow.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.remoteresponse.order.OrderDetailResponseBean;
import com.obnonex.common.util.UIUtils;
import com.obnonex.dataflow.R;
import com.obnonex.dataflow.bean.MaintainOrderConfirmMultEntity;

import java.util.HashMap;
import java.util.List;

public class OrderConfirmMultAdapter extends BaseMultiItemQuickAdapter<MaintainOrderConfirmMultEntity, BaseViewHolder> {

    /**
     * Maps a status id to its label, filled by initStatusId during construction so convert can
     * read it at once. Ids outside 2003 to 2007 map to null.
     */
    private HashMap<String, String> mMusiceAndWifi;

    public OrderConfirmMultAdapter(List<MaintainOrderConfirmMultEntity> data) {
        super(data);
        init();
        addItemType(6,
                R.layout.dataflow_include_music_wifi_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainOrderConfirmMultEntity item) {
        // Rows of any other view type are left as they are.
        if (helper.getItemViewType() == 6) {
            OrderDetailResponseBean.DataBean data = item.getMusicOrWifiRsp().getData();
            String status_id = data.getStatus_id();
            // The price uses discountPrice when it is non-empty and getPrice() otherwise, with the
            // first three characters dropped, so a 7-character string shows its last 4. The spec
            // lines read indexes 0 and 1, so the specification list needs at least two entries or
            // get throws.
            helper.setText(R.id.tv_status, mMusiceAndWifi.get(status_id))
                    .setText(R.id.tv_asc_full_name, data.getStore_name())
                    .setText(R.id.tv_reservation_service_type, data.getBusiness_title())
                    .setText(R.id.tv_price, (TextUtils.isEmpty(data.discountPrice) ? data.getPrice() : data.discountPrice).substring(3))
                    .setText(R.id.tv_uni_order_id, "订单编号：" + data.getUoId())
                    .setText(R.id.tv_create_date, "创建时间：" + data.getCreate_time())
                    .setText(R.id.tv_spec_name_value, data.getSpecification().get(0).getSpec_name() + "：" + data.getSpecification().get(0).getSpec_value())
                    .setText(R.id.tv_spec_name_value2, data.getSpecification().get(1).getSpec_name() + "：" + data.getSpecification().get(1).getSpec_value());
            // Only an exact match on this title picks the music icon; every other title gets the
            // wifi icon.
            if (data.getBusiness_title().equals("音频娱乐")) {
                helper.setImageResource(R.id.iv_icon, R.drawable.dataflow_person_center_icon_music);
            } else {
                helper.setImageResource(R.id.iv_icon, R.drawable.dataflow_person_center_wifi_icon);
            }
            // 2004 gets the wait-pay badge and 2007 the cancel badge, while 2005, 2006 and any
            // other id fall back to the paid badge.
            if("2004".equals(status_id)){
                helper.setImageResource(R.id.iv_pay_state_icon, R.drawable.dataflow_wifi_wait_pay_bg);
            }else if("2005".equals(status_id)){
                helper.setImageResource(R.id.iv_pay_state_icon, R.drawable.dataflow_wifi_pay_bg);
            }else if("2006".equals(status_id)){
                helper.setImageResource(R.id.iv_pay_state_icon, R.drawable.dataflow_wifi_pay_bg);
            }else if("2007".equals(status_id)){
                helper.setImageResource(R.id.iv_pay_state_icon, R.drawable.dataflow_wifi_cancel_bg);
            }else{
              helper.setImageResource(R.id.iv_pay_state_icon, R.drawable.dataflow_wifi_pay_bg);
            }
        }

    }


    private void init() {
        initStatusId();
    }

    private void initStatusId() {

        mMusiceAndWifi = new HashMap<>();
        mMusiceAndWifi.put("2003", UIUtils.getString( R.string.dataflow_to_exchange));
        mMusiceAndWifi.put("2004", UIUtils.getString( R.string.dataflow_to_pay));
        mMusiceAndWifi.put("2005", UIUtils.getString( R.string.dataflow_have_paid));
        mMusiceAndWifi.put("2006", UIUtils.getString( R.string.dataflow_update_seccess));
        mMusiceAndWifi.put("2007", UIUtils.getString( R.string.dataflow_deal_closed));
    }
}
