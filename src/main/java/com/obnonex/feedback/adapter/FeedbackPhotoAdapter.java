package com.obnonex.feedback.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.feedback.R;
import com.obnonex.lib.picker.ImagePicker;
import com.obnonex.lib.picker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选的反馈图片，未达上限时末尾有添加按钮；上传失败的图片显示失败标记
 */
public class FeedbackPhotoAdapter extends RecyclerView.Adapter<FeedbackPhotoAdapter.PhotoHolder> {

    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;

    private final Activity mActivity;
    private final List<ImageItem> mData = new ArrayList<>();
    private OnPhotoClickListener mListener;

    public interface OnPhotoClickListener {
        void onAddClick();

        void onPhotoClick(int position);

        void onPhotoDeleteClick(int position);
    }

    public FeedbackPhotoAdapter(Activity activity, List<ImageItem> data) {
        mActivity = activity;
        setData(data);
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        mListener = listener;
    }

    public void setData(List<ImageItem> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    private boolean showAdd() {
        return mData.size() < ImagePicker.getInstance().getSelectLimit();
    }

    @Override
    public int getItemViewType(int position) {
        return position < mData.size() ? TYPE_PHOTO : TYPE_ADD;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(R.drawable.feedback_add_photo);
            holder.delete.setVisibility(View.GONE);
            holder.failed.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAddClick();
                }
            });
            return;
        }
        ImageItem item = mData.get(position);
        if (ImagePicker.getInstance().getImageLoader() != null) {
            ImagePicker.getInstance().getImageLoader().displayImage(mActivity, item.getPath(), holder.image, 200, 200);
        }
        holder.delete.setVisibility(View.VISIBLE);
        holder.failed.setVisibility("-1".equals(item.getUploadId()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onPhotoClick(holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onPhotoDeleteClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size() + (showAdd() ? 1 : 0);
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View delete;
        final View failed;

        PhotoHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.feedback_photo);
            delete = itemView.findViewById(R.id.feedback_photo_delete);
            failed = itemView.findViewById(R.id.feedback_photo_failed);
        }
    }
}
