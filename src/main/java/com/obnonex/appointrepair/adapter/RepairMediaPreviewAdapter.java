package com.obnonex.appointrepair.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointrepair.R;
import com.obnonex.appointrepair.entiy.ImageModel;
import com.obnonex.common.manager.GlideManager;

import java.util.List;

/**
 * 订单详情里的维修图片 / 视频；条数变化时回调 OnViewClickListener
 */
public class RepairMediaPreviewAdapter extends BaseQuickAdapter<ImageModel, BaseViewHolder> {

    private OnViewClickListener mOnViewClickListener;

    public RepairMediaPreviewAdapter(List<ImageModel> data) {
        super(R.layout.repair_item_media, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageModel item) {
        String url = item.remoteUrl != null ? item.remoteUrl : item.localUri;
        GlideManager.get(getContext()).load(url).into((ImageView) helper.getView(R.id.iv_img));
        // 3 为视频
        helper.setGone(R.id.iv_video, item.mediaType != 3)
                .setGone(R.id.tv_upload_fail, item.state != 3);
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onCountChanged(getData().size());
        }
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        mOnViewClickListener = listener;
    }

    public interface OnViewClickListener {
        void onCountChanged(int count);
    }
}
