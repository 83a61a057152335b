/*
 * Renders search results of item type 4 as news rows and opens the news detail page when one is
 * tapped. recyclerConvert fills the poster, highlighted title and summary, source name, comment
 * count and formatted praise count. It then binds the row click to onInfoClick, which notifies the
 * optional listener and routes with the item's id.
 */
package com.obnonex.community.ui.search.delegate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.common.util.NumberUtils;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.deprecated.ISearchTabItem;
import com.obnonex.community.utils.ImageLoader;
import com.obnonex.community.utils.KeyWordUtils;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

public class SearchInfoItemDelegate extends ItemViewDelegate<ISearchTabItem> {


    /**
     * Keyword highlighted in both title and summary, set through setStrHighLightWords and read on
     * each bind.
     */
    private String strHighLight;
    private View.OnClickListener mOnItemClickListener;

    public SearchInfoItemDelegate(View.OnClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_search_info;
    }

    @Override
    public boolean isForViewType(ISearchTabItem item, int position) {
        // item type 4: news info
        return item.getItemType() == 4;
    }

    /**
     * Views are fetched with getView, which in this adapter library fails when an id is missing,
     * so the layout must keep every id used here.
     */
    @Override
    public void recyclerConvert(BaseViewHolder helper, ISearchTabItem item) {
        //内容图片
        ImageLoader.loadImage((ImageView) helper.getView(R.id.ivPoster), item.getInfoTitleImage(), R.drawable.community_default_placeholder_img);
        //标题
        KeyWordUtils.setContentHightLight((TextView) helper.getView(R.id.tvInfoTitle), strHighLight, item.getInfoTitle());
        //摘要
        KeyWordUtils.setContentHightLight((TextView) helper.getView(R.id.tvContent), strHighLight, item.getNewSummary());
        //资讯来源名称
        ((TextView) helper.getView(R.id.tvInfoName)).setText(item.getInfoName());
        //评论数
        ((TextView) helper.getView(R.id.tvCommentNum)).setText(item.getCommentNumber() + "");
        //点赞数
        ((TextView) helper.getView(R.id.tvPraiseNum)).setText(NumberUtils.formatNum(item.getPraiseNumber(), "W"));

        // The lambda captures this bind's holder and item, so a tap uses the row's current data.
        RxUtils.clicks(helper.itemView, 1000, view -> onInfoClick(helper, item, view));
    }

    public void onInfoClick(BaseViewHolder helper, ISearchTabItem item, Object view) throws Throwable {
        // The optional listener is notified before navigation on each tap.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onClick(helper.itemView);
        }
        Bundle bundle = new Bundle();
        // The id is stored as a string under businessId, e.g. 123 becomes "123".
        bundle.putString("businessId", String.valueOf(item.getInfoId()));
        // Opens the news detail route with that bundle on every tap.
        RouterManager.navigation("/community/NewsDetailPage", bundle);
    }

    /**
     * Only rows bound after this call use the new value; rows already shown change only when
     * rebound.
     */
    public void setStrHighLightWords(String strHighLight) {
        this.strHighLight = strHighLight;
    }

    @Override
    public void refreshPartial(BaseViewHolder holder, ISearchTabItem item) {

    }
}
