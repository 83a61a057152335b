package com.obnonex.community.ui.topic.delegate;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.dto.response.ServerLikePhotoBean;
import com.obnonex.community.utils.ImageLoader;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;

/**
 * 点赞用户的头像
 */
public class TopicAvatarDelegate extends ItemViewDelegate<ServerLikePhotoBean> {

    private final Context mContext;

    public TopicAvatarDelegate(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_topic_avatar;
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, ServerLikePhotoBean item) {
        ImageLoader.loadAvatorImage((ImageView) holder.getView(R.id.iv_like_avatar), item.getUserPhoto(), R.drawable.base_default_avatar);
    }
}
