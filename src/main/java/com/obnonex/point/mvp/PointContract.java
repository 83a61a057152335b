package com.obnonex.point.mvp;

import com.obnonex.bean.remoteresponse.mine.ExpiredPointResponeBean;
import com.obnonex.bean.remoteresponse.mine.GetTotalPointResponseBean;
import com.obnonex.bean.remoteresponse.mine.PointRecordResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

/**
 * *************************
 *
 * @Description: {积分契约}
 * *************************
 */
public interface PointContract {

    /**
     * View for the points-history screen. netError is shared by the list and count requests, so on
     * a connection failure the view cannot tell which call failed.
     */
    interface PointListView extends BaseView{

        /**
         * 网络错误
         */
        void netError();

        /**
         * 获取积分列表成功
         * @param pointRecordResponseBean 积分列表响应
         */
        void showSuccessPointList (PointRecordResponseBean pointRecordResponseBean);
        /**
         * 获取积分列表失败
         * @param code 错误码
         * @param msg 错误信息
         */
        void showFailedPointList(String code, String msg);
        /**
         * 获取积分成功
         * @param getTotalPointResponseBean 积分次数响应
         */
        void showSuccessPointCount(GetTotalPointResponseBean getTotalPointResponseBean);
        /**
         * 获取积分失败
         * @param code 错误码
         * @param msg 错误信息
         */
        void showFailedPointCount(String code, String msg);
    }

    /**
     * View for the expiring-points screen. Server-side errors arrive with a code through
     * showFailedExpiredPointList; connection errors arrive through netError with no detail.
     */
    interface QuickExpiredPointListView extends BaseView{
        /**
         * 网络错误
         */
        void netError();

        /**
         * 获取即将过期的积分成功
         * @param expiredPointResponeBean 即将过期积分响应
         */
        void showSuccessExpiredPointList (ExpiredPointResponeBean expiredPointResponeBean);
        /**
         * 获取即将过期积分列表失败
         * @param code 错误码
         * @param msg 错误信息
         */
        void showFailedExpiredPointList(String code, String msg);
    }

    /**
     * startDate and endDate are forwarded as given to the data manager. No format check or
     * ordering check happens in the presenter.
     */
    interface IPointListPresenter extends BasePresenter {

        /**
         * @Description 获取积分列表信息
         *
         * @param startDate 开始时间
         * @param endDate 结束时间
         */
        void getRecordPointList(String startDate, String endDate);
        /**
         * @Description 获取积分信息
         */
        void getPointCount();
        /**
         * @Description 积分说明
         */
        void gotoPointGuide();
    }

    /**
     * Presenter for the expiring-points screen. It loads the list for a date range and opens the
     * explanation page.
     */
    interface IExpiredPointListPresenter extends BasePresenter {

        /**
         * @Description 获取即将过期的积分列表信息
         *
         * @param startDate 开始时间
         * @param endDate 结束时间
         */
        void getExpiredRecordPointList(String startDate, String endDate);
        /**
         * @Description 过期积分说明
         */
        void gotoExpiredPointDescription();
    }
}
