package com.obnonex.appointrepair.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.obnonex.appointrepair.R;
import com.obnonex.bean.remoteresponse.service.MaintainEvaluteLabelResponBean;

/**
 * 评价维度（星级、标签、是非题）；是非题的“是 / 否”：1 是，0 否，-1 未选
 */
public class RepairEvaluteLabelAdapter extends BaseQuickAdapter<MaintainEvaluteLabelResponBean.DataBean, BaseViewHolder> {

    private OnLabelClickListener mOnLabelClickListener;
    private OnRatingBarClickListener mOnRatingBarClickListener;
    private OnCheckboxClickListener mOnCheckboxClickListener;
    private boolean mHasAnswer;
    private int mAnswer = -1;

    public RepairEvaluteLabelAdapter() {
        super(R.layout.repair_item_evalute_label, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainEvaluteLabelResponBean.DataBean item) {
        int position = getItemPosition(item);
        helper.setText(R.id.tv_label_type_name, item.getLabelTypeName());
        boolean question = item.getIsQuestion() == 1;
        helper.setGone(R.id.ll_question, !question)
                .setGone(R.id.ratingBar, question);
        if (question) {
            int answer = mHasAnswer ? mAnswer : item.getCheckboxStatus();
            View yes = helper.getView(R.id.tv_yes);
            View no = helper.getView(R.id.tv_no);
            yes.setSelected(answer == 1);
            no.setSelected(answer == 0);
            yes.setEnabled(!mHasAnswer);
            no.setEnabled(!mHasAnswer);
            yes.setOnClickListener(v -> answer(position, 1));
            no.setOnClickListener(v -> answer(position, 0));
            return;
        }
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        ratingBar.setStar(item.getIndexCount());
        ratingBar.setOnRatingChangeListener(rating -> {
            item.setIndexCount((int) rating);
            if (mOnRatingBarClickListener != null) {
                mOnRatingBarClickListener.onRatingBarClick(position, rating, String.valueOf(rating));
            }
        });
        LinearLayout labels = helper.getView(R.id.ll_labels);
        labels.removeAllViews();
        if (item.getLabelList() != null) {
            for (MaintainEvaluteLabelResponBean.DataBean.LabelListBean label : item.getLabelList()) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.repair_item_label_text, labels, false);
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

    private void answer(int position, int status) {
        getData().get(position).setCheckboxStatus(status);
        notifyItemChanged(position);
        if (mOnCheckboxClickListener != null) {
            mOnCheckboxClickListener.onCheckboxClick(position, status);
        }
    }

    /** 已答过是非题时，显示当时的答案且不能再改 */
    public void hasAnswerQuestion(boolean hasAnswer, int answer) {
        mHasAnswer = hasAnswer;
        mAnswer = answer;
        notifyDataSetChanged();
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mOnLabelClickListener = listener;
    }

    public void setOnRatingBarClickListener(OnRatingBarClickListener listener) {
        mOnRatingBarClickListener = listener;
    }

    public void setCheckboxlickListener(OnCheckboxClickListener listener) {
        mOnCheckboxClickListener = listener;
    }

    public interface OnLabelClickListener {
        void onLabelClick(int position, View view, String label);
    }

    public interface OnRatingBarClickListener {
        void onRatingBarClick(int position, float rating, String starStr);
    }

    public interface OnCheckboxClickListener {
        void onCheckboxClick(int position, int status);
    }
}
