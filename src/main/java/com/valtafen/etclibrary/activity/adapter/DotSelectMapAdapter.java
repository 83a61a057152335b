package com.valtafen.etclibrary.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.listener.OnViewClickListener;

/**
 * 导航方式（地图应用）选择列表
 */
public class DotSelectMapAdapter extends RecyclerView.Adapter<DotSelectMapAdapter.Holder> {

    private final Context context;
    private final String[] names;
    private OnViewClickListener listener;

    public DotSelectMapAdapter(Context context, String[] names) {
        this.context = context;
        this.names = names;
    }

    public void setListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ((TextView) holder.itemView).setText(names[position]);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
