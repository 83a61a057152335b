package com.rm.module.feedback.mg.nps.di;

import com.obnonex.common.model.DataManager;
import com.rm.lib.basemodule.di.scope.PageScope;
import com.rm.module.feedback.mg.FeedbackInitializeCore;
import com.rm.module.feedback.mg.nps.data.repository.NPSRepository;
import com.rm.module.feedback.mg.nps.data.service.NPSService;
import com.rm.module.nps.common.nps.contract.FeedbackNPSContract;
import com.rm.module.nps.common.nps.data.engine.INPSRepository;
import com.rm.module.nps.common.nps.presenter.NPSPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * NPS 页面的 presenter、仓库和接口；接口地址为 FeedbackInitializeCore 初始化时传入的 url
 */
@Module
public class NPSModule {

    @Provides
    @PageScope
    NPSService provideNPSService(DataManager dataManager) {
        return dataManager.createApi(NPSService.class, FeedbackInitializeCore.getUrl());
    }

    @Provides
    @PageScope
    INPSRepository provideRepository(NPSService service) {
        return new NPSRepository(service);
    }

    @Provides
    @PageScope
    FeedbackNPSContract.INPSPresenter providePresenter(INPSRepository repository) {
        return new NPSPresenter(repository);
    }
}
