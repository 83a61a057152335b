/*
 * Turns a JSON request from web content into native navigation. jumpToNativePage reads the
 * pageType string and picks a switch branch. That branch pulls any needed values from the nested
 * "parameters" object, packs them into a Bundle and passes a route path to RouterManager; for
 * binding a car it instead calls the CarService found through ARouter. The method returns true
 * once it has started a navigation. It returns false when pageType is empty or unknown, or when a
 * branch finds its input unusable and breaks out of the switch. The class holds no state, so calls
 * may come in any order.
 */
package com.welreria.mgbase.manager;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.rm.module.feedback.sdk.data.NPSComponentData;
import com.welreria.mgbase.data.ServerVocComponentData;
import com.welreria.mgbase.provider.CarService;
import com.welreria.mgbase.util.RouterManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * webview混合开发兼容工具类，只提供混合方使用
 */
public class WebviewManagerCompat {

    /**
     * 根据pageType跳转到原生界面
     */
    public static final boolean jumpToNativePage(JSONObject jsonObject) {
        // optString gives an empty string, not null, when the key is absent, so the empty check
        // below covers both a missing and a blank pageType.
        String pageType = jsonObject.optString("pageType");
        if (TextUtils.isEmpty(pageType)) {
            return false;
        }
        switch (pageType) {
            case "/MGFeedback/showPopView":
                // When "parameters" is missing, this branch skips everything and breaks out to the
                // final return false.
                JSONObject rideFeedbackJsonObject = jsonObject.optJSONObject("parameters");
                if(rideFeedbackJsonObject != null) {
                    String rideFeedbackBean = "";
                    // The component data arrives as a JSON string nested inside parameters, so it
                    // is decoded a second time. If decoding yields null, rideFeedbackBean stays
                    // empty and no navigation happens.
                    ServerVocComponentData data = GsonUtils.fromJson(rideFeedbackJsonObject.optString("feedback_nps_component_data"), ServerVocComponentData.class);
                    if (data != null) {
                        NPSComponentData npsData = new NPSComponentData();
                        npsData.setComponentId(String.valueOf(data.getId()));
                        npsData.setTitle(data.getVocTitle());
                        npsData.setBizType(String.valueOf(data.getVocBusinessType()));
                        npsData.setBizId(String.valueOf(data.getVocBusinessId()));
                        // bizType was built with String.valueOf, so these are string comparisons
                        // against "1200" and "1300". Any other type keeps only the id, title,
                        // bizType and bizId set above.
                        if ("1200".equals(npsData.getBizType())) {//nps类型需要解析星级和label列表
                            List<NPSComponentData.StarLevel> starLevels = new ArrayList<>();
                            // A null component or a null option list leaves starLevels empty, and
                            // that empty list is still set on npsData.
                            if (data.getComponent() != null && data.getComponent().getVocStarOptions() != null) {
                                for (ServerVocComponentData.ComponentBean.VocStarOptionsBean star : data.getComponent().getVocStarOptions()) {
                                    if (star != null) {
                                        NPSComponentData.StarLevel level = new NPSComponentData.StarLevel();
                                        level.setLevel(star.getStarLevel());
                                        level.setDesc(star.getStarLevelDesc());
                                        level.setId(String.valueOf(star.getId()));
                                        // Labels come as one semicolon-separated string: "a;b"
                                        // becomes ["a","b"], "a" becomes ["a"], and split drops
                                        // trailing empties, so "a;b;" also gives ["a","b"]. A null
                                        // or empty string leaves this level's labels unset.
                                        String labels = star.getStarLables();
                                        if (!TextUtils.isEmpty(labels)) {
                                            List<String> labelList = new ArrayList<>();
                                            if (labels.contains(";")) {
                                                String[] labelStrs = labels.split(";");
                                                for (String label : labelStrs) {
                                                    labelList.add(label);
                                                }
                                                level.setLabels(labelList);
                                            } else {
                                                labelList.add(labels);
                                                level.setLabels(labelList);
                                            }
                                        }
                                        starLevels.add(level);
                                    }
                                }
                            }
                            npsData.setStarLevels(starLevels);
                        } else if ("1300".equals(npsData.getBizType())) {// 其他服务评分type需要解析最高最低描述
                            if (data.getComponent() != null) {
                                npsData.setHighestScoreDesc(data.getComponent().getNpsHighDesc());
                                npsData.setLowestScoreDesc(data.getComponent().getNpsLowDesc());
                            }
                        }
                        // The route receives the re-encoded NPSComponentData JSON under the same
                        // key it was read from.
                        rideFeedbackBean = GsonUtils.toJson(npsData);
                    }
                    if (!TextUtils.isEmpty(rideFeedbackBean)) {
                        Bundle npsBundle = new Bundle();
                        npsBundle.putString("feedback_nps_component_data", rideFeedbackBean);
                        RouterManager.navigation("/MGFeedback/showPopView", npsBundle);
                        return true;
                    }
                }
                // Reached when parameters is missing or the component data could not be decoded.
                break;
            case "ActivityTableDetail":
                // 活动详情
                String activityId = null;
                try {
                    // If parameters is absent, optJSONObject returns null and the chained
                    // optString throws NullPointerException, which the catch swallows. activityId
                    // then stays null, and the detail page is still opened with that null
                    // businessId.
                    activityId = jsonObject.optJSONObject("parameters").optString("id");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                Bundle bundle = new Bundle();
                bundle.putString("businessId", activityId);
                RouterManager.navigation("/community/ActivityDetailPage", bundle);
                return true;
            case "SearchView":
                RouterManager.navigation("/community/SearchStructPage");
                return true;
            case "InfoSpecial":
                try {
                    jsonObject.optJSONObject("parameters").optString("id");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                Bundle bundle1 = new Bundle();
                // This branch always opens the main page on tab "0", whatever the parameters hold.
                bundle1.putString("selected_tab_index", "0");
                RouterManager.navigation("/mgMain/MainPage", bundle1);
                return true;
            case "InfoSpecialDetail":
                // 跳转到资讯详情
                String businessId = null, contentType = "";
                try {
                    // If obj is null, the first call throws before either assignment. contentType
                    // stays "", businessId stays null, and navigation still goes ahead.
                    JSONObject obj = jsonObject.optJSONObject("parameters");
                    contentType = obj.optString("contentType");
                    businessId = obj.optString("id");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("businessId", businessId);
                bundle2.putString("contentType", contentType);
                RouterManager.navigation("/community/NewsDetailPage", bundle2);
                return true;
            case "NewsLbael":
                JSONObject object = jsonObject.optJSONObject("parameters");
                String tagID = "";
                String title = "";
                if (object != null) {
                    if (object.has("id")) {
                        tagID = object.optString("id");
                    }

                    if (object.has("title")) {
                        title = object.optString("title");
                    }

                    // A missing or empty id returns false without navigating, while a missing
                    // title is passed on as an empty string.
                    if (TextUtils.isEmpty(tagID)) {
                        return false;
                    }

                    Bundle labelBundle = new Bundle();
                    labelBundle.putString("tagID", tagID);
                    labelBundle.putString("title", title);
                    RouterManager.navigation("/community/HotTagListDetailPage", labelBundle);

                    return true;
                }
                // Reached only when parameters is null.
                break;
            case "BindCar":
                // Binding goes through the CarService interface resolved by ARouter rather than a
                // route path, and no parameters are read.
                ARouter.getInstance().navigation(CarService.class).toBindCar();
                return true;
            case "Home":
                // 首页
                String tabId = "0";
                try {
                    // optInt returns 0 for a missing or non-numeric id, so {"id":2} gives tab "2"
                    // and {} gives "0". A missing parameters object throws inside the try and
                    // keeps the default "0".
                    tabId = jsonObject.optJSONObject("parameters").optInt("id") + "";
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                Bundle homePageBundle = new Bundle();
                homePageBundle.putString("selected_tab_index", tabId);
                RouterManager.navigation("/mgMain/MainPage", homePageBundle);
                return true;
            case "MGStoreList":
                RouterManager.navigation("/mgServiceShop/serviceShopMainPage");
                return true;
            // An unrecognised pageType returns false, so the caller can tell that nothing was
            // opened.
            default:
                return false;
        }
        // Only the branches that break reach this line.
        return false;
    }
}
