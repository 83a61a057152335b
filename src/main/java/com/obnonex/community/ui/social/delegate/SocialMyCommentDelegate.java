/*
 * Binds one row in a list of the user's own comments: the comment text, the quoted post with the
 * publisher's name styled, the comment time with a fixed prefix, and an optional thumbnail of the
 * post. Every child view is null-checked, so a layout may leave any of them out. refreshPartial
 * does nothing, so any change to a row needs a full recyclerConvert bind.
 */
package com.obnonex.community.ui.social.delegate;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.common.util.UIUtils;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.deprecated.transformer.CommentItemEntity;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;

public class SocialMyCommentDelegate extends ItemViewDelegate<CommentItemEntity> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_my_comment_list_item;
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, CommentItemEntity data) {
        TextView tvMyComment = holder.getViewOrNull(R.id.tvMyComment);
        if(tvMyComment != null){
            tvMyComment.setText(data.getComment());
        }
        TextView tvContent = holder.getViewOrNull(R.id.tvContent);
        if(tvContent != null){
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    data.getPublisherName() + ":  " + data.getPublishContent());
            if(!TextUtils.isEmpty(data.getPublisherName())){
                // The bold and colour spans end at the name length plus one, so they also cover
                // the colon. With the name "Tom", indexes 0 to 4 style "Tom:" and leave the two
                // spaces and the content plain. An empty name gets no spans.
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, data.getPublisherName().length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff333333")), 0, data.getPublisherName().length()+1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvContent.setText(builder);
        }
        TextView tvPostDate = holder.getViewOrNull(R.id.tvPostDate);
        if(tvPostDate != null){
            tvPostDate.setText("评论时间" + "  " + data.getPostDate());
        }
        ImageView ivContentImg = holder.getViewOrNull(R.id.ivContentImg);
        if(ivContentImg != null){
            if(TextUtils.isEmpty(data.getContentIcon())){
                // Clearing cancels any Glide load still running for this recycled view and drops
                // its old image, so a previous row's thumbnail cannot show up once the view is
                // visible again.
                Glide.with(ivContentImg).clear(ivContentImg);
                ivContentImg.setVisibility(View.GONE);
            }else{
                ivContentImg.setVisibility(View.VISIBLE);
                // The layout width is passed to preLoadQuality, so the view's layout params must
                // already be set when this row is bound.
                GlideManager.get(ivContentImg.getContext())
                        .placeholder(R.drawable.community_default_placeholder_img_125_125)
                        .setRadius(UIUtils.dip2px(2.0f))
                        .setScaleType(ImageView.ScaleType.CENTER_CROP)
                        .preLoadQuality(ivContentImg.getLayoutParams().width)
                        .load(data.getContentIcon())
                        .into(ivContentImg);
            }
        }
    }

    @Override
    public void refreshPartial(BaseViewHolder holder, CommentItemEntity data) {

    }

    @Override
    protected CommentItemEntity convert(Object dataObj) {
        // Any object that is not a CommentItemEntity becomes null.
        return dataObj instanceof CommentItemEntity ? (CommentItemEntity) dataObj: null;
    }

}
