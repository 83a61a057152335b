package com.obnonex.feedback.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.feedback.R;
import com.obnonex.bean.remoteresponse.mine.SelectFeedbackTypesResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈类型，单选；getType 返回选中类型的 code，未选时为 null
 */
public class FeedbackLabelAdapter extends RecyclerView.Adapter<FeedbackLabelAdapter.LabelHolder> {

    private final List<SelectFeedbackTypesResponseBean.DataBean> mData = new ArrayList<>();
    private final View.OnClickListener mListener;
    private int mSelected = -1;

    public FeedbackLabelAdapter(List<SelectFeedbackTypesResponseBean.DataBean> data, View.OnClickListener listener) {
        if (data != null) {
            mData.addAll(data);
        }
        mListener = listener;
    }

    /**
     * 网络不可用时显示的默认类型
     */
    public void setDefaultOptions() {
        if (!mData.isEmpty()) {
            return;
        }
        String[] codes = {"1", "2", "3"};
        String[] names = {"功能异常", "产品建议", "其他"};
        List<SelectFeedbackTypesResponseBean.DataBean> list = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) {
            SelectFeedbackTypesResponseBean.DataBean bean = new SelectFeedbackTypesResponseBean.DataBean();
            bean.setCode(codes[i]);
            bean.setApp_desc(names[i]);
            list.add(bean);
        }
        setData(list);
    }

    public void setData(List<SelectFeedbackTypesResponseBean.DataBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mSelected = -1;
        notifyDataSetChanged();
    }

    public String getType() {
        return mSelected >= 0 && mSelected < mData.size() ? mData.get(mSelected).getCode() : null;
    }

    @NonNull
    @Override
    public LabelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LabelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_item_label, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LabelHolder holder, int position) {
        TextView label = holder.label;
        label.setText(mData.get(position).getApp_desc());
        label.setSelected(position == mSelected);
        label.setOnClickListener(v -> {
            mSelected = holder.getAdapterPosition();
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class LabelHolder extends RecyclerView.ViewHolder {
        final TextView label;

        LabelHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.feedback_label);
        }
    }
}
