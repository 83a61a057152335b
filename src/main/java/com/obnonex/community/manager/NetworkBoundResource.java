package com.obnonex.community.manager;

import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.community.manager.api.Resource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 网络数据源：先发出缓存（loading），再请求网络并转换（success / error）。
 * R 为界面使用的数据，S 为接口返回的 data。
 */
public abstract class NetworkBoundResource<R, S> {

    /**
     * 按 getDiskCacheKey 缓存的上次结果
     */
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    protected abstract Observable<BaseCommunityResponse<S>> createCall();

    protected abstract R dataTransform(S data);

    /**
     * 返回 null 时不缓存
     */
    protected String getDiskCacheKey() {
        return null;
    }

    protected boolean shouldFetch() {
        return true;
    }

    protected R getDefaultResult() {
        return null;
    }

    protected boolean needCache(S data) {
        return true;
    }

    protected R loadFromDb() {
        return null;
    }

    protected void saveCallResult(S data) {
    }

    /**
     * 接口失败（code 非成功）时抛出，成功时取 data
     */
    protected S processResponse(BaseCommunityResponse<S> response) {
        if (!response.isSuccess()) {
            throw new IllegalStateException(response.getMsg());
        }
        return response.getData();
    }

    @SuppressWarnings("unchecked")
    private R cached() {
        String key = getDiskCacheKey();
        R data = key == null ? null : (R) CACHE.get(key);
        if (data == null) {
            data = loadFromDb();
        }
        return data != null ? data : getDefaultResult();
    }

    public Observable<Resource<R>> asObservable() {
        R cached = cached();
        Observable<Resource<R>> loading = Observable.just(Resource.loading(cached));
        if (!shouldFetch()) {
            return loading.concatWith(Observable.just(Resource.success(cached)));
        }
        Observable<Resource<R>> fetch = createCall()
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    S data = processResponse(response);
                    saveCallResult(data);
                    R result = data == null ? getDefaultResult() : dataTransform(data);
                    String key = getDiskCacheKey();
                    if (key != null && result != null && needCache(data)) {
                        CACHE.put(key, result);
                    }
                    return result == null ? Resource.<R>success(null) : Resource.success(result);
                })
                .onErrorReturn(e -> Resource.error(cached, e.getMessage(), e));
        return loading.concatWith(fetch).observeOn(AndroidSchedulers.mainThread());
    }
}
