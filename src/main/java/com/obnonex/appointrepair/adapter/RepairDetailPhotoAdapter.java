package com.obnonex.appointrepair.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointrepair.R;
import android.content.Context;
import android.widget.ImageView;

import com.obnonex.bean.remoteresponse.service.MaintianEvaluteDetailResponseBean;
import com.obnonex.common.manager.GlideManager;

import java.util.List;

/**
 * 评价详情的照片
 */
public class RepairDetailPhotoAdapter extends BaseQuickAdapter<MaintianEvaluteDetailResponseBean.DataBean.ResultBean.FileDtoBean, BaseViewHolder> {

    public RepairDetailPhotoAdapter(Context context, List<MaintianEvaluteDetailResponseBean.DataBean.ResultBean.FileDtoBean> data) {
        super(R.layout.repair_item_detail_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintianEvaluteDetailResponseBean.DataBean.ResultBean.FileDtoBean item) {
        GlideManager.get(getContext()).load(item.getFileId()).into((ImageView) helper.getView(R.id.iv_img));
    }
}
