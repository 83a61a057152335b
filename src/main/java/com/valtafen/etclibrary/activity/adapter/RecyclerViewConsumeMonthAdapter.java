package com.valtafen.etclibrary.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.entity.AppSdkQueryAccountSumDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 月度消费列表：表头、各笔消费与加载状态（分页追加）
 */
public class RecyclerViewConsumeMonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int LOAD_STATUS_LOADING = 1;
    public static final int LOAD_STATUS_IDLE = 2;
    /** 没有更多数据 */
    public static final int LOAD_STATUS_ICON_HIDE = 3;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final Context context;
    private final List<AppSdkQueryAccountSumDetailEntity.DetailListBean> items = new ArrayList<>();
    private View headerView;
    private String month;
    private int loadStatus = LOAD_STATUS_IDLE;
    private OnItemClickListener onItemClickListener;

    public RecyclerViewConsumeMonthAdapter(Context context) {
        this.context = context;
    }

    public void addHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    /** 追加一页；不足一页时不再加载 */
    public void setData(AppSdkQueryAccountSumDetailEntity entity, String month) {
        this.month = month;
        List<AppSdkQueryAccountSumDetailEntity.DetailListBean> page = entity.getDetailList();
        if (page != null) {
            items.addAll(page);
        }
        loadStatus = page == null || page.isEmpty() ? LOAD_STATUS_ICON_HIDE : LOAD_STATUS_IDLE;
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        loadStatus = LOAD_STATUS_IDLE;
        notifyDataSetChanged();
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    public List<AppSdkQueryAccountSumDetailEntity.DetailListBean> getItems() {
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < 3; i++) {
            row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        AppSdkQueryAccountSumDetailEntity.DetailListBean item = items.get(position - headerCount());
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(item.getTradeTime());
        ((TextView) row.getChildAt(1)).setText(item.getTradeName());
        ((TextView) row.getChildAt(2)).setText(item.getAmount());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, holder.getAdapterPosition() - headerCount());
            }
        });
    }

    @Override
    public int getItemCount() {
        return headerCount() + items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter<?> adapter, View view, int position);
    }
}
