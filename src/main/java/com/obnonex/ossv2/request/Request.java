package com.obnonex.ossv2.request;

import android.content.Context;

import com.obnonex.ossv2.bean.OssParameter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/**
 * 一次 OSS 上传：获取凭证的请求、把凭证转换为 {@link OssParameter} 的方法、要上传的文件
 */
public class Request {

    final Context context;
    final Observable<OssParameter> parameter;
    final String cookieName;
    final boolean zip;
    final List<File> files;

    private Request(Builder<?> builder) {
        context = builder.context;
        parameter = builder.parameter();
        cookieName = builder.cookieName;
        zip = builder.zip;
        files = builder.files;
    }

    public Context getContext() {
        return context;
    }

    public Observable<OssParameter> getParameter() {
        return parameter;
    }

    public String getCookieName() {
        return cookieName;
    }

    public boolean isZip() {
        return zip;
    }

    public List<File> getFiles() {
        return files;
    }

    public static <T> Builder<T> newUploadBuilder(Context context, Observable<T> token) {
        return new Builder<>(context, token);
    }

    public static class Builder<T> {
        private final Context context;
        private final Observable<T> token;
        private Function<? super T, OssParameter> transformer;
        private String cookieName = "";
        private boolean zip;
        private final List<File> files = new ArrayList<>();

        Builder(Context context, Observable<T> token) {
            this.context = context;
            this.token = token;
        }

        public Builder<T> transformat(Function<? super T, OssParameter> transformer) {
            this.transformer = transformer;
            return this;
        }

        public Builder<T> cookieName(String cookieName) {
            this.cookieName = cookieName;
            return this;
        }

        /**
         * 上传前压缩图片
         */
        public Builder<T> zip(boolean zip) {
            this.zip = zip;
            return this;
        }

        public Builder<T> file(File file) {
            files.add(file);
            return this;
        }

        public Builder<T> files(List<File> files) {
            this.files.addAll(files);
            return this;
        }

        Observable<OssParameter> parameter() {
            return token.map(transformer::apply);
        }

        public Request build() {
            if (transformer == null) {
                throw new IllegalStateException("transformat must be set");
            }
            return new Request(this);
        }
    }
}
