package com.obnonex.carcontrol.carsecurity.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obnonex.carcontrol.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 盗抢相册缩略图；大图页中选中项高亮
 */
public class CarGalleryAdapter extends RecyclerView.Adapter<CarGalleryAdapter.ViewHolder> {

    /** 一张照片 */
    public static class GalleryItem implements Serializable {
        private final String iconURL;

        public GalleryItem(String iconURL) {
            this.iconURL = iconURL;
        }

        public String getIconURL() {
            return iconURL;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String url);
    }

    /** 网格间距 */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;
        private final int spanCount;

        public SpaceItemDecoration(int space, int spanCount) {
            this.space = space;
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            outRect.left = position % spanCount == 0 ? 0 : space;
            outRect.top = position < spanCount ? 0 : space;
        }
    }

    private final Context context;
    private ArrayList<GalleryItem> dataList;
    private final boolean showSelected;
    private int selectPosition;
    private OnItemClickListener onItemClickListener;

    public CarGalleryAdapter(Context context, ArrayList<GalleryItem> dataList) {
        this(context, dataList, false, -1);
    }

    public CarGalleryAdapter(Context context, ArrayList<GalleryItem> dataList, boolean showSelected, int selectPosition) {
        this.context = context;
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        this.showSelected = showSelected;
        this.selectPosition = selectPosition;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public ArrayList<GalleryItem> getDataList() {
        return dataList;
    }

    public void setupData(ArrayList<GalleryItem> list) {
        dataList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.carcontrol_item_car_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GalleryItem item = dataList.get(position);
        Glide.with(context).load(item.getIconURL()).into(holder.ivPhoto);
        holder.ivPhoto.setSelected(showSelected && position == selectPosition);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition(), item.getIconURL());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;

        ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_gallery_photo);
        }
    }
}
