/*
 * Binds "likes" notification rows: the liker's name, an unread dot, a summary line, the time, the
 * type, a cover image, the liker avatars and up to two topic-style text blocks. The cover comes
 * from the parent image, or else from the first entry of the item's image list. The first avatar
 * URL fills the main avatar, and the rest go to a small horizontal list. @-mentions from the bus
 * info are shown as topics, and their names are recorded against user ids in a map shared by the
 * adapter.
 */
package com.obnonex.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.message.MsgPraiseMeData;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.message.R;
import com.obnonex.widget.textview.CustomTextView.TopicTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：这个是点赞
 */
public class MessageLikesAdapter extends BaseQuickAdapter implements LoadMoreModule {

    /**
     * Filled during binding with @-name to user id pairs. It is shared by every row, so a name
     * seen again overwrites the earlier id.
     */
    private HashMap<String, String> callUserInfoMap = new HashMap<>();

    public MessageLikesAdapter() {
        super(R.layout.message_item_like);
        // 点赞人头像行：打开赞过的人列表
        addChildClickViewIds(R.id.headers);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @Nullable Object t) {
        // Items are cast to MsgBean, so data of any other type fails here with a
        // ClassCastException.
        convert(holder, (MsgPraiseMeData.MsgBean) t);
    }
    protected void convert(BaseViewHolder holder, MsgPraiseMeData.MsgBean item) {
        String cover = item.getParentInfo() != null ? item.getParentInfo().getImage() : null;
        // When the parent has no image, the first item image is used; with neither, hasCover is
        // false and iv_cover is hidden.
        if (TextUtils.isEmpty(cover) && item.getImagesUrl() != null && item.getImagesUrl().size() > 0) {
            cover = item.getImagesUrl().get(0);
        }
        boolean hasCover = !TextUtils.isEmpty(cover);
        // The red point shows only for checkStatus 0; praiserNum 5 and praiseType X give the
        // summary "等5人赞了你的X".
        holder.setText(R.id.tv_user_name, item.getLastName())
                .setVisible(R.id.iv_red_point, item.getCheckStatus() == 0)
                .setText(R.id.tv_desc, "等" + item.getPraiserNum() + "人赞了你的" + item.getPraiseType())
                .setGone(R.id.iv_cover, !hasCover)
                .setText(R.id.tv_time, item.getReturnTime()).setText(R.id.tv_type, item.getBusType());
        RecyclerView rvHead = holder.getViewOrNull(R.id.headers);
        List<String> urls = item.getUrls();
        List<String> userIds = item.getUserIds();
        if (urls != null && urls.size() > 0) {
            GlideManager.get(getContext())
                    .load(urls.get(0)).setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .placeholder(R.drawable.message_default_headicon).setRadius(ConvertUtils.dp2px(4))
                    .into((ImageView) holder.getView(R.id.civ_avatar));
            if (urls.size() == 1) {
                rvHead.setVisibility(View.GONE);
            } else {
                List<String> showHead;
                // Example: 6 URLs put urls[0] in the avatar and urls[1..3] plus the "ellipsis"
                // marker in the list; 3 URLs list urls[1] and urls[2] only.
                if (urls.size() > 4) {
                    showHead = new ArrayList<>(urls.subList(1, 4));
                    showHead.add("ellipsis");
                } else {
                    // This subList is a view over the item's own list, not a copy.
                    showHead = urls.subList(1, urls.size());
                }
                rvHead.setVisibility(View.VISIBLE);
                rvHead.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                rvHead.setAdapter(new HeadIconAdapter(HeadMultiString.convertMultiStrList(showHead)));
            }
        } else {
            // With no URLs the placeholder avatar is set and the extra-avatar list is hidden.
            holder.setImageResource(R.id.civ_avatar, R.drawable.message_default_headicon);
            rvHead.setVisibility(View.GONE);
        }
        TopicTextView tvAtInfo = holder.getViewOrNull(R.id.tv_at_comment);
        if (item.getBusInfo() != null) {
            tvAtInfo.setVisibility(View.VISIBLE);
            List<MsgPraiseMeData.MsgBean.BusInfoBean.CallFriendBean> callList = item.getBusInfo().getCallList();
            List<String> callFriend = new ArrayList<>();
            if (callList != null && !callList.isEmpty()) {
                for (MsgPraiseMeData.MsgBean.BusInfoBean.CallFriendBean it : callList) {
                    callFriend.add(it.getUserName());
                    // This map is written only here in this adapter.
                    callUserInfoMap.put(it.getUserName(), it.getUserId());
                }
            }
            initTopicTextView(tvAtInfo, callFriend, item.getBusInfo().getContent(), "");
        } else {
            tvAtInfo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cover)) {
            GlideManager.get(getContext()).setScaleType(ImageView.ScaleType.CENTER_CROP).load(cover).into((ImageView) holder.getView(R.id.iv_cover));
        }

        TopicTextView tvAtInfo2 = holder.getViewOrNull(R.id.tv_at_comment_super);
        String title = item.getParentInfo() != null ? item.getParentInfo().getTitle() : null;
        // An empty parent title falls back to the item content. If both are empty, the text view
        // is cleared.
        if (TextUtils.isEmpty(title)) {
            title = item.getContent();
        }
        if (title == null || title.length() == 0) {
            holder.setText(R.id.tv_at_comment_super, "");
            return;
        }
        // The title block has no @ names, so an empty topic list is passed.
        initTopicTextView(tvAtInfo2, new ArrayList<>(), title, "");
    }

    /**
     * The caller's list is used as the topic list, so the position reported by a topic click
     * indexes into it directly.
     */
    private void initTopicTextView(TopicTextView topicTv, List<String> callFriendList, final String content, final String atUserInfo) {
        //设置数据，topics是所有@信息列表，content是所有原始数据
        List<String> topics = callFriendList;
        topicTv.setTextTopicClickListener((view, text, position) -> {
            String atName = topics.get(position);
        });
        topicTv.setTopics(topics, content);
    }
}
