package com.obnonex.community.ui.topic.delegate;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.community.R;
import com.obnonex.widget.localbean.MultiItemEntityString;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;

import java.util.List;

/**
 * 九宫格中的一张图
 */
public class TopicNineSquaredDelegate extends ItemViewDelegate<MultiItemEntityString> {

    private final Context mContext;
    private final List<String> mUrlList;

    public TopicNineSquaredDelegate(Context context, List<String> urlList) {
        mContext = context;
        mUrlList = urlList;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_topic_nine_image;
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, MultiItemEntityString item) {
        GlideManager.get(mContext).load(item.getValue()).placeholder(R.drawable.base_mg_default_image).into((ImageView) holder.getView(R.id.iv_nine_image));
    }
}
