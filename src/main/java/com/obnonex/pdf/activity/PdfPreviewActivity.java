package com.obnonex.pdf.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.common.base.BaseActivity;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.pdf.R;
import com.obnonex.pdf.api.PdfDataManager;
import com.obnonex.pdf.di.component.DaggerPdfComponent;
import com.obnonex.pdf.di.module.PdfModule;
import com.obnonex.pdf.mvp.contract.PdfContract;
import com.obnonex.pdf.utils.PdfPathUtils;
import com.obnonex.pdf.widget.PdfPagesView;

import java.io.File;

import javax.inject.Inject;

/**
 * PDF 预览：已下载过的文件直接打开，否则先下载到 cacheDir/mgPdf
 */
@Route(path = "/mgPdfPreview/PdfPreviewPage")
public class PdfPreviewActivity extends ToolbarNewActivity implements PdfContract.PdfView {

    @Autowired(name = "pdf_key_pdf_download_url")
    String mUrl;
    @Autowired(name = "pdf_key_pdf_preview_title")
    String mTitle;

    @Inject
    PdfContract.PdfPresenter mPresenter;

    private PdfPagesView mPages;
    private TextView mTvError;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pdf_preview_activity;
    }

    @Override
    protected void injectComponent() {
        DaggerPdfComponent.builder()
                .activityComponent(getActivityComponent())
                .pdfModule(new PdfModule(new PdfDataManager(mDataManager), this))
                .build()
                .inject(this);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mToolBarTitle.setText(mTitle);
        mPages = findViewById(R.id.pdf_pages);
        mTvError = findViewById(R.id.pdf_error);
        if (PdfPathUtils.LocalPdfFileExists(mUrl)) {
            pdfDownloadSuccess(PdfPathUtils.getSavePdfUrlPath(mUrl));
        } else {
            mPresenter.downloadPdf(mUrl);
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void pdfDownloadSuccess(File file) {
        if (mPages.show(file) < 0) {
            pdfDownloadFailed();
        }
    }

    @Override
    public void pdfDownloadFailed() {
        mTvError.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }
}
