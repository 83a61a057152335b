/*
 * Presenter for the point record screen, running two independent requests: the record list for a
 * date range and the current point total. Each request goes through the same scheduling and
 * response-checking chain, then a subscriber sends success, coded failure or network failure to
 * the matching view method. The view comes in through the constructor and is cleared by destroy,
 * so requests belong between those two calls. It also opens the points guide page through the
 * router.
 */
package com.obnonex.point.mvp.presenter;

import android.os.Bundle;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoteresponse.mine.GetTotalPointResponseBean;
import com.obnonex.bean.remoteresponse.mine.PointRecordResponseBean;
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
 * @Description: {积分记录}
 * *************************
 */
public class PointListPresenter implements PointContract.IPointListPresenter{

    /**
     * Package-private and not final because destroy sets it to null.
     */
    PointContract.PointListView pointListView;

    private PointDatamanager pointDatamanager;

    public PointListPresenter( PointContract.PointListView pointListView, PointDatamanager pointDatamanager) {
        this.pointListView = pointListView;
        this.pointDatamanager = pointDatamanager;
    }

    @Override
    public void getPointCount() {
        // Like the record list, BaseResponseFun turns the raw BaseResponseBean<String>
        // into success or failure before the subscriber routes it.
        pointDatamanager.getPointCount()
                .compose(RxUtils.applySchedulers(pointListView))
                .flatMap(new BaseResponseFun<BaseResponseBean<String>>())
                .subscribe(new ErrorHandleSubscriber<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> status) {
                        // The raw string data is wrapped unparsed in a new
                        // GetTotalPointResponseBean, so the view receives the bean type its
                        // contract declares.
                        GetTotalPointResponseBean getTotalPointResponseBean = new GetTotalPointResponseBean();
                        getTotalPointResponseBean.setData(status.getData());
                        pointListView.showSuccessPointCount(getTotalPointResponseBean);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        pointListView.showFailedPointCount(code, errorMsg);
                    }

                    @Override
                    public void onNetWork(String errorMsg) {
                        pointListView.netError();
                    }
                });
    }

    @Override
    public void getRecordPointList(String startDate, String endDate) {
        // Same chain as getPointCount, except the record bean passes to the view unchanged. The
        // two dates are only forwarded to PointDatamanager.
        pointDatamanager.getPointRecordList(startDate,endDate)
                .compose(RxUtils.applySchedulers(pointListView))
                .flatMap(new BaseResponseFun<PointRecordResponseBean>())
                .subscribe(new ErrorHandleSubscriber<PointRecordResponseBean>() {
                    @Override
                    public void onSuccess(PointRecordResponseBean status) {
                        pointListView.showSuccessPointList(status);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        pointListView.showFailedPointList(code, errorMsg);
                    }

                    // Both requests report network failures through the same netError callback, so
                    // the view cannot tell which call failed.
                    @Override
                    public void onNetWork(String errorMsg) {
                        pointListView.netError();
                    }
                });
    }

    @Override
    public void gotoPointGuide() {
        // Same route and flags as the expired-points description page; only the URL differs. Key
        // names must match what the target page reads.
        Bundle bundle = new Bundle();
        bundle.putString("key_ds_url", "https://h5.app-content.example/general_utility/ccm/content-info-14.html");
        bundle.putBoolean("key_ds_navigation_bar", true);
        bundle.putBoolean("key_ds_use_html_title", true);
        RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
    }

    @Override
    public void destroy() {
        pointListView = null;
    }

    /**
     * Adds nothing to the interface's default onSubscribe.
     */
    @Override
    public void onSubscribe(BaseView baseView) {
        PointContract.IPointListPresenter.super.onSubscribe(baseView);
    }
}
