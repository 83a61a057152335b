package com.obnonex.pdf.api;

import com.obnonex.common.model.DataManager;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 下载 PDF 文件
 */
public class PdfDataManager {

    interface PdfApi {
        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }

    private final PdfApi mApi;

    public PdfDataManager(DataManager dataManager) {
        mApi = dataManager.createApi(PdfApi.class, "https://mp.backend.example/app-mp/");
    }

    public Observable<ResponseBody> downloadPdf(String url) {
        return mApi.download(url);
    }
}
