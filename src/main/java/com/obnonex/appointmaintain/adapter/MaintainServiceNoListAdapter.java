/*
 * Fills rows without a check box from part entities: a picture loaded with a placeholder, the
 * service item name, the part name and a price prefixed with a fullwidth yuan sign.
 */
package com.obnonex.appointmaintain.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.entiy.MaintainPartEntity;
import com.obnonex.common.manager.GlideManager;

import java.util.List;

/**
 * 不带选框的配件列表
 */

public class MaintainServiceNoListAdapter extends BaseQuickAdapter<MaintainPartEntity, BaseViewHolder> {

    public MaintainServiceNoListAdapter(List<MaintainPartEntity> data) {
        super(R.layout.maintain_item_service_no_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MaintainPartEntity data) {
        GlideManager.get(getContext()).load(data.getPartPicture())
                .placeholder(R.drawable.base_mg_default_image).into(((ImageView) helper.getView(R.id.iv_acceories)));
        helper.setText(R.id.tv_acceories_name,data.getServiceItemName())//服务项名称
        .setText(R.id.tv_acceories_desc,data.getItemPartName());//服务内容
        // The price is appended exactly as the getter returns it, with no two-decimal formatting
        // like the other adapters use.
        helper.setText(R.id.tv_acceories_price, "\uffe5" + data.getPartPrice());
    }
}
