/*
 * Contract for the POI search screen: the presenter runs, refreshes and pages keyword searches
 * with a Context, and the view receives results, the current position and completion or
 * no-more-data signals.
 */
package com.rm.module.vehicle.schedule.contract;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.rm.module.vehicle.schedule.contract.base.ScheduleInternalBaseView;

import java.util.List;

public interface PoiSearchContract {

    interface Presenter {

        void queryPoiData(Context context, String searchKey);

        void refreshSearchName(Context context, String serachKey);

        void loadMorePoi(Context context, String searchKey);
    }


    interface ViewScheduleInternal extends ScheduleInternalBaseView {

        void showPoiData(List<PoiItem> poiData);

        /**
         * Receives the coordinates that PoiSearchAdapter.setCurrentPosition uses to measure
         * distances to each result.
         */
        void updateCurrentPosition(double lat, double lon);

        void onLoadPoiDataComplete();

        void onNoMorePoiData();
    }
}
