/*
 * Contract between the PDF preview screen and its presenter: the presenter downloads a PDF for a
 * given string and reports back through the view with the saved file or a failure.
 */
package com.obnonex.pdf.mvp.contract;

import com.obnonex.common.base.BaseActivity;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.io.File;

public interface PdfContract {

    interface PdfView extends BaseView {
        BaseActivity getActivity();

        void pdfDownloadSuccess(File file);

        void pdfDownloadFailed();
    }

    interface PdfPresenter<V extends BaseView> extends BasePresenter {
        void downloadPdf(String url);
    }
}
