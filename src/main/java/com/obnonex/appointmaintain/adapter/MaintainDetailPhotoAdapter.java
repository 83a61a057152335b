package com.obnonex.appointmaintain.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointmaintain.R;
import android.widget.ImageView;

import com.obnonex.bean.remoteresponse.service.MaintianEvaluteDetailResponseBean;
import com.obnonex.common.manager.GlideManager;
import java.util.List;

/**
 * 评价详情的照片
 */
public class MaintainDetailPhotoAdapter extends BaseQuickAdapter<MaintianEvaluteDetailResponseBean.DataBean.ResultBean.FileDtoBean, BaseViewHolder> {
    private final Context mContext;

    public MaintainDetailPhotoAdapter(Context context, List<MaintianEvaluteDetailResponseBean.DataBean.ResultBean.FileDtoBean> data) {
        super(R.layout.maintain_item_detail_photo, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintianEvaluteDetailResponseBean.DataBean.ResultBean.FileDtoBean item) {
        GlideManager.get(mContext).load(item.getFileId()).into((ImageView) helper.getView(R.id.iv_img));
    }
}
