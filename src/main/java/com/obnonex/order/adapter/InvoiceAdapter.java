/*
 * Binds one order's invoice rows in a quick-adapter list. Each row shows its own status text and
 * the single order id given to the constructor. Only the row at adapter position 0 shows the state
 * and order-number header blocks.
 */
package com.obnonex.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.remoteresponse.order.InvoiceResponseBean;
import com.obnonex.order.R;

import java.util.List;

public class InvoiceAdapter extends BaseQuickAdapter<InvoiceResponseBean.DataBean, BaseViewHolder> {

    /**
     * Every row shows this same id, and a null id is displayed as the text "null".
     */
    private String uoId;

    public InvoiceAdapter(int layoutResId, List<InvoiceResponseBean.DataBean> data, String uoId) {
        super(layoutResId, data);
        this.uoId = uoId;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceResponseBean.DataBean item) {
        // The preview view is shown only when isShowButton equals 1, and any other value hides it.
        if (1 == item.isShowButton) {
            helper.setGone(R.id.tv_invoice_preview, false);
        } else {
            helper.setGone(R.id.tv_invoice_preview, true);
        }

        helper.setText(R.id.tv_state, item.statusName);
        helper.setText(R.id.tv_order_num, "" + uoId);
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.rl_invoice_state, false);
            helper.setGone(R.id.rl_order_num, false);
        } else {
            helper.setGone(R.id.rl_invoice_state, true);
            helper.setGone(R.id.rl_order_num, true);
        }
    }
}
