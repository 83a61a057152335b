/*
 * Binds each user feedback record into one feedback_item row: it shows the formatted creation date
 * and the content, turns the numeric status into a colored label, and, when a type list was given
 * to the constructor, shows the matching type's description as a "#...#" tag. The type list is
 * kept by reference and only read during binding.
 */
package com.obnonex.feedback.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mg.feedback.R;
import com.obnonex.bean.remoteresponse.mine.SelectFeedbackTypesResponseBean;
import com.obnonex.bean.remoteresponse.mine.UserFeedbackListResponseBean;
import com.obnonex.common.util.DateFormatUtils;

import java.util.List;

public class FeedbackAdapter extends BaseQuickAdapter<UserFeedbackListResponseBean.DataBean.FeedbackDtosBean, BaseViewHolder> {

    private final List<SelectFeedbackTypesResponseBean.DataBean> types;

    public FeedbackAdapter(List<SelectFeedbackTypesResponseBean.DataBean> types) {
        super(R.layout.feedback_item);
        this.types = types;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserFeedbackListResponseBean.DataBean.FeedbackDtosBean item) {
        // The type tag is hidden first because rows are recycled; it is shown again only when a
        // type matches, so a row never keeps an earlier item's tag.
        helper.setText(R.id.timestamp, DateFormatUtils.formatDataAsFeedbackList(item.getCreate_date()))
                .setGone(R.id.feedback, true)
                .setText(R.id.feedbackContent, item.getContent());
        TextView status = helper.getViewOrNull(R.id.status);
        // Visibility is reset on every bind because the default branch hides the label; without
        // this a recycled row hidden for an unknown status would stay hidden.
        status.setVisibility(View.VISIBLE);
        // Status 0 shows black, status 1 or 2 shows light grey, and any other value hides the
        // label.
        switch (item.getFb_status()) {
            case 0:
                status.setTextColor(Color.BLACK);
                status.setText("待回复");
                break;
            case 1:
                status.setTextColor(0xffBDBDBD);
                status.setText("已回复");
                break;
            case 2:
                status.setTextColor(0xffBDBDBD);
                status.setText("已完成");
                break;
            default:
                status.setVisibility(View.GONE);
                break;

        }
        if (types != null) {
            for (SelectFeedbackTypesResponseBean.DataBean bean : types) {
                // Type codes are strings, so the numeric fb_type is converted before comparing:
                // fb_type 3 matches code "3". The first match wins and ends the loop.
                if (bean.getCode().equals(String.valueOf(item.getFb_type()))) {
                    helper.setText(R.id.feedback, "#" + bean.getApp_desc() + "#")
                            .setGone(R.id.feedback, false);
                    break;
                }
            }
        }
    }
}
