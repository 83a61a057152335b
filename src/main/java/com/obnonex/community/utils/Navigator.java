package com.obnonex.community.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welreria.mgbase.util.RouterManager;

/**
 * 社区页面跳转与分享链接
 */
public final class Navigator {

    private static final String H5_HOST = "https://social.portal.example/h5ui/";

    private Navigator() {
    }

    public static String getTrendsDeepLinkUrl(String trendsId) {
        return H5_HOST + "post?id=" + trendsId;
    }

    public static String getTopicDeepLinkUrl(String topicId) {
        return H5_HOST + "topic?id=" + topicId;
    }

    public static String getMuduDeepLinkUrl(Object channelId) {
        return H5_HOST + "live?channelId=" + channelId;
    }

    /**
     * 直播间：以网页打开该频道的直播页
     */
    public static void navToMuDuLiveActivity(String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_ds_url", getMuduDeepLinkUrl(channelId));
        RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
    }

    /**
     * 打开网页
     */
    public static void navigationActivity(Context context, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ARouter.getInstance().build("/mgBase/baseDsBridgePage")
                .withString("key_ds_url", url)
                .withString("title", title)
                .navigation(context);
    }

    public static void navigate2TopicDetailPage(String topicId, String title) {
        ARouter.getInstance().build("/community/TopicDetailPage")
                .withString("businessId", topicId)
                .withString("title", title)
                .navigation();
    }

    public static void navigate2CarCycleDetailPage(String circleId) {
        Bundle bundle = new Bundle();
        bundle.putString("businessId", circleId);
        RouterManager.navigation("/mgCommunityCarCircle/friendCircleDetailPage", bundle);
    }

    /**
     * 活动详情：带链接的活动打开网页，其余打开活动详情页；position 与 fromSearch 只是调用方的来源，详情页不读
     */
    public static void navToActivityDetail(int position, String activityId, String hyperLink, String title,
                                           boolean showNavBar, boolean fromSearch) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(hyperLink)) {
            bundle.putString("key_ds_url", hyperLink);
            bundle.putBoolean("key_ds_navigation_bar", showNavBar);
            RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
        } else {
            bundle.putString("businessId", activityId);
            bundle.putString("title", title);
            RouterManager.navigation("/community/ActivityDetailPage", bundle);
        }
    }
}
