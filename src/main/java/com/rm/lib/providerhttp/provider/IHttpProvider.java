/*
 * Declares the HTTP operations a provider offers: string requests in two header variants, JSON
 * posts, single and multi-file form uploads, and file downloads. Every method returns void and
 * reports its outcome through the callback it is given. Text results go to an HttpCallBack, and
 * file results go to a FileHttpCallBack as the saved path.
 */
package com.rm.lib.providerhttp.provider;

import com.rm.lib.providerhttp.callback.FileHttpCallBack;
import com.rm.lib.providerhttp.callback.HttpCallBack;
import com.rm.lib.providerhttp.request.HttpRequest;

import java.io.File;
import java.util.List;

public interface IHttpProvider {

    void loadString(HttpRequest request, HttpCallBack callBack);

    /**
     * OKHttpProvider sends the two extra strings as appId and Postman-Token headers, but only when
     * the request method is GET.
     */
    void loadString(HttpRequest request, String appId, String postmanToken, HttpCallBack callBack);

    /**
     * Takes one full save path that includes the file name, whereas downloadSingleFile takes the
     * directory and the file name separately.
     */
    void download(String url, String savePath, FileHttpCallBack callBack);

    void uploadMultiFile(HttpRequest request, List<String> filePathList, HttpCallBack callBack);

    void uploadSingleFile(HttpRequest request, File file, HttpCallBack callBack);

    void downloadSingleFile(HttpRequest request, String savePath, String saveFileName, FileHttpCallBack callBack);

    void postJsonString(String api, String apikey, HttpCallBack callBack);

    void postJsonString(String api, String apikey, String postmanToken, String cacheControl, String appId, HttpCallBack callBack);

}
