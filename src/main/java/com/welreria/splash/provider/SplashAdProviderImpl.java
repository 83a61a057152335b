package com.welreria.splash.provider;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obnonex.bean.remoteresponse.splash.SplashAdAndIcons;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.common.util.LogUtil;
import com.welreria.mgbase.constant.ARouterConstants;
import com.welreria.mgbase.provider.SplashAdProvider;
import com.welreria.splash.api.SplashAdService;
import com.welreria.splash.constant.Constants;
import com.welreria.splash.utils.PathUtils;
import com.welreria.splash.utils.SplashConfigCacheUtil;
import com.welreria.splash.utils.TimeUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 闪屏广告：请求广告与底部图标配置并缓存（资源下载见 SplashConfigCacheUtil），
 * 启动时本地有可展示的广告则打开广告页
 */
@Route(path = ARouterConstants.MGSplashARouterPath.PROVIDER_MG_SPLASH_AD_SERVICE)
public class SplashAdProviderImpl implements SplashAdProvider {

    @Override
    public void init(Context context) {
    }

    /**
     * 广告有效、资源已下载完成、当前时间在投放时间内时打开广告页
     *
     * @return 是否已打开广告页
     */
    @Override
    public boolean isAdValidWithNavigation(boolean isDebug, Context context) {
        SplashAdAndIcons.DataBean.AdvertismentDtoBean ad = SplashConfigCacheUtil.getSplashAdInfo();
        if (ad == null || !Constants.ADTYPE_ISVISIABLE.equals(ad.getIsValid()) || !SplashConfigCacheUtil.isDownloaded()
                || TextUtils.isEmpty(ad.getStartTime()) || TextUtils.isEmpty(ad.getEndTime())
                || !TimeUtils.isEffectiveDate(ad.getStartTime(), ad.getEndTime())) {
            return false;
        }
        String file = Constants.ADTYPE_VIDEO.equals(ad.getAdvertType())
                ? PathUtils.getSplashVideoPath(ad.getImgVideoUrl()) : PathUtils.getSplashImagePath(ad.getImgVideoUrl());
        if (!new File(file).exists()) {
            return false;
        }
        ARouter.getInstance().build(ARouterConstants.MGSplashARouterPath.ACTIVITY_MG_SPLASH_AD)
                .withBoolean("isDebug", isDebug)
                .withString("skipType", ad.getSkipType())
                .withString("imgVideoUrl", ad.getImgVideoUrl())
                .withString("advertType", ad.getAdvertType())
                .withString("advertUrl", ad.getAdvertUrl())
                .withInt("expireTime", ad.getExpireTime())
                .greenChannel()
                .navigation(context);
        return true;
    }

    /**
     * 请求广告与底部图标配置，版本有变化时缓存并下载资源
     */
    @Override
    public void reqAdAndIcon() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.PARAM_APPTYPE, Constants.APP_ICON_TYPE);
        params.put(Constants.PARAM_PLATFORM, "android");
        params.put(Constants.PARAM_RESOLUTIONRATIO, ScreenUtils.getScreenWidth() + "*" + ScreenUtils.getScreenHeight());
        params.put(Constants.PARAM_ADVERTVERSION, SplashConfigCacheUtil.getSplashAdVersion());
        params.put(Constants.PARAM_ICONVERSION, SplashConfigCacheUtil.getHomeIconCurVersionNum());
        params.put(Constants.PARAM_APPVERSION, AppUtils.getAppVersionName());
        BaseApplication.getAppComponent().getDataManager()
                .getServiceByURL(SplashAdService.class, Constants.BASE_URL)
                .getSplashAdConfig(params)
                .enqueue(new Callback<SplashAdAndIcons>() {
                    @Override
                    public void onResponse(Call<SplashAdAndIcons> call, Response<SplashAdAndIcons> response) {
                        SplashAdAndIcons body = response.body();
                        if (body == null || body.getData() == null) {
                            return;
                        }
                        if (body.getData().getAdvertismentDto() != null) {
                            SplashConfigCacheUtil.saveSplashAdInfo(body.getData().getAdvertismentDto());
                        }
                        if (body.getData().getIconDto() != null) {
                            SplashConfigCacheUtil.saveHomeIconInfo(body.getData().getIconDto());
                        }
                    }

                    @Override
                    public void onFailure(Call<SplashAdAndIcons> call, Throwable t) {
                        LogUtil.d("闪屏广告配置请求失败" + t.getMessage());
                    }
                });
    }
}
