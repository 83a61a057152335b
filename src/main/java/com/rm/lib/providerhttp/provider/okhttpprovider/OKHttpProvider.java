/*
 * Implements IHttpProvider on top of OkHttpUtils. Each method builds a GET or POST request from an
 * HttpRequest or a raw URL, then executes it with a callback that forwards the outcome to the
 * caller's HttpCallBack or FileHttpCallBack. loadString responses go through callBack.parseData
 * before onSuccess, while upload responses reach onSuccess unparsed. Progress values are
 * multiplied by 100 and truncated for onLoading. Both postJsonString overloads hand their
 * arguments to SecureCallDispatcher instead of building a request in this class.
 */
package com.rm.lib.providerhttp.provider.okhttpprovider;

import com.rm.lib.providerhttp.callback.FileHttpCallBack;
import com.rm.lib.providerhttp.callback.HttpCallBack;
import com.rm.lib.providerhttp.provider.IHttpProvider;
import com.rm.lib.providerhttp.request.HttpRequest;
import com.rm.lib.util.Logger;
import com.security.inner.enhance.SecureCallDispatcher;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class OKHttpProvider implements IHttpProvider {

    /**
     * Log tag used here and by the package's callback classes. It is public and non-final, so
     * reassigning it changes the tag for all of them.
     */
    public static String TAG = "SMLOG";

    /**
     * Shared instance; it stays null until the first getInstance call.
     */
    private static OKHttpProvider oKHttpProvider;

    private static final String ENCODED_HEADERS = "Q2FjaGUtQ29udHJvbA==~UG9zdG1hbi1Ub2tlbg==~YWJj~YXBwSWQ=~YXBwbGljYXRpb24vanNvbjsgY2hhcnNldD11dGYtOA==~YXV0aA==~ZW5jcnlwdA==~bW9iaWxl~bm8tY2FjaGU=~dA==~";

    public OKHttpProvider() {
    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static OKHttpProvider getInstance() {
        if (oKHttpProvider == null) {
            synchronized (OKHttpProvider.class) {
                if (oKHttpProvider == null) {
                    oKHttpProvider = new OKHttpProvider();
                }
            }
        }
        return oKHttpProvider;
    }

    @Override
    public void loadString(HttpRequest request, final HttpCallBack callBack) {
        // Any method other than GET is sent as a POST form with the request's headers and params.
        if (request.getMethod() == HttpRequest.Method.GET) {
            OkHttpUtils
                    .get()
                    .url(request.getUrl())
                    .headers(request.getHeaders())
                    .params(request.getParams())
                    .build()
                    .execute(new BaseStringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            callBack.onError(e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Logger.i(TAG, "loadString response:" + response);
                            // The raw body goes through parseData first, and onSuccess receives
                            // whatever parseData returns.
                            callBack.onSuccess(callBack.parseData(response));
                        }
                    });
        } else {
            OkHttpUtils
                    .post()
                    .url(request.getUrl())
                    .headers(request.getHeaders())
                    .params(request.getParams())
                    .build()
                    .execute(new BaseStringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            callBack.onError(e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Logger.i(TAG, "loadString response:" + response);
                            callBack.onSuccess(callBack.parseData(response));
                        }
                    });
        }

    }

    @Override
    public void loadString(HttpRequest request, String uid, String base64, final HttpCallBack callBack) {
        // The two headers built from uid and base64 are added after the request's own headers,
        // together with fixed encrypt, mobile and Cache-Control values.
        if (request.getMethod() == HttpRequest.Method.GET) {
            OkHttpUtils
                    .get()
                    .url(request.getUrl())
                    .headers(request.getHeaders())
                    .params(request.getParams())
                    .addHeader("encrypt", "abc")
                    .addHeader("mobile", "t")
                    .addHeader("appId", uid)
                    .addHeader("Postman-Token", base64)
                    .addHeader("Cache-Control", "no-cache")
                    .build()
                    .execute(new BaseStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            callBack.onError(e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Logger.i(TAG, "loadString response:" + response);
                            callBack.onSuccess(callBack.parseData(response));
                        }
                    });
        } else {
            // This branch sends only the request's own headers and params; uid and base64 are not
            // used here.
            OkHttpUtils
                    .post()
                    .url(request.getUrl())
                    .headers(request.getHeaders())
                    .params(request.getParams())
                    .build()
                    .execute(new BaseStringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            callBack.onError(e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Logger.i(TAG, "loadString response:" + response);
                            callBack.onSuccess(callBack.parseData(response));
                        }
                    });
        }

    }

    @Override
    public void download(String url, String path, final FileHttpCallBack callBack) {
        // The path is split at its last slash: "/data/app/x.apk" gives the directory "/data/app"
        // and the name "x.apk". A path with no slash makes lastIndexOf return -1, so substring(0,
        // -1) throws.
        String path2 = path.substring(0, path.lastIndexOf("/"));
        String name = path.substring(path.lastIndexOf("/") + 1);
        Logger.i(this, path2);
        Logger.i(this, name);
        // Plain GET with no headers or params; FileCallBack writes the body to the file name
        // inside the directory path2.
        OkHttpUtils//
                .get()//
                .url(url)//
                .build()//
                .execute(new FileCallBack(path2, name) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        callBack.onError(e);
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        Logger.e(TAG, "onResponse：complete:" + file);
                        callBack.onSuccess(file.getAbsolutePath());
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        Logger.e(TAG, "downloadSingleFile inProgress:" + progress);
                        // Same conversion as the other callbacks: 0.5 becomes 50, and anything
                        // below 0.01 becomes 0.
                        callBack.onLoading((int) (progress * 100));
                    }
                });
    }

    @Override
    public void uploadMultiFile(HttpRequest request, List<String> filePathList, final HttpCallBack callBack) {
        com.orhanobut.logger.Logger.e(TAG, "request:" + request.getParams());
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // Each path becomes its own part of the "files" field, with the full path used as the
        // part's file name. An empty list still posts the params without any file parts.
        for (String filepath : filePathList) {
            postFormBuilder.addFile("files", filepath, new File(filepath));
        }

        // The URL and params are set after the files are added; the request's headers are not
        // applied to uploads.
        postFormBuilder.url(request.getUrl()).params(request.getParams()).build().execute(new UploadMultiFileCallback(this, callBack));
    }

    @Override
    public void uploadSingleFile(HttpRequest request, File file, final HttpCallBack callBack) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // Unlike uploadMultiFile, the part's file name is the bare file name rather than the full
        // path.
        postFormBuilder.addFile("files", file.getName(), file);
        postFormBuilder.url(request.getUrl()).params(request.getParams()).build().execute(new UploadSingleFileCallback(this, callBack));
    }

    @Override
    public void downloadSingleFile(HttpRequest request, String path, String filename, final FileHttpCallBack callBack) {
        // Params are sent but headers are not; DownloadSingleFileCallback saves the body under
        // filename inside path.
        OkHttpUtils//
                .get()//
                .url(request.getUrl())//
                .params(request.getParams())
                .build()//
                .execute(new DownloadSingleFileCallback(this, path, filename, callBack));
    }

    /**
     * Default callback that only logs or prints, so an error reaches the caller only when a
     * subclass overrides onError. Because it is a non-static inner class, subclasses in other
     * files need an enclosing provider, which is why they call provider.super().
     */
    public class BaseStringCallback extends StringCallback {

        public BaseStringCallback() {
        }

        @Override
        public void onBefore(Request request, int id) {
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void inProgress(float progress, long total, int id) {
            com.orhanobut.logger.Logger.e(TAG, "inProgress:" + progress);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // By default the exception is only printed and is not passed to any HttpCallBack.
            e.printStackTrace();
        }

        @Override
        public void onResponse(String response, int id) {
            com.orhanobut.logger.Logger.e(TAG, "onResponse：complete");
        }
    }


    @Override
    public void postJsonString(String api, final String apikey, final HttpCallBack callBack) {
        // body is executed by the protection dispatcher
        SecureCallDispatcher.v(184549446, this, api, apikey, callBack);
    }

    /**
     * Same hand-off as the three-argument overload, with a different fixed integer and all six
     * arguments passed along.
     */
    @Override
    public void postJsonString(String api, String apikey, String uid, String base64, String request_json, final HttpCallBack callBack) {
        // body is executed by the protection dispatcher
        SecureCallDispatcher.v(184549447, this, api, apikey, uid, base64, request_json, callBack);
    }

}
