package com.obnonex.pdf.di.module;

import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.pdf.api.PdfDataManager;
import com.obnonex.pdf.mvp.contract.PdfContract;
import com.obnonex.pdf.mvp.presenter.PdfPresenterImpl;

import dagger.Module;
import dagger.Provides;

/**
 * PDF 预览页面的 presenter
 */
@Module
public class PdfModule {

    private final PdfDataManager mDataManager;
    private final PdfContract.PdfView mView;

    public PdfModule(PdfDataManager dataManager, PdfContract.PdfView view) {
        mDataManager = dataManager;
        mView = view;
    }

    @Provides
    @BusinessScope
    PdfContract.PdfPresenter providePresenter() {
        return new PdfPresenterImpl(mDataManager, mView);
    }
}
