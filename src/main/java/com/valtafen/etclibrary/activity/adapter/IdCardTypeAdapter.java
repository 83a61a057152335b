package com.valtafen.etclibrary.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.entity.IdentityType;
import com.valtafen.etclibrary.listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 证件类型选择列表
 */
public class IdCardTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<IdentityType> data;
    private OnViewClickListener listener;

    public IdCardTypeAdapter(Context context, List<IdentityType> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public List<IdentityType> getData() {
        return data;
    }

    public void setData(List<IdentityType> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position).getTypeName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
