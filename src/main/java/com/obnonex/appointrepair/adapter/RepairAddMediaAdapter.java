package com.obnonex.appointrepair.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointrepair.R;
import com.obnonex.appointrepair.entiy.ImageModel;
import com.obnonex.common.manager.GlideManager;

import java.util.List;

/**
 * 待提交的维修图片 / 视频（删除、上传状态）；条数变化时回调 OnViewClickListener
 */
public class RepairAddMediaAdapter extends BaseQuickAdapter<ImageModel, BaseViewHolder> {

    private OnViewClickListener mOnViewClickListener;

    public RepairAddMediaAdapter(List<ImageModel> data) {
        super(R.layout.repair_item_add_media, data);
        // 删到一条不剩时没有条目可绑定（convert 不再调用），条数在数据整体刷新时回调；
        // 删掉末尾一条时余下的条目也不重新绑定，条数在条目移除时回调
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onCountChanged(getData().size());
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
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
