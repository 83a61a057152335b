package com.rm.kit.album;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.kit.album.bean.ImageItem;

import java.util.List;

/**
 * 已选图片的九宫格，未达上限时末尾是“添加”格（点击位置为 -1）
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int IMAGE_ITEM_ADD = -1;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(android.view.View view, int position);
    }

    private final Activity mActivity;
    private final List<ImageItem> mImages;
    private final int mMaxCount;
    private OnRecyclerViewItemClickListener mListener;

    public ImagePickerAdapter(Activity activity, List<ImageItem> images, int maxCount) {
        mActivity = activity;
        mImages = images;
        mMaxCount = maxCount;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    public List<ImageItem> getImages() {
        return mImages;
    }

    private boolean showAdd() {
        return mImages.size() < mMaxCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        boolean add = position >= mImages.size();
        if (add) {
            image.setImageResource(android.R.drawable.ic_input_add);
        } else if (ImagePicker.getInstance().getImageLoader() != null) {
            ImagePicker.getInstance().getImageLoader().displayImage(mActivity, mImages.get(position).getPath(), image, 0, 0);
        }
        image.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, add ? IMAGE_ITEM_ADD : holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImages.size() + (showAdd() ? 1 : 0);
    }
}
