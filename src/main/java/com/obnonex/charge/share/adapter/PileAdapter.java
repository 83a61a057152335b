/*
 * Binds one charging-station row per StationListBean: name, distance, address, a pile-count line
 * and a price line. The last two lines are built by formatting string-resource templates with
 * small HTML fragments from the two private helpers. The result is then parsed with Html.fromHtml
 * so the values show styled inside fixed text.
 */
package com.obnonex.charge.share.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.remoteresponse.pile.PileMapAndListResp;
import com.obnonex.charge.R;
import com.obnonex.charge.share.util.HtmlFontTagHelper;
import com.obnonex.common.util.StringUtils;
import com.obnonex.common.util.UIUtils;

public class PileAdapter extends BaseQuickAdapter<PileMapAndListResp.DataBean.StationListBean, BaseViewHolder> implements LoadMoreModule {

    public PileAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PileMapAndListResp.DataBean.StationListBean item) {
        // Null or empty names become an empty string, so a recycled row never keeps the previous
        // station's name.
        helper.setText(R.id.tv_pile_name, TextUtils.isEmpty(item.getStationName()) ? "" : item.getStationName());
        // The distance is turned into text, parsed as a float and rounded to one decimal with a KM
        // suffix; for example 3.14159 gives "3.1KM".
        helper.setText(R.id.tv_distance, String.format("%sKM", String.format("%.1f", Float.parseFloat("" + item.getDistance()))));
        helper.setText(R.id.tv_pile_distance_address, TextUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());
        // slow and fast pile counts, highlighted in green
        helper.setText(R.id.tv_pile_count, Html.fromHtml(String.format(UIUtils.getString(R.string.charge_pile_pile_list_count),
                setHtmlColor("#3bd785",item.getSlowpileNums()+""),
                setHtmlColor("#3bd785",item.getPileAC()+""),
                setHtmlColor("#3bd785",item.getFastpileNums()+""),
                setHtmlColor("#3bd785",item.getPileDC()+""))));
        // When the e fee is empty, both template slots get two spaces; otherwise the e and s fees
        // are shown. mfont is not a tag Html.fromHtml knows, so it is handed to the
        // HtmlFontTagHelper tag handler passed here.
        helper.setText(R.id.tv_pile_price, Html.fromHtml(String.format(UIUtils.getString(R.string.charge_pile_pile_list_price),
                setHtmlH6Color("#000000", StringUtils.isNullOrEmpty(item.geteFee())?"  ":item.geteFee()),
                setHtmlH6Color("#000000", !StringUtils.isNullOrEmpty(item.geteFee())? item.getsFee() :"  "))
                , null, new HtmlFontTagHelper()));
    }


    /**
     * Wraps value in a standard font tag that Html.fromHtml renders in the given colour.
     */
    private String setHtmlColor(String color ,String value ){
        return "<font color='"+color +"'>"+value+"</font>";
    }

    /**
     * Wraps value in the custom mfont tag with a colour and a fixed 16px size, leaving its
     * handling to the tag handler given to Html.fromHtml.
     */
    private String setHtmlH6Color(String color ,String value ){
        return "<mfont color='"+color +"' size='16px'>"+value+"</mfont>";
    }

}
