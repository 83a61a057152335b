/*
 * Fills one list row per after-sales dealer: distance in kilometres, star rating, booking success
 * rate, review count, address, opening hours and a grey tint for dealers already visited. A
 * page-wide flag set through setNeedShowDistance decides whether valid distances appear, and
 * changing it redraws every row.
 */
package com.obnonex.appointrepair.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.obnonex.appointrepair.R;
import com.obnonex.bean.remoteresponse.repair.RepairDealerListResponseBean.DataBeanX.DataBean;

import java.text.DecimalFormat;
import java.util.List;

public class RepairDealerListAdapter extends BaseQuickAdapter<DataBean.DealerInfoAfterSalesBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Pattern 0.# keeps at most one decimal and drops a trailing zero, e.g. 12345 m becomes 12.345
     * km and prints as "12.3", while 2000 m prints "2".
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.#");
    private boolean blNeedShowDistance = true;

    public RepairDealerListAdapter(Context context, List<DataBean.DealerInfoAfterSalesBean> data) {
        super(R.layout.repair_item_dealer_layout, data);
        mContext = context;
    }
    public void setNeedShowDistance(boolean blNeedShowDistance){
        this.blNeedShowDistance = blNeedShowDistance;
        notifyDataSetChanged();
    }

    /**
     * The distance is hidden when it rounds to "0" km or either coordinate is exactly 0; e.g. 40 m
     * gives 0.04, formatted "0", so no label shows, while other rows show it only if
     * blNeedShowDistance is true.
     */
    @Override
    protected void convert(BaseViewHolder helper, DataBean.DealerInfoAfterSalesBean item) {
        //距离
        if ("0".equals(String.valueOf(DECIMAL_FORMAT.format(item.getDistance() / 1000.0)))
                || item.getLat() == 0 || item.getLng() == 0) {
            helper.setVisible(R.id.tv_dealer_distance, false);
        } else {
            helper.setVisible(R.id.tv_dealer_distance, blNeedShowDistance)
                    .setText(R.id.tv_dealer_distance, String.format(mContext.getString(R.string.repair_item_default_distance), DECIMAL_FORMAT.format(item.getDistance() / 1000.0)));
        }
        RatingBar ratingBar = helper.getViewOrNull(R.id.ratingBar);
        // An absent or empty score yields 0 stars; a non-empty one must be numeric text, since
        // Float.valueOf parses it.
        ratingBar.setStar((item.getAfterScore() != null && !TextUtils.isEmpty(item.getAfterScore()))
                ? Float.valueOf(item.getAfterScore()) : 0f);
        // Both colours are set on every bind because row views are recycled, so a grey arrived row
        // must be reset to white for the next dealer.
        helper.getView(R.id.content).setBackgroundColor(item.getIsArrived() ? 0xFFF6F6F6 : 0xFFFFFFFF);
        helper.setText(R.id.tv_dealer_name, item.getAscFullname())
                .setVisible(R.id.iv_recent_visit, item.getIsArrived())
                .setGone(R.id.ratingBar, !(item.getAfterScore() != null && !TextUtils.isEmpty(item.getAfterScore())))
                .setText(R.id.tv_finish_percent,
                        (item.getFinishPercent() != null && !TextUtils.isEmpty(item.getFinishPercent())) ?
                                "预约成功率" + item.getFinishPercent() : "")
                .setText(R.id.tv_comment_num,
                        (item.getAfterScoreNum() != null && !TextUtils.isEmpty(item.getAfterScoreNum())) ?
                                item.getAfterScoreNum() + "条" : "暂无评价")
                .setText(R.id.tv_dealer_address, item.getCompanyAddress())
                .setText(R.id.tv_dealer_hour, TextUtils.isEmpty(item.getBusinessHour())?"暂无营业时间":("营业时间："+item.getBusinessHour()));
        helper.getView(R.id.iv_dealer).setSelected(item.isBlS());
    }
}
