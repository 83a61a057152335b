/*
 * Binds one search-result row per map PoiItem: the district name, or a fallback label when it is
 * empty, and the POI title with the current search term highlighted in blue.
 */
package com.obnonex.charge.share.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.charge.R;

public class SearchPileAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> implements LoadMoreModule {

    /**
     * Set from outside; rows bound before a change keep their old highlighting until they are
     * rebound.
     */
    private String searchValue;

    public void setSearchValue(String searchValue){
        this.searchValue = searchValue;
    }

    public SearchPileAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {

        helper.setText(R.id.area, TextUtils.isEmpty(item.getAdName()) ? "未知区域" : item.getAdName());
        // replace swaps every case-sensitive occurrence: title "Central Station" with term
        // "Station" gives "Central <font color='#0098ff'>Station</font>", which Html.fromHtml then
        // renders.
        final CharSequence address = item.getTitle();
        // The term is highlighted only when both title and term are non-empty. Otherwise the plain
        // title is shown.
        if(!TextUtils.isEmpty(address) && !TextUtils.isEmpty(searchValue)) {
            // highlight the search term inside the title
            String addResult = address.toString().contains(searchValue) ? address.toString().replace(searchValue,"<font color='#0098ff'>"+searchValue+"</font>")+"" : address.toString();
            ((TextView)helper.getView(R.id.tv_search_name)).setText(Html.fromHtml(addResult));
        } else {
            // The plain branch sets the title as-is, without HTML parsing.
            helper.setText(R.id.tv_search_name, address);
        }

    }

}
