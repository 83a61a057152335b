package com.obnonex.appointmaintain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.appointmaintain.R;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.lib.picker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价照片：已选照片 + 末尾的“添加”格（未到上限时）
 */
public class MaintainPhotoAdapter extends RecyclerView.Adapter<MaintainPhotoAdapter.PhotoHolder> {

    private static final int TYPE_ADD = 0;
    private static final int TYPE_PHOTO = 1;
    private final Context mContext;
    private List<ImageItem> mData;
    private int mMaxPhotoCount = 9;
    private OnPhotoClickListener mListener;

    public MaintainPhotoAdapter(Context context, List<ImageItem> data) {
        mContext = context;
        mData = data == null ? new ArrayList<>() : data;
    }

    public void setData(List<ImageItem> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setMaxPhotoCount(int maxPhotoCount) {
        mMaxPhotoCount = maxPhotoCount;
        notifyDataSetChanged();
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return position < mData.size() ? TYPE_PHOTO : TYPE_ADD;
    }

    @Override
    public int getItemCount() {
        return mData.size() < mMaxPhotoCount ? mData.size() + 1 : mData.size();
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(mContext).inflate(R.layout.maintain_item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        ImageView image = holder.itemView.findViewById(R.id.iv_img);
        if (getItemViewType(position) == TYPE_ADD) {
            image.setImageResource(R.drawable.maintain_add_photo);
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAddItemClick();
                }
            });
        } else {
            ImageItem item = mData.get(position);
            GlideManager.get(mContext).load(item.path).into(image);
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onImageItemClick(v, item, holder.getAdapterPosition());
                }
            });
        }
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        PhotoHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnPhotoClickListener {
        void onAddItemClick();

        void onImageItemClick(View v, ImageItem imageItem, int i);
    }
}
