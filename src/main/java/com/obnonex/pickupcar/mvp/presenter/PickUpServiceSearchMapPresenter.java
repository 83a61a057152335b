/*
 * Gets one location fix for the pick-up search map and shows it on the view. requestMyLocation
 * creates the AMap client on first use with the application context, sets high-accuracy mode and
 * starts locating. onLocationChanged shows a successful fix and then stops the client. destroy
 * stops, unregisters and releases the client and clears the view.
 */
package com.obnonex.pickupcar.mvp.presenter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.orhanobut.logger.Logger;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;

import javax.inject.Inject;

public class PickUpServiceSearchMapPresenter implements PickupCarContract.PickUpServiceSearchMapPresenter,
        AMapLocationListener {

    private AMapLocationClient mMapLocationClient;

    private PickupCarContract.PickUpServiceMapSearchView mView;

    @Inject
    public PickUpServiceSearchMapPresenter(PickupCarContract.PickUpServiceMapSearchView iView) {
        mView = iView;
    }

    @Override
    public void requestMyLocation() {
        // The client is reused across calls and recreated only after destroy has nulled it, while
        // the options are rebuilt and re-applied on every call.
        if (null == mMapLocationClient) {
            mMapLocationClient = new AMapLocationClient(Utils.getApp());
        }
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        mMapLocationClient.setLocationListener(this);
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mMapLocationClient.setLocationOption(clientOption);
        mMapLocationClient.startLocation();
    }


    @Override
    public void onLocationChanged(AMapLocation location) {
        VdsAgent.onLocationChanged(this, location);
        if (location != null) {
            // Error code 0 means success. On failure the error is only logged, the client keeps
            // locating, and the view is not told.
            if (location.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                Logger.t("PickUpServiceSearchMap").d("onLocationChanged");
                mView.showMyLocation(location);
                // Stopping right after the first successful fix makes each requestMyLocation a
                // one-shot request, so it must be called again for a newer fix.
                mMapLocationClient.stopLocation();

            } else {
                Logger.t("PickUpServiceSearchMap").e("location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
            }
        }
    }

    public void nearRecommend() {
    }

    /**
     * The client is stopped and destroyed, so a later requestMyLocation creates a new one.
     */
    @Override
    public void destroy() {
        if (null != mMapLocationClient) {
            mMapLocationClient.stopLocation();
            mMapLocationClient.unRegisterLocationListener(this);
            mMapLocationClient.onDestroy();
            mMapLocationClient = null;
        }
        mView = null;
    }

    @Override
    public void onSubscribe(BaseView view) {
        PickupCarContract.PickUpServiceSearchMapPresenter.super.onSubscribe(view);
    }

}
