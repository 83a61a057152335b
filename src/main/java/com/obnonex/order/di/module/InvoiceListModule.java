package com.obnonex.order.di.module;

import com.obnonex.common.mvp.BaseView;
import com.obnonex.order.httpmanager.InvoiceDataManager;
import com.obnonex.order.mvp.contract.InvoiceContract;
import com.obnonex.order.mvp.presenter.InvoicePresenterImpl;
import com.obnonex.order.mvp.presenter.SendEmailPresenterImpl;

import dagger.Module;
import dagger.Provides;

/**
 * 发票列表与发送邮箱两页：view 为页面本身
 */
@Module
public class InvoiceListModule {
    private final BaseView mView;
    private final InvoiceDataManager mDataManager;

    public InvoiceListModule(BaseView view, InvoiceDataManager dataManager) {
        mView = view;
        mDataManager = dataManager;
    }

    @Provides
    InvoiceContract.InvoicePresenter provideInvoicePresenter() {
        return new InvoicePresenterImpl((InvoiceContract.InvoiceView) mView, mDataManager);
    }

    @Provides
    InvoiceContract.SendEmailPresenter provideSendEmailPresenter() {
        return new SendEmailPresenterImpl((InvoiceContract.SendEmailView) mView, mDataManager);
    }
}
