package com.obnonex.charge.share.mvp.contract;

import android.widget.RelativeLayout;

import com.obnonex.bean.remoterequest.pile.FindStationReq;
import com.obnonex.bean.remoterequest.pile.ScreenStationReq;
import com.obnonex.charge.base.BaseChargeView;
import com.obnonex.charge.share.callback.FindRegionCallback;
import com.obnonex.charge.share.callback.ScreenStationCallback;

/**
 * 电站地图/列表：区域选择、筛选、附近找站
 */
public interface PileMapAndListContract {

    interface View extends BaseChargeView {

        void showRetry();

        /**
         * @param city    选中的区（县）
         * @param address 省市区全称
         */
        void onCityChange(String city, String address);
    }

    abstract class Presenter extends ChargeContractPresenter<View> implements FindRegionCallback {

        private boolean canLoadMore = true;

        public Presenter(View view) {
            super(view);
        }

        public boolean isCanLoadMore() {
            return canLoadMore;
        }

        public void setCanLoadMore(boolean canLoadMore) {
            this.canLoadMore = canLoadMore;
        }

        public abstract void reqRegion(int regionId, FindRegionCallback findRegionCallback);

        public abstract void reqStation(ScreenStationReq info, ScreenStationCallback screenStationCallback);

        public abstract void reqMapStation(FindStationReq info, ScreenStationCallback screenStationCallback);

        public abstract void reqMapData(Double longitude, Double latitude);

        public abstract void addCityDialogView(RelativeLayout contentView);

        public abstract void showCityDialog();

        public abstract void closeCityDialog();
    }
}
