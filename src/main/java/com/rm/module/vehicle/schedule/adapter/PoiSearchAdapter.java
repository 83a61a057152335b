/*
 * Renders AMap POI search results as list rows. Each row shows the title with the first match of
 * the current mark colored, an address joined from province, city, district and snippet, and
 * either a distance text or an arrow. setMark and setCurrentPosition store state that convert
 * reads for every row, but only setCurrentPosition calls notifyDataSetChanged, so a new mark shows
 * only once rows are bound again.
 */
package com.rm.module.vehicle.schedule.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rm.module.vehicle.schedule.R;
import com.rm.module.vehicle.schedule.util.ScheduleFormatUtils;

import java.util.List;

public class PoiSearchAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * Distance in meters (1000 km) above which a row shows the arrow icon instead of the distance
     * text.
     */
    private static final int LONG_DISTANCE = 1000000;

    private String mMark;
    private double mCurrentLat;
    private double mCurrentLon;

    public PoiSearchAdapter(List<PoiItem> data) {
        super(R.layout.vehicle_schedule_item_poi, data);
    }

    public void setMark(String mark) {
        mMark = mark;
    }

    /**
     * convert treats a zero or negative coordinate as no position, leaves distance at 0, and
     * formatDistance then shows "10m".
     */
    public void setCurrentPosition(double lat, double lon) {
        mCurrentLat = lat;
        mCurrentLon = lon;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        String poiTitle = item.getTitle();
        // Only the first match is colored; for example, mark "Park" in title "Park Park Road"
        // colors indices 0 to 4.
        if (!TextUtils.isEmpty(poiTitle) && !TextUtils.isEmpty(mMark) && poiTitle.contains(mMark)) {
            int index = poiTitle.indexOf(mMark);
            SpannableString spannableString = new SpannableString(poiTitle);
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.vehicle_schedule_color_poi_mark)),
                    index, index + mMark.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_location, spannableString);
        } else {
            helper.setText(R.id.tv_location, poiTitle);
        }
        // Pieces are joined with no separator, and a piece is skipped when it equals the one
        // before it: the city when it matches the province, the snippet when it matches the
        // district name.
        String address = item.getProvinceName()
                + (TextUtils.equals(item.getProvinceName(), item.getCityName()) ? "" : item.getCityName())
                + item.getAdName()
                + (TextUtils.equals(item.getAdName(), item.getSnippet()) ? "" : item.getSnippet());
        helper.setText(R.id.tv_address, address);

        float distance = 0;
        if (mCurrentLon > 0 && mCurrentLat > 0) {
            distance = AMapUtils.calculateLineDistance(new LatLng(mCurrentLat, mCurrentLon),
                    new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
        }

        // A far row hides the distance text, shows the arrow and returns before any formatting.
        boolean longDistance = distance > LONG_DISTANCE;
        helper.setVisible(R.id.iv_distance_arrow, longDistance);
        helper.setVisible(R.id.tv_distance, !longDistance);
        if (longDistance) {
            return;
        }

        String distanceTips = ScheduleFormatUtils.formatDistance(distance);
        helper.setText(R.id.tv_distance, TextUtils.isEmpty(distanceTips) ? "" : distanceTips);
    }
}
