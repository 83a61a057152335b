package com.obnonex.common.model.http.cache.transformer.service;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.obnonex.bean.remoteresponse.supervip.SupPkgQueryResponseBean;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.functions.Function;

import java.util.Map;

/**
 * 服务包缓存：成功的返回存下来；请求失败时改用上次存下的返回（没有时把错误传下去）
 * 空数据映射、占位图与图标表这里不用：页面自己把空数据显示为空状态；缓存只存接口返回
 */
public final class SupPkgQueryCacheTransformer {

    private static final String SP_KEY = "sup_pkg_query_cache";

    private SupPkgQueryCacheTransformer() {
    }

    public static ObservableTransformer<SupPkgQueryResponseBean, Object> observableTransformer(
            Function<SupPkgQueryResponseBean, Object> emptyMapper, Object bannerPlaceholder,
            Map<String, Integer> iconRes, Object guidePlaceholder) {
        return upstream -> upstream
                .doOnNext(response -> {
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        SPUtils.getInstance().put(SP_KEY, GsonUtils.toJson(response));
                    }
                })
                .map(response -> (Object) response)
                .onErrorResumeNext(throwable -> {
                    String cache = SPUtils.getInstance().getString(SP_KEY, "");
                    if (cache.isEmpty()) {
                        return Observable.error(throwable);
                    }
                    return Observable.just(GsonUtils.fromJson(cache, SupPkgQueryResponseBean.class));
                });
    }
}
