package com.obnonex.dataflow.di.module;

import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.dataflow.manager.DataFlowDataManager;
import com.obnonex.dataflow.mvp.contract.WifiContract;

import dagger.Module;
import dagger.Provides;

/**
 * 页面与数据管理：presenter 由其 @Inject 构造创建（页面所在的 activity 来自 ActivityComponent）
 */
@Module
public class WifiFragmentModule {

    private final WifiContract.View mView;
    private final DataFlowDataManager mDataManager;

    public WifiFragmentModule(WifiContract.View view, DataFlowDataManager dataManager) {
        mView = view;
        mDataManager = dataManager;
    }

    @BusinessScope
    @Provides
    WifiContract.View provideView() {
        return mView;
    }

    @BusinessScope
    @Provides
    DataFlowDataManager provideDataManager() {
        return mDataManager;
    }
}
