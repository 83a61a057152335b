package com.obnonex.profile.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.profile.R;
import com.obnonex.profile.entity.CityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市列表：选中项（按位置，或按初始名称）高亮
 */
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<CityInfo.DataBean> mData = new ArrayList<>();
    private final int mLevel;
    private String mSelectedName;
    private OnItemClickListener mListener;

    public CityListAdapter(List<CityInfo.DataBean> data, int level, String selectedName) {
        mLevel = level;
        mSelectedName = selectedName;
        setData(data);
    }

    public void setData(List<CityInfo.DataBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<CityInfo.DataBean> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setSelectedPosition(int position) {
        mSelectedName = mData.get(position).getName();
        notifyDataSetChanged();
    }

    /** 选中项的名称 */
    public String getSelectedItem() {
        return mSelectedName;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String name = mData.get(position).getName();
        holder.name.setText(name);
        holder.name.setTextColor(name != null && name.equals(mSelectedName) ? Color.parseColor("#FFC8102E") : Color.parseColor("#FF333333"));
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_city_name);
        }
    }
}
