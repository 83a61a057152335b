/*
 * Renders search results of item type 2 as activity rows and handles taps on them. isForViewType
 * selects the rows. recyclerConvert fills a highlighted title, poster, location/time line and
 * interest counter, then binds the row click to onActiveClick. The highlight words are shared
 * state, set from outside and read on every bind. A tap notifies the generic listener, and for
 * activities with a hyperlink it also updates the counter and calls the hyper-activity listener;
 * it always opens the activity detail.
 */
package com.obnonex.community.ui.search.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.deprecated.ISearchTabItem;
import com.obnonex.community.utils.ImageLoader;
import com.obnonex.community.utils.KeyWordUtils;
import com.obnonex.community.utils.Navigator;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;
import com.welreria.mgbase.util.RxUtils;

public class SearchActiveItemDelegate extends ItemViewDelegate<ISearchTabItem> {

    /**
     * Callback fired only for activities that carry a hyperlink; it receives the activity id.
     */
    public interface OnHyperActiveClickListener {

        void onHyperActiveItemClick(String activityId);

    }

    private OnHyperActiveClickListener mListener;

    /**
     * Keyword highlighted in titles; null until setStrHighLightWords is called, and shared by
     * every row bound afterwards.
     */
    private String strHighLight;

    private View.OnClickListener mOnItemClickListener;

    /**
     * Either listener may be null, because onActiveClick checks both before use.
     */
    public SearchActiveItemDelegate(OnHyperActiveClickListener onHyperActiveClickListener,
        View.OnClickListener onItemClickListener) {
        mListener = onHyperActiveClickListener;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_search_active;
    }

    @Override
    public boolean isForViewType(ISearchTabItem item, int position) {
        // item type 2: activity
        return item.getItemType() == 2;
    }

    @Override
    public void recyclerConvert(BaseViewHolder helper, ISearchTabItem item) {
        KeyWordUtils.setContentHightLight((TextView) helper.getViewOrNull(R.id.tvActiveTitle), strHighLight,
            item.getActivityTitle());
        ImageLoader.loadImage((ImageView) helper.getViewOrNull(R.id.ivPoster), item.getActivityPhotoUrl(),
            R.drawable.community_default_placeholder_img);
        TextView tvActiveDesc = helper.getViewOrNull(R.id.tvActiveDesc);
        // An empty address is shown with a fixed online-activity label. Otherwise the line joins
        // address and start time, e.g. address "Hall A" and start "19:00" give "Hall A | 19:00
        // 开始".
        if (TextUtils.isEmpty(item.getActivityAddress())) {
            tvActiveDesc.setText("线上活动");
        } else {
            tvActiveDesc.setText(item.getActivityAddress() + " | " + item.getActivityStartTime() + " 开始");
        }

        TextView tvInterest = helper.getViewOrNull(R.id.tvInterest);
        // The wording depends on whether a hyperlink exists: with one the count is labelled as
        // people following, without one as people interested, using the same
        // getActivityInterestedNum value.
        if (TextUtils.isEmpty(item.getActivityHyperLink())) {
            tvInterest.setText(item.getActivityInterestedNum() + "人感兴趣");
        } else {
            tvInterest.setText(item.getActivityInterestedNum() + "人在关注");
        }

        // The lambda captures this bind's holder and item, so a tap acts on the data the row
        // currently shows.
        RxUtils.clicks(helper.itemView, 1000, view -> onActiveClick(helper, item, view));
    }

    public void onActiveClick(BaseViewHolder helper, ISearchTabItem item, Object view) throws Throwable {
        // The generic listener runs first on every tap, before any item-specific handling.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onClick(helper.itemView);
        }
        // Both a listener and a non-empty hyperlink are needed; otherwise the counter is left as
        // is and only navigation follows.
        if (mListener != null && !TextUtils.isEmpty(item.getActivityHyperLink())) {
            TextView tvInterest = helper.getViewOrNull(R.id.tvInterest);
            if (tvInterest != null) {
                // addPageViews runs before the label is rewritten, so the text shows the count the
                // item reports afterwards.
                item.addPageViews();
                if (TextUtils.isEmpty(item.getActivityHyperLink())) {
                    tvInterest.setText(item.getActivityInterestedNum() + "人感兴趣");
                } else {
                    tvInterest.setText(item.getActivityInterestedNum() + "人在关注");
                }
            }
            mListener.onHyperActiveItemClick(item.getActivityId());
        }
        // Runs on every tap, whether or not the hyperlink branch ran, passing the item's id, link,
        // title and nav-bar flag.
        Navigator.navToActivityDetail(-1, item.getActivityId(),
            item.getActivityHyperLink(), item.getActivityTitle(), item.isShowNavBar(), true);
    }

    /**
     * Only rows bound after this call pick up the new words; rows already shown keep their old
     * highlight until rebound.
     */
    public void setStrHighLightWords(String strHighLight) {
        this.strHighLight = strHighLight;
    }

    @Override
    public void refreshPartial(BaseViewHolder holder, ISearchTabItem item) {

    }
}
