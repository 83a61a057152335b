package com.obnonex.service.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.remoteresponse.supervip.SupPkgQueryResponseBean;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.service.R;

import java.util.List;

/**
 * 服务指南（横向卡片）
 */
public class ServiceBottomBannerAdapter extends BaseQuickAdapter<SupPkgQueryResponseBean.DataBean.SupPkgBannerListBean, BaseViewHolder> {

    public ServiceBottomBannerAdapter(List<SupPkgQueryResponseBean.DataBean.SupPkgBannerListBean> data) {
        super(R.layout.service_item_guide, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupPkgQueryResponseBean.DataBean.SupPkgBannerListBean item) {
        helper.setText(R.id.service_guide_title_tv, item.getInformationTitle());
        GlideManager.get(getContext()).load(item.getUri())
                .placeholder(R.drawable.service_guide_image_placeholder)
                .into((ImageView) helper.getView(R.id.service_guide_img));
    }
}
