/*
 * Downloads a PDF through PdfDataManager, writes the response body into the cache file that
 * PdfPathUtils derives from the item id, and tells the view whether the save worked. The request
 * and the disk write both run on the io scheduler, because the map step sits before observeOn. The
 * Boolean result is delivered on the Android main thread, so view callbacks run on the UI thread.
 * The stream is bound to the hosting activity's lifecycle through bindToLifecycle. destroy clears
 * the view reference the callbacks use.
 */
package com.obnonex.pdf.mvp.presenter;

import com.obnonex.pdf.api.PdfDataManager;
import com.obnonex.pdf.mvp.contract.PdfContract;
import com.obnonex.pdf.utils.PdfPathUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class PdfPresenterImpl implements PdfContract.PdfPresenter {

    private static final String encodedTag = "IG9mIA==~ZmlsZSBkb3dubG9hZDog~";
    public static final String TAG = "PdfPresenterImpl";
    private PdfDataManager dataManager;
    PdfContract.PdfView pdfView;

    public PdfPresenterImpl(PdfDataManager dataManager, PdfContract.PdfView pdfView) {
        this.dataManager = dataManager;
        this.pdfView = pdfView;
    }

    @Override
    public void downloadPdf(String itemId) {

        this.dataManager.downloadPdf(itemId)
                .compose(this.pdfView.getActivity().bindToLifecycle())
                .subscribeOn(Schedulers.io())           //网络请求将运行在io线程
                .map(response -> writeResponseBodyToDisk(response, PdfPathUtils.getSavePdfUrlPath(itemId)))
                .observeOn(AndroidSchedulers.mainThread())   //网络请求结果将处理于主线程
                .subscribe(new RxSubscriber<Boolean>() {
                    @Override
                    protected void _onNext(Boolean saved) {

                        // The path is derived again from the same itemId, so it names the file
                        // that map just wrote.
                        File pdf = PdfPathUtils.getSavePdfUrlPath(itemId);

                        if (saved) {
                            pdfView.pdfDownloadSuccess(pdf);
                        } else {
                            pdfView.pdfDownloadFailed();
                        }

                    }

                    @Override
                    protected void _onError(String message) {

                        pdfView.pdfDownloadFailed();
                    }

                });
    }

    @Override
    public void destroy() {
        pdfView = null;
    }

    /**
     * Copies the body to the file in 4096-byte chunks until read returns -1, then flushes. An
     * IOException while opening, reading, writing or closing yields false. Because the streams are
     * closed in the inner finally, a failing close turns an earlier true into false through the
     * outer catch. So true means the whole copy finished and both streams closed.
     */
    final boolean writeResponseBodyToDisk(ResponseBody body, File pdf) {

        try {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(pdf);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }


}
