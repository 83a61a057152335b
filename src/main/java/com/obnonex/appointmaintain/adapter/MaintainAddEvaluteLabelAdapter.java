package com.obnonex.appointmaintain.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.obnonex.appointmaintain.R;
import com.obnonex.bean.remoteresponse.service.MaintainEvaluteLabelResponBean;

import java.util.List;

/**
 * 评价维度：星级 + 标签（点选），标签与星级的变化回调给页面
 */
public class MaintainAddEvaluteLabelAdapter extends BaseQuickAdapter<MaintainEvaluteLabelResponBean.DataBean, BaseViewHolder> {

    private OnLabelClickListener mOnLabelClickListener;
    private OnRatingBarClickListener mOnRatingBarClickListener;

    public MaintainAddEvaluteLabelAdapter() {
        super(R.layout.maintain_item_evalute_label, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainEvaluteLabelResponBean.DataBean item) {
        int position = getItemPosition(item);
        helper.setText(R.id.tv_label_type_name, item.getLabelTypeName());
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        ratingBar.setStar(item.getIndexCount());
        ratingBar.setOnRatingChangeListener(rating -> {
            item.setIndexCount((int) rating);
            if (mOnRatingBarClickListener != null) {
                mOnRatingBarClickListener.onRatingBarClick(position, rating, item.getLabelList());
            }
        });
        LinearLayout labels = helper.getView(R.id.ll_labels);
        labels.removeAllViews();
        if (item.getLabelList() != null) {
            for (MaintainEvaluteLabelResponBean.DataBean.LabelListBean label : item.getLabelList()) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.maintain_item_label_text, labels, false);
                tv.setText(label.getName());
                tv.setSelected(label.isBlS());
                tv.setOnClickListener(v -> {
                    v.setSelected(!v.isSelected());
                    label.setBlS(v.isSelected());
                    if (mOnLabelClickListener != null) {
                        mOnLabelClickListener.onLabelClick(position, v, label.getName());
                    }
                });
                labels.addView(tv);
            }
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mOnLabelClickListener = listener;
    }

    public void setOnRatingBarClickListener(OnRatingBarClickListener listener) {
        mOnRatingBarClickListener = listener;
    }

    public interface OnLabelClickListener {
        void onLabelClick(int position, View view, String label);
    }

    public interface OnRatingBarClickListener {
        void onRatingBarClick(int position, float rating, List<MaintainEvaluteLabelResponBean.DataBean.LabelListBean> list);
    }
}
