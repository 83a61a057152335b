package com.cyderen.sdk.lbs.search.request;

import com.cyderen.sdk.core.net.response.ApiResult;
import com.cyderen.sdk.lbs.search.bean.SearchBean;
import com.cyderen.sdk.lbs.search.bean.SearchBeanWithExt;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 斑马 LBS 搜索接口。
 */
public interface SearchApiService {
    String BASE_URL = "https://lbs.banma.example/";

    SearchApiService instance = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(SearchApiService.class);

    @POST("v1/lbs-service/sdk/near/search")
    Observable<ApiResult<List<SearchBeanWithExt>>> nearSearch(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("v1/lbs-service/sdk/mobile/recommend")
    Observable<ApiResult<List<SearchBean>>> recommendSearch(@HeaderMap Map<String, String> headers, @Body RequestBody body);
}
