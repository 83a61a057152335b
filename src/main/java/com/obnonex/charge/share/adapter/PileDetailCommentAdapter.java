/*
 * Binds one comment row per ResultBean: avatar, author name, star rating, comment time, text and a
 * horizontal strip of attached images. Author names that match a simple mobile-number pattern are
 * masked before display. The image strip gets a new HImageAdapter on every bind and is hidden when
 * there is nothing to show.
 */
package com.obnonex.charge.share.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.remoteresponse.pile.comment.FindCommentResp;
import com.obnonex.charge.R;
import com.obnonex.charge.widget.HorizontalListView;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.common.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PileDetailCommentAdapter extends BaseQuickAdapter<FindCommentResp.DataBean.ResultBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * One formatter per adapter, reused for every row to turn epoch-millisecond comment times into
     * year-month-day hour:minute text.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public PileDetailCommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindCommentResp.DataBean.ResultBean item) {

        // The default head portrait shows while the photo loads and stays if loading fails.
        GlideManager.get(getContext()).load(item.getPhotoUrl()).error(R.drawable.charge_my_head_portrait)
                .placeholder(R.drawable.charge_my_head_portrait).into((ImageView) helper.getView(R.id.iv_head_img));
        if (StringUtils.isNullOrEmpty(item.getUserName())){
            helper.setText(R.id.tv_reply_author, "");
        }else{
            String userName = item.getUserName();
            if(RegexUtils.isMobileSimple(userName)){
                // mask the middle digits of a phone number
                userName = userName.substring(0,3)+"****"+userName.substring(7);
                helper.setText(R.id.tv_reply_author,userName);
            }else{
                helper.setText(R.id.tv_reply_author,userName);
            }
        }
        RatingBar mRatingBar = (RatingBar)helper.getView(R.id.ratingBar);
        // The average score is passed straight to the RatingBar, which draws it against its own
        // star count.
        mRatingBar.setRating(item.getAvgScore());
        helper.setText(R.id.tv_reply_time, StringUtils.isNullOrEmpty(""+item.getCommentTime()) ? "" : format.format(new Date(item.getCommentTime())));
        helper.setText(R.id.tv_reply_content, !StringUtils.isNullOrEmpty(item.getCommentContent()) ? item.getCommentContent() : "");
        HorizontalListView hv = (HorizontalListView) helper.getView(R.id.hlv_pic);
        // Visibility is set in every branch because rows are recycled, and a previous bind may
        // have left the strip shown or hidden.
        if (item.getFileDto() != null && item.getFileDto().size() > 0){
            HImageAdapter adapter = new HImageAdapter(item.getFileDto(),getContext());
            hv.setAdapter(adapter);
            if (adapter.getCount() <= 0){
                hv.setVisibility(View.GONE);
            }else{
                hv.setVisibility(View.VISIBLE);
            }
        }else{
            hv.setVisibility(View.GONE);
        }
    }

}
