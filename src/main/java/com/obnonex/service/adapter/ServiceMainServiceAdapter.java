package com.obnonex.service.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.remoteresponse.supervip.SupPkgQueryResponseBean;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.service.R;

import java.util.List;

/**
 * 服务页的服务项（图标 + 名称）
 */
public class ServiceMainServiceAdapter extends BaseQuickAdapter<SupPkgQueryResponseBean.DataBean.SupPkgServeListBean.SupPkgServeDetailListBean, BaseViewHolder> {

    public ServiceMainServiceAdapter(List<SupPkgQueryResponseBean.DataBean.SupPkgServeListBean.SupPkgServeDetailListBean> data) {
        super(R.layout.service_item_main_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupPkgQueryResponseBean.DataBean.SupPkgServeListBean.SupPkgServeDetailListBean item) {
        helper.setText(R.id.service_item_name_tv, item.getName());
        GlideManager.get(getContext()).load(item.getIconUrl())
                .placeholder(R.drawable.service_guide_image_placeholder)
                .into((ImageView) helper.getView(R.id.service_item_icon_img));
    }
}
