package com.welreria.mgbase.util;

import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.common.model.http.BaseResponseException;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.widget.MGToast;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.CompletableTransformer;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.MaybeTransformer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * Rx 工具：线程切换（io 订阅、主线程观察）、加载框、绑定页面生命周期、防抖点击，以及简单观察者
 */
public class RxUtils {

    private static final String NETWORK_ERROR = "网络异常，请稍后重试";

    private RxUtils() {
    }

    /**
     * 可用于 Observable / Maybe / Single / Flowable / Completable 的 compose
     */
    public static class RxTransformer<T> implements ObservableTransformer<T, T>, MaybeTransformer<T, T>,
            SingleTransformer<T, T>, FlowableTransformer<T, T>, CompletableTransformer {

        private final Object mView;
        private final boolean mShowLoading;
        private final boolean mSchedulers;

        RxTransformer(Object view, boolean showLoading, boolean schedulers) {
            mView = view;
            mShowLoading = showLoading && view instanceof BaseView;
            mSchedulers = schedulers;
        }

        private void showLoading() {
            if (mShowLoading) {
                ((BaseView) mView).showLoading();
            }
        }

        private void hideLoading() {
            if (mShowLoading) {
                ((BaseView) mView).hideLoading();
            }
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            Observable<T> o = upstream;
            if (mSchedulers) {
                o = o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
            if (mShowLoading) {
                // 加载框在主线程显示，调用方在 compose 之后再 subscribeOn(io) 时也一样
                o = o.doOnSubscribe(d -> showLoading()).subscribeOn(AndroidSchedulers.mainThread()).doFinally(this::hideLoading);
            }
            return mView instanceof LifecycleProvider
                    ? o.compose(((LifecycleProvider<?>) mView).bindToLifecycle()) : o;
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            Maybe<T> o = upstream;
            if (mSchedulers) {
                o = o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
            if (mShowLoading) {
                // 加载框在主线程显示，调用方在 compose 之后再 subscribeOn(io) 时也一样
                o = o.doOnSubscribe(d -> showLoading()).subscribeOn(AndroidSchedulers.mainThread()).doFinally(this::hideLoading);
            }
            return mView instanceof LifecycleProvider
                    ? o.compose(((LifecycleProvider<?>) mView).bindToLifecycle()) : o;
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            Single<T> o = upstream;
            if (mSchedulers) {
                o = o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
            if (mShowLoading) {
                // 加载框在主线程显示，调用方在 compose 之后再 subscribeOn(io) 时也一样
                o = o.doOnSubscribe(d -> showLoading()).subscribeOn(AndroidSchedulers.mainThread()).doFinally(this::hideLoading);
            }
            return mView instanceof LifecycleProvider
                    ? o.compose(((LifecycleProvider<?>) mView).bindToLifecycle()) : o;
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            Flowable<T> o = upstream;
            if (mSchedulers) {
                o = o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
            if (mShowLoading) {
                // 加载框在主线程显示，调用方在 compose 之后再 subscribeOn(io) 时也一样
                o = o.doOnSubscribe(s -> showLoading()).subscribeOn(AndroidSchedulers.mainThread()).doFinally(this::hideLoading);
            }
            return mView instanceof LifecycleProvider
                    ? o.compose(((LifecycleProvider<?>) mView).bindToLifecycle()) : o;
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            Completable o = upstream;
            if (mSchedulers) {
                o = o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
            if (mShowLoading) {
                // 加载框在主线程显示，调用方在 compose 之后再 subscribeOn(io) 时也一样
                o = o.doOnSubscribe(d -> showLoading()).subscribeOn(AndroidSchedulers.mainThread()).doFinally(this::hideLoading);
            }
            return mView instanceof LifecycleProvider
                    ? o.compose(((LifecycleProvider<?>) mView).bindToLifecycle()) : o;
        }
    }

    /**
     * io 线程订阅，主线程观察
     */
    public static <T> RxTransformer<T> applySchedulers() {
        return new RxTransformer<>(null, false, true);
    }

    /**
     * 线程切换 + 加载框 + 绑定 view（页面）生命周期
     */
    public static <T> RxTransformer<T> applySchedulers(Object view) {
        return new RxTransformer<>(view, true, true);
    }

    public static <T> RxTransformer<T> applySchedulers(Object view, boolean showLoading) {
        return new RxTransformer<>(view, showLoading, true);
    }

    public static <T> RxTransformer<T> applyLastScheduler(Object view) {
        return new RxTransformer<>(view, true, true);
    }

    public static <T> RxTransformer<T> applyMaybeSchedulers() {
        return new RxTransformer<>(null, false, true);
    }

    public static <T> RxTransformer<T> applyMaybeSchedulers(Object view) {
        return new RxTransformer<>(view, true, true);
    }

    public static <T> RxTransformer<T> applyMaybeSchedulers(Object view, boolean showLoading) {
        return new RxTransformer<>(view, showLoading, true);
    }

    /**
     * 线程切换 + 绑定生命周期，不显示加载框
     */
    public static <T> RxTransformer<T> applyLifeCycle(Object view) {
        return new RxTransformer<>(view, false, true);
    }

    /**
     * 只绑定生命周期
     */
    public static <T> RxTransformer<T> bindToLifecycle(Object view) {
        return new RxTransformer<>(view, false, false);
    }

    public static <T> RxTransformer<T> bindViewLifecycle(Object view) {
        return new RxTransformer<>(view, false, false);
    }

    /**
     * 防抖点击，默认 500ms 内只响应一次
     */
    public static Disposable clicks(View view, Consumer<Object> consumer) {
        return clicks(view, 500L, consumer);
    }

    public static Disposable clicks(View view, long windowDuration, Consumer<Object> consumer) {
        return RxView.clicks(view)
                .throttleFirst(windowDuration, TimeUnit.MILLISECONDS)
                .subscribe(consumer, Throwable::printStackTrace);
    }

    /** 列表项点击：回调位置 */
    public static Disposable itemClicks(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, Consumer<Integer> consumer) {
        adapter.setOnItemClickListener((a, view, position) -> {
            try {
                consumer.accept(position);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
        return Disposable.empty();
    }

    public static Disposable itemClicks(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter,
                                        kotlin.jvm.functions.Function1<Integer, kotlin.Unit> function) {
        adapter.setOnItemClickListener((a, view, position) -> function.invoke(position));
        return Disposable.empty();
    }

    public static Disposable afterTextChangeEvents(TextView view, Consumer<TextViewAfterTextChangeEvent> consumer) {
        return RxTextView.afterTextChangeEvents(view).subscribe(consumer, Throwable::printStackTrace);
    }

    /**
     * 倒计时：从 count 数到 start，每个单位时间发射一次，主线程观察
     */
    public static Observable<Long> rxCountDown(int start, int count, TimeUnit unit) {
        return Observable.interval(0, 1, unit)
                .take(count - start + 1L)
                .map(i -> count - i)
                .observeOn(AndroidSchedulers.mainThread());
    }

    static String errorMessage(Throwable e) {
        if (e instanceof BaseResponseException) {
            return ((BaseResponseException) e).getErrorMessage();
        }
        if (e instanceof IOException) {
            return NETWORK_ERROR;
        }
        return e.getMessage();
    }

    static void showError(Object view, boolean showError, Throwable e) {
        if (view instanceof BaseView) {
            ((BaseView) view).hideLoading();
        }
        if (!showError) {
            return;
        }
        String message = errorMessage(e);
        if (view instanceof BaseView) {
            ((BaseView) view).onError(message);
        } else if (BaseApplication.getApp() != null) {
            MGToast.showShortToast(BaseApplication.getApp(), message);
        }
    }

    /**
     * 简单观察者：出错时隐藏加载框并提示错误（showError 为 false 时不提示）
     */
    public static class SimpleObserver<T> implements Observer<T> {

        private final Object mView;
        private final boolean mShowError;

        public SimpleObserver() {
            this(null, true);
        }

        public SimpleObserver(boolean showError) {
            this(null, showError);
        }

        public SimpleObserver(Object view) {
            this(view, true);
        }

        public SimpleObserver(Object view, boolean showError) {
            mView = view;
            mShowError = showError;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(T t) {
        }

        @Override
        public void onError(Throwable e) {
            showError(mView, mShowError, e);
        }

        @Override
        public void onComplete() {
        }
    }

    public static class SimpleMaybeObserver<T> implements MaybeObserver<T> {

        private final Object mView;
        private final boolean mShowError;

        public SimpleMaybeObserver() {
            this(null, true);
        }

        public SimpleMaybeObserver(boolean showError) {
            this(null, showError);
        }

        public SimpleMaybeObserver(Object view) {
            this(view, true);
        }

        public SimpleMaybeObserver(Object view, boolean showError) {
            mView = view;
            mShowError = showError;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onSuccess(T t) {
        }

        @Override
        public void onError(Throwable e) {
            showError(mView, mShowError, e);
        }

        @Override
        public void onComplete() {
        }
    }
}
