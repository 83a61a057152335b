/*
 * Converts slider progress in minutes into "HH:mm" text and reports the slider's length for a time
 * filter. getTimeRange returns the minutes between START_HOUR and END_HOUR, 840, while
 * progressToTime reads progress as minutes with no offset from START_HOUR. destroy only drops the
 * view reference.
 */
package com.obnonex.serviceshop.mvp.presenter;

import com.obnonex.serviceshop.manager.ServiceShopDataManager;
import com.obnonex.serviceshop.mvp.contract.ServiceShopFilterConditionContract;
import com.welreria.mgbase.provider.LoginService;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.text.DecimalFormat;

/**
 * description : 服务门店筛选-筛选条件
 */
public class ServiceShopFilterConditionPresenter implements ServiceShopFilterConditionContract.Presenter {
    /**
     * Bounds for getTimeRange: (22 - 8) * 60 gives 840 minutes.
     */
    public final static int START_HOUR = 8;
    public final static int END_HOUR = 22;

    public final static int INIT_START_HOUR = 9;
    public final static int INIT_END_HOUR = 17;

    /**
     * The "00" pattern pads to at least two digits, so 5 prints as "05".
     */
    private final static DecimalFormat TIME_DECIMAL_FORMAT = new DecimalFormat("00");

    private ServiceShopFilterConditionContract.View mView;
    private ServiceShopDataManager mDataManager;
    private RxAppCompatActivity mActivity;
    private LoginService mLoginService;

    public ServiceShopFilterConditionPresenter(ServiceShopDataManager mDataManager,
                                               ServiceShopFilterConditionContract.View view,
                                               RxAppCompatActivity activity,
                                               LoginService loginService) {
        this.mView = view;
        this.mDataManager = mDataManager;
        this.mActivity = activity;
        this.mLoginService = loginService;
    }

    /**
     * 进度转换时间
     */
    @Override
    public String progressToTime(int progress) {
        // For example, progress 545 gives hour 9 and minute 5, formatted "09:05"; hours of 100 or
        // more print with three digits.
        int hour = progress / 60;
        int minute = progress % 60;
        return TIME_DECIMAL_FORMAT.format(hour) + ":" + TIME_DECIMAL_FORMAT.format(minute);
    }

    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public int getTimeRange() {
        return (END_HOUR - START_HOUR) * 60;
    }
}
