package com.obnonex.charge.share.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.charge.R;
import com.obnonex.common.manager.GlideManager;
import com.rm.kit.album.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价图片：isAdd 的一项为“添加”按钮，其余为已选图片（可删除）
 */
public class EvaluationPhotoAdapter extends RecyclerView.Adapter<EvaluationPhotoAdapter.PhotoHolder> {

    private final List<ImageItem> mData;
    private final int maxImgCount;
    private OnRecyclerViewItemClickListener listener;

    public EvaluationPhotoAdapter(List<ImageItem> data, int maxImgCount) {
        this.mData = data;
        this.maxImgCount = maxImgCount;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 已选图片（不含“添加”按钮）
     */
    public List<ImageItem> getImages() {
        List<ImageItem> images = new ArrayList<>();
        for (ImageItem item : mData) {
            if (!item.isAdd) {
                images.add(item);
            }
        }
        return images;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.charge_item_evaluation_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        ImageItem item = mData.get(position);
        if (item.isAdd) {
            holder.ivImg.setImageResource(R.drawable.charge_add_photo);
            holder.ivDel.setVisibility(View.GONE);
        } else {
            GlideManager.get(holder.ivImg.getContext()).load(item.getPath()).into(holder.ivImg);
            holder.ivDel.setVisibility(View.VISIBLE);
        }
        holder.ivImg.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.ivDel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return Math.min(mData.size(), maxImgCount);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

        void onDelClick(View view, int position);
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView ivImg;
        final ImageView ivDel;

        PhotoHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            ivDel = itemView.findViewById(R.id.iv_del);
        }
    }
}
