/*
 * Presenter for the soon-to-expire points screen. It asks PointDatamanager for the list over a
 * date range, runs the stream through shared scheduling and response-checking steps, and sends
 * each outcome to one of three view callbacks. It also opens an HTML description page through the
 * router. The view comes in through the constructor and is cleared by destroy, so requests belong
 * between those two calls.
 */
package com.obnonex.point.mvp.presenter;

import android.os.Bundle;

import com.obnonex.bean.remoteresponse.mine.ExpiredPointResponeBean;
import com.obnonex.common.model.http.BaseResponseFun;
import com.obnonex.common.model.http.ErrorHandleSubscriber;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.point.httpmanager.PointDatamanager;
import com.obnonex.point.mvp.PointContract;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

/**
 * *************************
 *
 * @Description: {积分即将过期列表}
 * *************************
 */
public class ExpiredPointListPresenter implements PointContract.IExpiredPointListPresenter {

    /**
     * Package-private and not final because destroy sets it to null.
     */
    PointContract.QuickExpiredPointListView expiredPointListView;

    private PointDatamanager pointDatamanager;

    public ExpiredPointListPresenter( PointContract.QuickExpiredPointListView expiredPointListView, PointDatamanager pointDatamanager) {
        this.expiredPointListView = expiredPointListView;
        this.pointDatamanager = pointDatamanager;
    }

    @Override
    public void getExpiredRecordPointList(String startDate, String endDate) {
        // Scheduling is applied before flatMap, so BaseResponseFun checks each response after that
        // step. Its result reaches onSuccess, onFailure with a code and message, or onNetWork with
        // only a message.
        pointDatamanager.getExpirePointList(startDate,endDate)
                .compose(RxUtils.applySchedulers(expiredPointListView))
                .flatMap(new BaseResponseFun<ExpiredPointResponeBean>())
                .subscribe(new ErrorHandleSubscriber<ExpiredPointResponeBean>() {
                    @Override
                    public void onSuccess(ExpiredPointResponeBean status) {
                        expiredPointListView.showSuccessExpiredPointList(status);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        expiredPointListView.showFailedExpiredPointList(code, errorMsg);
                    }

                    @Override
                    public void onNetWork(String errorMsg) {
                        expiredPointListView.netError();
                    }
                });
    }

    @Override
    public void gotoExpiredPointDescription() {
        // The key names and route path must match what the target page reads; a mistyped key just
        // leaves that value absent.
        Bundle bundle = new Bundle();
        bundle.putString("key_ds_url", "https://h5.app-content.example/general_utility/ccm/content-info-15.html");
        bundle.putBoolean("key_ds_navigation_bar", true);
        bundle.putBoolean("key_ds_use_html_title", true);
        RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
    }

    @Override
    public void destroy() {
        expiredPointListView = null;
    }

    @Override
    public void onSubscribe(BaseView baseView) {
        // Adds nothing to the interface's default onSubscribe.
        PointContract.IExpiredPointListPresenter.super.onSubscribe(baseView);
    }
}
