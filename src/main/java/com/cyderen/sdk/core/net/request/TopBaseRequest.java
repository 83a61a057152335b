/*
 * Base for gateway API requests. The constructor fills in the common protocol parameters, and
 * fastjson serializes the getters into the key/value set that TopSignRequest signs. subscribe runs
 * the subclass's prepare() stream through RxSchedulers, with retries and error conversion.
 * Subclasses supply getApiMethod and prepare, and getSignRequest hands this object, with its
 * retryCount, to a TopSignRequest. Members marked serialize = false stay out of that key/value
 * set.
 */
package com.cyderen.sdk.core.net.request;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.core.net.function.RetryWithDelay;
import com.cyderen.sdk.core.net.schedulers.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class TopBaseRequest<T, E> {
    /**
     * Kept out of serialization and copied into each TopSignRequest, where a nonzero value makes
     * it add a fresh trace_id and time to every business parameter.
     */
    @JSONField(serialize = false)
    public int retryCount;
    private String app_key;
    private String timestamp;
    private String sign_method;
    private String format;
    private String method;
    @JSONField(name = "v")
    private String version;


    public TopBaseRequest() {
        this.app_key = BMSdkConfig.TOP_APP_KEY;
        // Captured once at construction in yyyy-MM-dd HH:mm:ss form, so an instance that is used
        // again keeps its first timestamp.
        this.timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        this.format = "json";
        this.version = "2.0";
        this.sign_method = "md5";
        this.method = "";
        this.retryCount = 0;
    }

    @JSONField(serialize = false)
    public abstract String getApiMethod();

    public abstract Observable<T> prepare();

    public String getApp_key() {
        return app_key;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }

    public String getSign_method() {
        return sign_method;
    }

    public String getFormat() {
        return format;
    }

    /**
     * Serialized as the method key, this returns getApiMethod rather than the method field, which
     * stays empty.
     */
    public String getMethod() {
        return getApiMethod();
    }

    /**
     * 返回响应数据所在的字段名
     */
    public String findDataField() {
        /*
         * 1. 通过getApiMethod获取接口名字后，将点号（.）替换为下划线，并将整个串加上“_response”后缀。
         * 例如：banma.msc.order.cost.collect ==> banma_msc_order_cost_collect_response
         * 2. 如果接口名字为空，则直接返回data字串。
         */
        String setupMethodName = this.getApiMethod();
        boolean requestNeedField = !TextUtils.isEmpty(setupMethodName);
        if (requestNeedField) {
            String newfield = setupMethodName.replaceAll("\\.", "_") + "_response";
            return newfield;
        }
        return "data";
    }

    @JSONField(serialize = false)
    public String getUrl() {
        // Only a relative path is returned, and QA builds and release builds use different router
        // paths.
        return (BMSdkConfig.isQA() ? "/top/router/rest" : "/router/rest");
    }

    @JSONField(serialize = false)
    public TopSignRequest<T> getSignRequest() {
        TopSignRequest<T> request = new TopSignRequest<>(retryCount);
        request.setBaseRequest((T) this);
        return request;
    }

    public Disposable subscribe(Consumer<? super T> onNext, BMConsumer onError) {
        return subscribe(onNext, onError, new Action() {
            @Override
            public void run() throws Exception {
                //公共的doAfterTerminate操作
            }
        });
    }

    public Disposable subscribe(Consumer<? super T> onNext, BMConsumer onError, Action onTerminate) {
        // prepare() is called anew on each subscribe. RetryWithDelay decides whether to
        // re-subscribe after an error, onTerminate runs after the final outcome, and every
        // Throwable passes through BMExceptionError before it reaches onError.
        return prepare()
                .compose(RxSchedulers.io2main())
                .retryWhen(new RetryWithDelay())
                .doAfterTerminate(onTerminate)
                .subscribe(onNext, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        onError.accept(BMExceptionError.accept(e));
                    }
                });
    }
}
