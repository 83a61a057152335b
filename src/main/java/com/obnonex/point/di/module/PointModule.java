package com.obnonex.point.di.module;

import com.obnonex.common.mvp.BaseView;
import com.obnonex.point.httpmanager.PointDatamanager;
import com.obnonex.point.mvp.PointContract;
import com.obnonex.point.mvp.presenter.ExpiredPointListPresenter;
import com.obnonex.point.mvp.presenter.PointListPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * 积分页与即将过期积分页
 */
@Module
public class PointModule {
    private final BaseView mView;
    private final PointDatamanager mDatamanager;

    public PointModule(BaseView view, PointDatamanager datamanager) {
        mView = view;
        mDatamanager = datamanager;
    }

    @Provides
    PointContract.IPointListPresenter providePointListPresenter() {
        return new PointListPresenter((PointContract.PointListView) mView, mDatamanager);
    }

    @Provides
    PointContract.IExpiredPointListPresenter provideExpiredPointListPresenter() {
        return new ExpiredPointListPresenter((PointContract.QuickExpiredPointListView) mView, mDatamanager);
    }
}
