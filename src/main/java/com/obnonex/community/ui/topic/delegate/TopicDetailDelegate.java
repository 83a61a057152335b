package com.obnonex.community.ui.topic.delegate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.common.model.DataManager;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.dto.response.ServerTopicCommentDetailResponseBean;
import com.obnonex.community.utils.ImageLoader;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;
import com.obnonex.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.welreria.mgbase.provider.LoginService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 话题详情的一条评论：头像、昵称、内容、点赞数、回复数；自己的评论可删除
 */
public class TopicDetailDelegate extends ItemViewDelegate<ServerTopicCommentDetailResponseBean> {

    private final Context mContext;
    private final Activity mActivity;
    private final RecyclerView.RecycledViewPool mViewPool;
    private final DataManager mDataManager;
    private final String mTitle;
    private final String mBusinessId;
    /**
     * 话题已删除时不能删除评论
     */
    private boolean isTopicDel;
    /**
     * 是否有评论（没有时列表只剩头部）
     */
    private boolean isCommentVisible = true;
    /**
     * 删除后的评论数
     */
    private int mTopicNumber = -1;

    public TopicDetailDelegate(Context context, Activity activity, RecyclerView.RecycledViewPool viewPool,
                               DataManager dataManager, String title, String businessId) {
        mContext = context;
        mActivity = activity;
        mViewPool = viewPool;
        mDataManager = dataManager;
        mTitle = title;
        mBusinessId = businessId;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_topic_detail_comment;
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, ServerTopicCommentDetailResponseBean item) {
        ImageLoader.loadAvatorImage((ImageView) holder.getView(R.id.iv_avatar), item.getUserPhoto(), R.drawable.base_default_avatar);
        holder.setText(R.id.tv_name, item.getUserNickname());
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_time, item.getPublishTime());
        holder.setText(R.id.tv_reply_count, item.getCommentNumber() > 0
                ? mContext.getString(R.string.community_total_reply_count, String.valueOf(item.getCommentNumber())) : "");
        LoginService loginService = ARouter.getInstance().navigation(LoginService.class);
        boolean mine = loginService != null && !TextUtils.isEmpty(item.getUserId())
                && item.getUserId().equals(loginService.getUserId());
        holder.getView(R.id.tv_delete).setVisibility(mine && !isTopicDel ? View.VISIBLE : View.GONE);
        refreshPartial(holder, item);
    }

    @Override
    public void refreshPartial(BaseViewHolder holder, ServerTopicCommentDetailResponseBean item) {
        TextView agree = holder.getView(R.id.tv_agree);
        agree.setText(String.valueOf(item.getPraiseNumber()));
        agree.setSelected(item.isPraise());
    }

    public void setIsTopicDel(boolean isTopicDel) {
        this.isTopicDel = isTopicDel;
    }

    public void setCommentViewGone() {
        isCommentVisible = false;
    }

    public void setCommentViewVisible() {
        isCommentVisible = true;
    }

    public void setTopicNewNumber(int number) {
        mTopicNumber = number;
    }

    /**
     * 发布日期：年-月-日
     */
    public static String getStringDate(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * 九宫格（6 列）：1 张图占 4 列，2 张或 4 张各占 3 列，其余各占 2 列
     */
    public static class SpanSize extends GridLayoutManager.SpanSizeLookup {
        private final RecyclerMultiItemTypeAdapter<?> mAdapter;

        public SpanSize(RecyclerMultiItemTypeAdapter<?> adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            int count = mAdapter.getData().size();
            if (count == 1) {
                return 4;
            }
            return count == 2 || count == 4 ? 3 : 2;
        }
    }
}
