/*
 * Turns recommendation-area responses from the server into the app's display models, and turns tab
 * responses into tab models. convertRecommendDaoToLocalData walks the raw area list and hands each
 * entry to getRecommendData. That method picks a converter by the entry's areaType string and
 * wraps the result in a RecommendData record. It may also call itself for the sub-areas of an AREA
 * entry. Every converter sends each built component through setCommonData, which fills the shared
 * fields and marks items found in the view-history cache as read. Several converters also change
 * the input beans, rewriting businessType, showNavBar and linkUrl, so a bean should not be reused
 * after conversion.
 */
package com.obnonex.community.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnonex.community.manager.data.bo.ActivityItemData;
import com.obnonex.community.manager.data.bo.BaseComponentData;
import com.obnonex.community.manager.data.bo.GroupItemData;
import com.obnonex.community.manager.data.bo.H5ItemData;
import com.obnonex.community.manager.data.bo.NewsHubItemData;
import com.obnonex.community.manager.data.bo.NewsItemData;
import com.obnonex.community.manager.data.bo.NoticeItemData;
import com.obnonex.community.manager.data.bo.RecommendData;
import com.obnonex.community.manager.data.bo.TopicNewItemData;
import com.obnonex.community.manager.data.bo.ViewCacheData;
import com.obnonex.community.manager.data.dto.response.ServerAreaTypeResponseBean;
import com.obnonex.community.manager.data.dto.response.ServerAreaTypeSubListResponseBean;
import com.obnonex.community.manager.data.dto.response.ServerRecommendContentResponseBean;
import com.obnonex.community.manager.data.dto.response.ServerRecommendResponseBean;
import com.obnonex.community.manager.data.dto.response.ServerTabItemResponseBean;
import com.obnonex.community.manager.data.dto.response.ServerWidgetShowResponseBean;
import com.obnonex.community.manager.data.vo.TabLayoutModel;
import com.obnonex.community.utils.Navigator;
import com.obnonex.community.utils.ViewHistoryDiskLruUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless helper with only static methods; the only shared outside state it touches is the
 * ViewHistoryDiskLruUtils singleton, which setCommonData reads once for each built component.
 */
public class DataTransformHelper {

    /**
     * 转换为新的格式
     */
    public static final List<BaseComponentData> convertOldDataToSlideShow(List<ServerRecommendContentResponseBean> ServerRecommendContentResponseBeanBeans) {
        // Null or empty input returns null rather than an empty list; getRecommendData treats null
        // as "add nothing for this area".
        if (ServerRecommendContentResponseBeanBeans == null || ServerRecommendContentResponseBeanBeans.isEmpty()) {
            return null;
        }

        List<BaseComponentData> baseComponentDatas = null;

        // One component is built for each accepted entry, in input order. Entries whose
        // businessType matches no case below are dropped silently, as are 1004/1020/1023 entries
        // with content type 3 or 5.
        ArrayList<BaseComponentData> componentDatas = new ArrayList<>();
        for (int i = 0; i < ServerRecommendContentResponseBeanBeans.size(); i++) {

            ServerRecommendContentResponseBean ServerRecommendContentResponseBeanBean = ServerRecommendContentResponseBeanBeans.get(i);

            // The cases are laid out in a fixed order because 1003 falls through into the 999/1015
            // branch. Moving case 999 or 1015 away from directly below 1003 would stop linked
            // activities from becoming H5 items.
            switch (ServerRecommendContentResponseBeanBean.getBusinessType()) {

                case 1004:
                case 1020:
                case 1023:
                    // Content types 3 and 5 are excluded by comparing text forms. The continue
                    // jumps straight to the next input entry, so nothing is added for this one.
                    if ("3".equals(String.valueOf(ServerRecommendContentResponseBeanBean.getContentType()))
                            || "5".equals(String.valueOf(ServerRecommendContentResponseBeanBean.getContentType()))) {
                        continue;
                    } else {
                        NewsItemData newsItemData = new NewsItemData();
                        newsItemData.setContentType(ServerRecommendContentResponseBeanBean.getContentType());
                        if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                            newsItemData.setScreenType(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getScreenType());
                        }
                        // setCommonData runs after the subtype setters and writes uiStyle 2 and
                        // the shared fields. Any field it also sets would overwrite a value
                        // written earlier in this case.
                        setCommonData(newsItemData, ServerRecommendContentResponseBeanBean, null, 2);

                        componentDatas.add(newsItemData);
                    }

                    break;

                case 1003:
                    // The entry's own hyperlinkUrl is preferred. The widget's hyperlinkUrl is used
                    // only when the first is null or empty.
                    String linkUrl = ServerRecommendContentResponseBeanBean.getHyperlinkUrl();

                    if (TextUtils.isEmpty(linkUrl)) {
                        if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                            linkUrl = ServerRecommendContentResponseBeanBean.getWidgetShowDto().getHyperlinkUrl();
                        }
                    }

                    // A 1003 entry with no link at all becomes an ActivityItemData, and the break
                    // keeps it out of the H5 branch below.
                    if (TextUtils.isEmpty(linkUrl)) {
                        ActivityItemData activityItemData = new ActivityItemData();
                        setCommonData(activityItemData, ServerRecommendContentResponseBeanBean, null, 2);
                        if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                            activityItemData.setActivityStatus(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getActivityStatus());
                        }
                        componentDatas.add(activityItemData);
                        break;
                    } else {
                        // A 1003 entry with a link changes the input bean, then falls through to
                        // the H5 case, which reads the link back through getLinkUrl. Example: a
                        // 1003 entry with hyperlinkUrl "u" becomes an H5ItemData with linkUrl "u",
                        // showNavBar true and businessType 999.
                        ServerRecommendContentResponseBeanBean.setShowNavBar(true);
                        ServerRecommendContentResponseBeanBean.setLinkUrl(linkUrl);
                    }
                    // 带链接的活动按 H5 处理

                case 999:
                case 1015:
                    // Shared H5 branch for 999, 1015 and 1003 entries that fell through with a
                    // link.
                    H5ItemData h5ItemData = new H5ItemData();
                    String finalUrl = "";

                    // For 1015 the URL is the Navigator.getMuduDeepLinkUrl result for the widget's
                    // channel id. It stays the empty string when the bean has no widget.
                    if (ServerRecommendContentResponseBeanBean.getBusinessType() == 1015) {
                        ServerRecommendContentResponseBeanBean.setBusinessType(1015);

                        if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                            finalUrl = Navigator.getMuduDeepLinkUrl(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getChannelId());
                        }
                    } else {
                        // Every non-1015 entry that reaches here, including a fall-through 1003,
                        // is rewritten to 999 on the bean itself. setCommonData then copies 999
                        // into the component and files its read state under the "H5" history
                        // category instead of "activity".
                        ServerRecommendContentResponseBeanBean.setBusinessType(999);
                        finalUrl = ServerRecommendContentResponseBeanBean.getLinkUrl();
                    }

                    if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                        h5ItemData.setActivityStatus(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getActivityStatus());
                    }
                    h5ItemData.setLinkUrl(finalUrl);
                    h5ItemData.setShowNavBar(ServerRecommendContentResponseBeanBean.isShowNavBar());
                    h5ItemData.setOnlineVideo(ServerRecommendContentResponseBeanBean.isOnlineVideo());
                    // Called last so the H5 fields set above sit next to the shared ones. uiStyle
                    // is fixed at 2 for slideshow children.
                    setCommonData(h5ItemData, ServerRecommendContentResponseBeanBean, null, 2);

                    componentDatas.add(h5ItemData);
                    break;

                case 1019:
                    // The comment count is copied only when a widget is present. setCommonData
                    // later writes the same widget's count again, or 0 when there is none.
                    TopicNewItemData topicNewItemData = new TopicNewItemData();
                    topicNewItemData.setBusinessId(ServerRecommendContentResponseBeanBean.getBusinessId());
                    topicNewItemData.setTitle(ServerRecommendContentResponseBeanBean.getTitle());
                    ServerWidgetShowResponseBean bean = ServerRecommendContentResponseBeanBean.getWidgetShowDto();
                    if (bean != null) {
                        topicNewItemData.setCommentNumber(bean
                                .getCommentNumber());
                    }
                    setCommonData(topicNewItemData, ServerRecommendContentResponseBeanBean, null, 2);

                    componentDatas.add(topicNewItemData);

                    break;

                case 1017:
                    H5ItemData carH5ItemData = new H5ItemData();
                    // The link is a fixed template filled with businessId and carTypeId; the
                    // widget's hyperlink is never consulted. Null ids are concatenated as the text
                    // "null".
                    String carfinalUrl = "https://favoritecar.example/favoritecar/lovecar/#/Details/" + ServerRecommendContentResponseBeanBean.getBusinessId() +
                            "/" + ServerRecommendContentResponseBeanBean.getCarTypeId()+"?statusbarcolor=transparent&statusbarfontcolor=black";
                    carH5ItemData.setLinkUrl(carfinalUrl);
                    carH5ItemData.setShowNavBar(false);
                    setCommonData(carH5ItemData, ServerRecommendContentResponseBeanBean, null, 2);

                    componentDatas.add(carH5ItemData);

                    break;

                case 1018:
                    // No type-specific fields; only setCommonData fills this component.
                    NewsHubItemData newsHubItemData = new NewsHubItemData();
                    setCommonData(newsHubItemData, ServerRecommendContentResponseBeanBean, null, 2);

                    componentDatas.add(newsHubItemData);

                    break;


            }
        }


        // Every entry was skipped or unrecognised, so the area yields null instead of an empty
        // group.
        if (componentDatas.isEmpty()) {
            return null;
        }

        // A lone component is returned unwrapped and its listViewPosition is left unset. Because
        // the first element is then not a GroupItemData, getRecommendData labels the area
        // "SINGLE".
        if (componentDatas.size() == 1) {

            BaseComponentData componentData = componentDatas.get(0);

            componentData.setUiStyle(componentData.getUiStyle());
            baseComponentDatas = componentDatas;
        } else {
            // Two or more components are wrapped in one GroupItemData of group type 1. Each child
            // is given its list index as listViewPosition, so three children get 0, 1 and 2.
            GroupItemData groupItemData = new GroupItemData();
            groupItemData.setGroupType(1);
            groupItemData.setComponentDatas(componentDatas);

            for (int i = 0; i < componentDatas.size(); i++) {
                componentDatas.get(i).setListViewPosition(i);
            }

            baseComponentDatas = new ArrayList<>();
            baseComponentDatas.add(groupItemData);
        }


        return baseComponentDatas;

    }


    /**
     * 多个数据集合的
     */
    public static final List<BaseComponentData> convertOldDataToVerticalContent(ServerAreaTypeResponseBean serverAreaTypeResponseBeanBean) {
        // Null input returns null. Unlike the other list converters, this method still returns a
        // one-element list holding an empty group when no child is built.
        if (serverAreaTypeResponseBeanBean == null) {
            return null;
        }

        // Each sub-list element is a wrapper: its getContent() holds the bean that is converted,
        // and its own areaType only chooses the style. Wrappers with null content are skipped.
        List<ServerRecommendContentResponseBean> serverAreaTypeSubListResponseBeans = serverAreaTypeResponseBeanBean.getSubList();

        ArrayList<BaseComponentData> componentDatas = new ArrayList<>();
        for (int i = 0; i < serverAreaTypeSubListResponseBeans.size(); i++) {

            ServerRecommendContentResponseBean serverAreaTypeSubListContentRec = serverAreaTypeSubListResponseBeans.get(i);
            if (serverAreaTypeSubListContentRec.getContent() != null) {
                ServerRecommendContentResponseBean ServerRecommendContentResponseBeanBean = serverAreaTypeSubListContentRec.getContent();

                // Same business-type dispatch as the slideshow converter, except that there is no
                // 1019 case, so topic entries inside a vertical area are dropped.
                switch (ServerRecommendContentResponseBeanBean.getBusinessType()) {

                    case 1004:
                    case 1020:
                    case 1023:
                        if ("3".equals(String.valueOf(ServerRecommendContentResponseBeanBean.getContentType()))
                                || "5".equals(String.valueOf(ServerRecommendContentResponseBeanBean.getContentType()))) {
                            // The continue moves to the next sub-list wrapper and bypasses the
                            // style selection for this one.
                            continue;
                        } else {
                            NewsItemData newsItemData = new NewsItemData();
                            newsItemData.setContentType(ServerRecommendContentResponseBeanBean.getContentType());
                            if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                                newsItemData.setScreenType(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getScreenType());
                            }
                            setCommonData(newsItemData, ServerRecommendContentResponseBeanBean, null, 2);
                            // The style override must come after setCommonData, which writes 2. A
                            // wrapper areaType of "CONTENT_BIG" gives 64; any other value, null
                            // included, gives 4.
                            if ("CONTENT_BIG".equals(serverAreaTypeSubListContentRec.getAreaType())) {
                                newsItemData.setUiStyle(64);
                            }else {
                                newsItemData.setUiStyle(4);
                            }

                            componentDatas.add(newsItemData);
                        }
                        break;

                    case 1003:
                        // Only the widget's hyperlinkUrl is checked here. The content's own
                        // hyperlinkUrl is not consulted, unlike the other converters.
                        String hyperlinkUrl = "";
                        if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                            hyperlinkUrl = ServerRecommendContentResponseBeanBean.getWidgetShowDto().getHyperlinkUrl();
                        }

                        if (TextUtils.isEmpty(hyperlinkUrl)) {
                            ActivityItemData activityItemData = new ActivityItemData();
                            setCommonData(activityItemData, ServerRecommendContentResponseBeanBean, null, 2);
                            if ("CONTENT_BIG".equals(serverAreaTypeSubListContentRec.getAreaType())) {
                                activityItemData.setUiStyle(64);
                            }else {
                                activityItemData.setUiStyle(4);
                            }
                            if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                                activityItemData.setActivityStatus(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getActivityStatus());
                            }
                            componentDatas.add(activityItemData);
                            break;
                        } else {
                            // Same bean change and fall-through as in the slideshow converter: the
                            // H5 branch below rewrites businessType to 999 and uses this link.
                            ServerRecommendContentResponseBeanBean.setShowNavBar(true);
                            ServerRecommendContentResponseBeanBean.setLinkUrl(hyperlinkUrl);
                        }
                        // 带链接的活动按 H5 处理

                    case 999:
                    case 1015:
                        H5ItemData h5ItemData = new H5ItemData();
                        String finalUrl = "";
                        if (ServerRecommendContentResponseBeanBean.getBusinessType() == 1015) {
                            ServerRecommendContentResponseBeanBean.setBusinessType(1015);

                            if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                                finalUrl = Navigator.getMuduDeepLinkUrl(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getChannelId());
                            }

                        } else {
                            ServerRecommendContentResponseBeanBean.setBusinessType(999);
                            finalUrl = ServerRecommendContentResponseBeanBean.getLinkUrl();
                        }

                        // Activity status is taken from the wrapper's widget first, then from the
                        // content's widget. If neither exists it is left at the H5ItemData
                        // default.
                        if (serverAreaTypeSubListContentRec.getWidgetShowDto() != null) {
                            h5ItemData.setActivityStatus(serverAreaTypeSubListContentRec.getWidgetShowDto().getActivityStatus());
                        } else {
                            if (serverAreaTypeSubListContentRec.getContent() != null && serverAreaTypeSubListContentRec.getContent().getWidgetShowDto() != null) {
                                h5ItemData.setActivityStatus(serverAreaTypeSubListContentRec.getContent().getWidgetShowDto().getActivityStatus());
                            }
                        }

                        h5ItemData.setLinkUrl(finalUrl);
                        h5ItemData.setShowNavBar(ServerRecommendContentResponseBeanBean.isShowNavBar());
                        h5ItemData.setOnlineVideo(ServerRecommendContentResponseBeanBean.isOnlineVideo());
                        setCommonData(h5ItemData, ServerRecommendContentResponseBeanBean, null, 2);
                        if ("CONTENT_BIG".equals(serverAreaTypeSubListContentRec.getAreaType())) {
                            h5ItemData.setUiStyle(64);
                        }else {
                            h5ItemData.setUiStyle(4);
                        }

                        componentDatas.add(h5ItemData);

                        break;

                    case 1018:
                        NewsHubItemData newsHubItemData = new NewsHubItemData();
                        setCommonData(newsHubItemData, ServerRecommendContentResponseBeanBean, null, 2);
                        if ("CONTENT_BIG".equals(serverAreaTypeSubListContentRec.getAreaType())) {
                            newsHubItemData.setUiStyle(64);
                        }else {
                            newsHubItemData.setUiStyle(4);
                        }

                        componentDatas.add(newsHubItemData);

                        break;

                    case 1017:
                        H5ItemData carh5ItemData = new H5ItemData();
                        String carfinalUrl = "https://favoritecar.example/favoritecar/lovecar/#/Details/" + ServerRecommendContentResponseBeanBean.getBusinessId() +
                                "/" + ServerRecommendContentResponseBeanBean.getCarTypeId()+"?statusbarcolor=transparent&statusbarfontcolor=black";
                        carh5ItemData.setLinkUrl(carfinalUrl);
                        carh5ItemData.setShowNavBar(false);
                        setCommonData(carh5ItemData, ServerRecommendContentResponseBeanBean, null, 2);
                        if ("CONTENT_BIG".equals(serverAreaTypeSubListContentRec.getAreaType())) {
                            carh5ItemData.setUiStyle(64);
                        }else {
                            carh5ItemData.setUiStyle(4);
                        }

                        componentDatas.add(carh5ItemData);

                        break;

                }


            }

        }


        // Positions are assigned to every child in order, whether the vertical group ends up with
        // zero, one or many children.
        for (int i = 0; i < componentDatas.size(); i++) {
            componentDatas.get(i).setListViewPosition(i);
        }
        // Group type 2 carries the area's subjectTitle as title, its subjectUrl as link, and its
        // business type, content type and businessId as id.
        GroupItemData groupItemData = new GroupItemData();

        groupItemData.setGroupType(2);

        groupItemData.setTitle(serverAreaTypeResponseBeanBean.getSubjectTitle());

        groupItemData.setLinkUrl(serverAreaTypeResponseBeanBean.getSubjectUrl());
        groupItemData.setBusinessType(serverAreaTypeResponseBeanBean.getBusinessType());
        groupItemData.setContentType(serverAreaTypeResponseBeanBean.getContentType());
        groupItemData.setComponentDatas(componentDatas);
        groupItemData.setId(serverAreaTypeResponseBeanBean.getBusinessId());
        List<BaseComponentData> baseComponentDatas = new ArrayList<>();

        baseComponentDatas.add(groupItemData);

        return baseComponentDatas;


    }


    /**
     * 多个数据集合的
     */
    public static final List<BaseComponentData> convertOldDataToHorizontalContent(ServerAreaTypeResponseBean serverAreaTypeResponseBeanBean, int groupType, int uIStyle) {
        // Returns null for a null area or a null or empty sub-list, so callers never receive a
        // group built from no entries.
        if (serverAreaTypeResponseBeanBean == null || serverAreaTypeResponseBeanBean.getSubList() == null || serverAreaTypeResponseBeanBean.getSubList().isEmpty()) {
            return null;
        }

        List<ServerRecommendContentResponseBean> serverAreaTypeSubListResponseBeans = serverAreaTypeResponseBeanBean.getSubList();

        ArrayList<BaseComponentData> componentDatas = new ArrayList<>();

        // Collects the businessId of each accepted 1004/1020/1023 entry, in order. The group
        // stores the list as topicIds; other business types add nothing to it.
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < serverAreaTypeSubListResponseBeans.size(); i++) {

            ServerRecommendContentResponseBean serverAreaTypeSubListContentRec = serverAreaTypeSubListResponseBeans.get(i);

            // Kept for the activity branch below; the other branches call getWidgetShowDto again.
            ServerWidgetShowResponseBean widgetShowDto = serverAreaTypeSubListContentRec.getWidgetShowDto();

            // Unlike the vertical converter, sub-list elements are converted directly rather than
            // through getContent(). Every child receives the caller's uIStyle through
            // setCommonData.
            switch (serverAreaTypeSubListContentRec.getBusinessType()) {

                case 1004:
                case 1020:
                case 1023:
                    if ("3".equals(String.valueOf(serverAreaTypeSubListContentRec.getContentType()))
                            || "5".equals(String.valueOf(serverAreaTypeSubListContentRec.getContentType()))) {
                        continue;
                    } else {
                        NewsItemData newsItemData = new NewsItemData();
                        newsItemData.setContentType(serverAreaTypeSubListContentRec.getContentType());
                        if (serverAreaTypeSubListContentRec.getWidgetShowDto() != null) {
                            newsItemData.setScreenType(serverAreaTypeSubListContentRec.getWidgetShowDto().getScreenType());
                        }
                        setCommonData(newsItemData, serverAreaTypeSubListContentRec, null, uIStyle);
                        ids.add(serverAreaTypeSubListContentRec.getBusinessId());
                        componentDatas.add(newsItemData);
                    }

                    break;

                // The entry's hyperlinkUrl is taken first. The widget's hyperlinkUrl is used only
                // when the first is empty and a widget exists.
                case 1003:
                    String linkUrl = "";
                    if (TextUtils.isEmpty(linkUrl)) {
                        linkUrl = serverAreaTypeSubListContentRec.getHyperlinkUrl();
                        if (TextUtils.isEmpty(linkUrl) && serverAreaTypeSubListContentRec.getWidgetShowDto() != null) {
                            linkUrl = serverAreaTypeSubListContentRec.getWidgetShowDto().getHyperlinkUrl();
                        }
                    }

                    if (TextUtils.isEmpty(linkUrl)) {
                        ActivityItemData activityItemData = new ActivityItemData();
                        setCommonData(activityItemData, serverAreaTypeSubListContentRec, null, uIStyle);
                        if (widgetShowDto != null) {
                            activityItemData.setActivityStatus(widgetShowDto.getActivityStatus());
                        }
                        componentDatas.add(activityItemData);
                        break;
                    } else {
                        // With a link, the bean is changed and execution falls through into the H5
                        // branch, which rewrites businessType to 999.
                        serverAreaTypeSubListContentRec.setShowNavBar(true);
                        serverAreaTypeSubListContentRec.setLinkUrl(linkUrl);
                    }
                    // 带链接的活动按 H5 处理

                case 999:
                case 1015:

                    H5ItemData h5ItemData = new H5ItemData();

                    if (serverAreaTypeSubListContentRec != null) {
                        String finalUrl = "";
                        if (serverAreaTypeSubListContentRec.getBusinessType() == 1015) {
                            serverAreaTypeSubListContentRec.setBusinessType(1015);

                            if (serverAreaTypeSubListContentRec.getWidgetShowDto() != null) {
                                finalUrl = Navigator.getMuduDeepLinkUrl(serverAreaTypeSubListContentRec.getWidgetShowDto().getChannelId());
                            }

                        } else {
                            serverAreaTypeSubListContentRec.setBusinessType(999);
                            finalUrl = serverAreaTypeSubListContentRec.getLinkUrl();
                        }

                        if (serverAreaTypeSubListContentRec.getWidgetShowDto() != null) {
                            h5ItemData.setActivityStatus(serverAreaTypeSubListContentRec.getWidgetShowDto().getActivityStatus());
                        }

                        h5ItemData.setLinkUrl(finalUrl);

                        h5ItemData.setShowNavBar(serverAreaTypeSubListContentRec.isShowNavBar());
                        h5ItemData.setOnlineVideo(serverAreaTypeSubListContentRec.isOnlineVideo());
                    }
                    // Runs after the H5 fields so the shared fields and uIStyle are applied on top
                    // of them.
                    setCommonData(h5ItemData, serverAreaTypeSubListContentRec, null, uIStyle);

                    componentDatas.add(h5ItemData);

                    break;


                case 1018:
                    NewsHubItemData newsHubItemData = new NewsHubItemData();
                    setCommonData(newsHubItemData, serverAreaTypeSubListContentRec, null, uIStyle);

                    componentDatas.add(newsHubItemData);

                    break;

                // Topic entries are kept in horizontal groups, unlike vertical ones.
                case 1019:

                    TopicNewItemData topicNewItemData = new TopicNewItemData();
                    topicNewItemData.setBusinessId(serverAreaTypeSubListContentRec.getBusinessId());
                    topicNewItemData.setTitle(serverAreaTypeSubListContentRec.getTitle());
                    ServerWidgetShowResponseBean bean = serverAreaTypeSubListContentRec.getWidgetShowDto();
                    if (bean != null) {
                        topicNewItemData.setCommentNumber(bean
                                .getCommentNumber());
                    }
                    setCommonData(topicNewItemData, serverAreaTypeSubListContentRec, null, uIStyle);

                    componentDatas.add(topicNewItemData);

                    break;

                case 1017:
                    H5ItemData carh5ItemData = new H5ItemData();
                    String carfinalUrl = "https://favoritecar.example/favoritecar/lovecar/#/Details/" + serverAreaTypeSubListContentRec.getBusinessId() +
                            "/" + serverAreaTypeSubListContentRec.getCarTypeId()+"?statusbarcolor=transparent&statusbarfontcolor=black";
                    carh5ItemData.setLinkUrl(carfinalUrl);
                    carh5ItemData.setShowNavBar(false);
                    setCommonData(carh5ItemData, serverAreaTypeSubListContentRec, null, uIStyle);

                    componentDatas.add(carh5ItemData);

                    break;
            }


        }


        // Null when every entry was skipped. A DOUBLE, HORIZONTAL_SECTION or MONOGRAPH_LIST area
        // with no usable children therefore adds no record.
        if (componentDatas.isEmpty()) {
            return null;
        }


        for (int i = 0; i < componentDatas.size(); i++) {
            componentDatas.get(i).setListViewPosition(i);
        }


        // The group takes the caller's groupType and the area's title from getTitle, not
        // subjectTitle, along with its business type, businessId as id, and the collected topic
        // ids.
        GroupItemData groupItemData = new GroupItemData();
        groupItemData.setGroupType(groupType);
        groupItemData.setComponentDatas(componentDatas);
        groupItemData.setBusinessType(serverAreaTypeResponseBeanBean.getBusinessType());
        groupItemData.setTitle(serverAreaTypeResponseBeanBean.getTitle());
        groupItemData.setId(serverAreaTypeResponseBeanBean.getBusinessId());
        groupItemData.setTopicIds(ids);
        List<BaseComponentData> baseComponentDatas = new ArrayList<>();

        baseComponentDatas.add(groupItemData);

        return baseComponentDatas;


    }


    /**
     * 转换为新的格式
     */
    public static List<BaseComponentData> convertOldDataToJiugonggeContent(List<ServerRecommendContentResponseBean> ServerRecommendContentResponseBeanBeans) {
        // Null or empty input returns null, and getRecommendData then returns without adding the
        // SUDOKU area.
        if (ServerRecommendContentResponseBeanBeans == null || ServerRecommendContentResponseBeanBeans.isEmpty()) {
            return null;
        }

        List<BaseComponentData> baseComponentDatas = null;

        ArrayList<BaseComponentData> componentDatas = new ArrayList<>();
        for (int i = 0; i < ServerRecommendContentResponseBeanBeans.size(); i++) {

            ServerRecommendContentResponseBean ServerRecommendContentResponseBeanBean = ServerRecommendContentResponseBeanBeans.get(i);

            switch (ServerRecommendContentResponseBeanBean.getBusinessType()) {

                case 1004:
                case 1020:
                case 1023:
                    if ("3".equals(String.valueOf(ServerRecommendContentResponseBeanBean.getContentType()))
                            || "5".equals(String.valueOf(ServerRecommendContentResponseBeanBean.getContentType()))) {
                        continue;
                    } else {
                        NewsItemData newsItemData = new NewsItemData();
                        newsItemData.setContentType(ServerRecommendContentResponseBeanBean.getContentType());
                        if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                            newsItemData.setScreenType(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getScreenType());
                        }
                        // All children of this converter get uiStyle 256 from setCommonData.
                        setCommonData(newsItemData, ServerRecommendContentResponseBeanBean, null, 256);

                        componentDatas.add(newsItemData);
                    }

                    break;

                case 1003:
                    String linkUrl = ServerRecommendContentResponseBeanBean.getHyperlinkUrl();

                    if (TextUtils.isEmpty(linkUrl)) {
                        if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                            linkUrl = ServerRecommendContentResponseBeanBean.getWidgetShowDto().getHyperlinkUrl();
                        }
                    }

                    if (TextUtils.isEmpty(linkUrl)) {
                        ActivityItemData activityItemData = new ActivityItemData();
                        setCommonData(activityItemData, ServerRecommendContentResponseBeanBean, null, 256);
                        if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                            activityItemData.setActivityStatus(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getActivityStatus());
                        }
                        componentDatas.add(activityItemData);
                        break;
                    } else {
                        ServerRecommendContentResponseBeanBean.setShowNavBar(true);
                        // Same fall-through into the H5 branch as the other converters; the link
                        // and nav-bar flag travel on the bean.
                        ServerRecommendContentResponseBeanBean.setLinkUrl(linkUrl);
                    }
                    // 带链接的活动按 H5 处理

                case 999:
                case 1015:
                    H5ItemData h5ItemData = new H5ItemData();
                    String finalUrl = "";

                    if (ServerRecommendContentResponseBeanBean.getBusinessType() == 1015) {
                        ServerRecommendContentResponseBeanBean.setBusinessType(1015);

                        if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                            finalUrl = Navigator.getMuduDeepLinkUrl(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getChannelId());
                        }
                    } else {
                        ServerRecommendContentResponseBeanBean.setBusinessType(999);
                        finalUrl = ServerRecommendContentResponseBeanBean.getLinkUrl();
                    }

                    if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                        h5ItemData.setActivityStatus(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getActivityStatus());
                    }
                    h5ItemData.setLinkUrl(finalUrl);
                    h5ItemData.setShowNavBar(ServerRecommendContentResponseBeanBean.isShowNavBar());
                    h5ItemData.setOnlineVideo(ServerRecommendContentResponseBeanBean.isOnlineVideo());
                    setCommonData(h5ItemData, ServerRecommendContentResponseBeanBean, null, 256);

                    componentDatas.add(h5ItemData);
                    break;


                case 1019:
                    TopicNewItemData topicNewItemData = new TopicNewItemData();
                    topicNewItemData.setBusinessId(ServerRecommendContentResponseBeanBean.getBusinessId());
                    topicNewItemData.setTitle(ServerRecommendContentResponseBeanBean.getTitle());
                    ServerWidgetShowResponseBean bean = ServerRecommendContentResponseBeanBean.getWidgetShowDto();
                    if (bean != null) {
                        topicNewItemData.setCommentNumber(bean
                                .getCommentNumber());
                    }
                    setCommonData(topicNewItemData, ServerRecommendContentResponseBeanBean, null, 256);

                    componentDatas.add(topicNewItemData);

                    break;

                case 1017:
                    H5ItemData carH5ItemData = new H5ItemData();
                    String carfinalUrl = "https://favoritecar.example/favoritecar/lovecar/#/Details/" + ServerRecommendContentResponseBeanBean.getBusinessId() +
                            "/" + ServerRecommendContentResponseBeanBean.getCarTypeId()+"?statusbarcolor=transparent&statusbarfontcolor=black";
                    carH5ItemData.setLinkUrl(carfinalUrl);
                    carH5ItemData.setShowNavBar(false);
                    setCommonData(carH5ItemData, ServerRecommendContentResponseBeanBean, null, 256);

                    componentDatas.add(carH5ItemData);

                    break;

                case 1018:
                    NewsHubItemData newsHubItemData = new NewsHubItemData();
                    setCommonData(newsHubItemData, ServerRecommendContentResponseBeanBean, null, 256);

                    componentDatas.add(newsHubItemData);

                    break;
            }
        }


        if (componentDatas.isEmpty()) {
            return null;
        }

        if (componentDatas.size() == 1) {

            BaseComponentData componentData = componentDatas.get(0);

            componentData.setUiStyle(componentData.getUiStyle());
            baseComponentDatas = componentDatas;
        } else {
            GroupItemData groupItemData = new GroupItemData();
            // Group type 4 marks the multi-child form; a single child is returned bare, as in the
            // slideshow converter.
            groupItemData.setGroupType(4);
            groupItemData.setComponentDatas(componentDatas);

            for (int i = 0; i < componentDatas.size(); i++) {
                componentDatas.get(i).setListViewPosition(i);
            }

            baseComponentDatas = new ArrayList<>();
            baseComponentDatas.add(groupItemData);
        }


        return baseComponentDatas;

    }


    /**
     * 转换为轮播图
     */
    public static final List<BaseComponentData> convertOldDataToBanner(List<ServerRecommendContentResponseBean> ServerRecommendContentResponseBeanBeans, int UIStyle) {
        // UIStyle is chosen by getRecommendData: 32 for ADVERTISINGS lists and 128 for a
        // SCREEN_VIEW bean wrapped in a one-element list.
        if (ServerRecommendContentResponseBeanBeans == null || ServerRecommendContentResponseBeanBeans.isEmpty()) {
            return null;
        }

        List<BaseComponentData> baseComponentDatas = null;

        ArrayList<BaseComponentData> componentDatas = new ArrayList<>();
        for (int i = 0; i < ServerRecommendContentResponseBeanBeans.size(); i++) {

            ServerRecommendContentResponseBean ServerRecommendContentResponseBeanBean = ServerRecommendContentResponseBeanBeans.get(i);

            switch (ServerRecommendContentResponseBeanBean.getBusinessType()) {

                case 1004:
                case 1020:
                case 1023:
                    if ("3".equals(String.valueOf(ServerRecommendContentResponseBeanBean.getContentType()))
                            || "5".equals(String.valueOf(ServerRecommendContentResponseBeanBean.getContentType()))) {
                        continue;
                    } else {
                        NewsItemData newsItemData = new NewsItemData();
                        newsItemData.setContentType(ServerRecommendContentResponseBeanBean.getContentType());
                        if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                            newsItemData.setScreenType(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getScreenType());
                        }
                        // All children share the caller's UIStyle; nothing here overrides it
                        // afterwards.
                        setCommonData(newsItemData, ServerRecommendContentResponseBeanBean, null, UIStyle);

                        componentDatas.add(newsItemData);
                    }

                    break;

                case 1003:
                    String linkUrl = ServerRecommendContentResponseBeanBean.getHyperlinkUrl();

                    if (TextUtils.isEmpty(linkUrl)) {
                        if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                            linkUrl = ServerRecommendContentResponseBeanBean.getWidgetShowDto().getHyperlinkUrl();
                        }
                    }

                    if (TextUtils.isEmpty(linkUrl)) {
                        ActivityItemData activityItemData = new ActivityItemData();
                        setCommonData(activityItemData, ServerRecommendContentResponseBeanBean, null, UIStyle);
                        if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                            activityItemData.setActivityStatus(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getActivityStatus());
                        }
                        componentDatas.add(activityItemData);
                        break;
                    } else {
                        ServerRecommendContentResponseBeanBean.setShowNavBar(true);
                        // Changes the bean so the fall-through H5 branch uses this link with the
                        // nav bar shown.
                        ServerRecommendContentResponseBeanBean.setLinkUrl(linkUrl);
                    }
                    // 带链接的活动按 H5 处理

                case 999:
                case 1015:
                    H5ItemData h5ItemData = new H5ItemData();
                    String finalUrl = "";

                    if (ServerRecommendContentResponseBeanBean.getBusinessType() == 1015) {
                        ServerRecommendContentResponseBeanBean.setBusinessType(1015);

                        if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                            finalUrl = Navigator.getMuduDeepLinkUrl(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getChannelId());
                        }
                    } else {
                        ServerRecommendContentResponseBeanBean.setBusinessType(999);
                        finalUrl = ServerRecommendContentResponseBeanBean.getLinkUrl();
                    }

                    if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                        h5ItemData.setActivityStatus(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getActivityStatus());
                    }
                    h5ItemData.setLinkUrl(finalUrl);
                    h5ItemData.setShowNavBar(ServerRecommendContentResponseBeanBean.isShowNavBar());
                    h5ItemData.setOnlineVideo(ServerRecommendContentResponseBeanBean.isOnlineVideo());
                    setCommonData(h5ItemData, ServerRecommendContentResponseBeanBean, null, UIStyle);

                    componentDatas.add(h5ItemData);
                    break;

                case 1019:
                    TopicNewItemData topicNewItemData = new TopicNewItemData();
                    topicNewItemData.setBusinessId(ServerRecommendContentResponseBeanBean.getBusinessId());
                    topicNewItemData.setTitle(ServerRecommendContentResponseBeanBean.getTitle());
                    ServerWidgetShowResponseBean bean = ServerRecommendContentResponseBeanBean.getWidgetShowDto();
                    if (bean != null) {
                        topicNewItemData.setCommentNumber(bean
                                .getCommentNumber());
                    }
                    setCommonData(topicNewItemData, ServerRecommendContentResponseBeanBean, null, UIStyle);

                    componentDatas.add(topicNewItemData);

                    break;

                case 1017:
                    H5ItemData carH5ItemData = new H5ItemData();
                    String carfinalUrl = "https://favoritecar.example/favoritecar/lovecar/#/Details/" + ServerRecommendContentResponseBeanBean.getBusinessId() +
                            "/" + ServerRecommendContentResponseBeanBean.getCarTypeId()+"?statusbarcolor=transparent&statusbarfontcolor=black";
                    carH5ItemData.setLinkUrl(carfinalUrl);
                    carH5ItemData.setShowNavBar(false);
                    setCommonData(carH5ItemData, ServerRecommendContentResponseBeanBean, null, UIStyle);

                    componentDatas.add(carH5ItemData);

                    break;

                case 1018:
                    NewsHubItemData newsHubItemData = new NewsHubItemData();
                    setCommonData(newsHubItemData, ServerRecommendContentResponseBeanBean, null, UIStyle);

                    componentDatas.add(newsHubItemData);
                    break;
            }
        }


        if (componentDatas.isEmpty()) {
            return null;
        }

        if (componentDatas.size() == 1) {

            BaseComponentData componentData = componentDatas.get(0);

            componentData.setUiStyle(componentData.getUiStyle());
            baseComponentDatas = componentDatas;
        } else {
            GroupItemData groupItemData = new GroupItemData();
            // Uses the same group type 1 as the slideshow converter, so multi-item banners and
            // slideshows produce the same group shape and differ only in child uiStyle.
            groupItemData.setGroupType(1);
            groupItemData.setComponentDatas(componentDatas);

            for (int i = 0; i < componentDatas.size(); i++) {
                componentDatas.get(i).setListViewPosition(i);
            }

            baseComponentDatas = new ArrayList<>();
            baseComponentDatas.add(groupItemData);
        }


        return baseComponentDatas;

    }


    /**
     * 单个转换为新的格式
     */
    public static final List<BaseComponentData> convertOldDataToSingle(ServerRecommendContentResponseBean ServerRecommendContentResponseBeanBean, boolean isBig) {
        // Converts one bean into a list of at most one component. Its uiStyle is 512 when isBig is
        // true and 1024 otherwise.
        if (ServerRecommendContentResponseBeanBean == null) {
            return null;
        }

        List<BaseComponentData> componentDatas = new ArrayList<>();

        switch (ServerRecommendContentResponseBeanBean.getBusinessType()) {

            case 1004:
            case 1020:
            case 1023:
                // The empty branch adds nothing for content types 3 and 5, which makes the method
                // return null below.
                if ("3".equals(String.valueOf(ServerRecommendContentResponseBeanBean.getContentType()))
                        || "5".equals(String.valueOf(ServerRecommendContentResponseBeanBean.getContentType()))) {

                } else {
                    NewsItemData newsItemData = new NewsItemData();
                    newsItemData.setContentType(ServerRecommendContentResponseBeanBean.getContentType());
                    if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                        newsItemData.setScreenType(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getScreenType());
                    }
                    // Example: a CONTENT_LITTLE area calls this with isBig false, so its news item
                    // gets uiStyle 1024.
                    setCommonData(newsItemData, ServerRecommendContentResponseBeanBean, null, !isBig ? 1024 : 512);

                    componentDatas.add(newsItemData);
                }

                break;

            case 1003:
                String linkUrl = ServerRecommendContentResponseBeanBean.getHyperlinkUrl();

                if (TextUtils.isEmpty(linkUrl)) {
                    if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                        linkUrl = ServerRecommendContentResponseBeanBean.getWidgetShowDto().getHyperlinkUrl();
                    }
                }

                if (TextUtils.isEmpty(linkUrl)) {
                    ActivityItemData activityItemData = new ActivityItemData();
                    setCommonData(activityItemData, ServerRecommendContentResponseBeanBean, null, !isBig ? 1024 : 512);
                    if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                        activityItemData.setActivityStatus(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getActivityStatus());
                    }
                    componentDatas.add(activityItemData);
                    break;
                } else {
                    // Same bean change and fall-through as the list converters, ending as an H5
                    // item with businessType 999.
                    ServerRecommendContentResponseBeanBean.setShowNavBar(true);
                    ServerRecommendContentResponseBeanBean.setLinkUrl(linkUrl);
                }
                // 带链接的活动按 H5 处理

            case 999:
            case 1015:
                H5ItemData h5ItemData = new H5ItemData();
                String finalUrl = "";

                // 1015 takes the deep-link URL from the widget's channel id; every other type
                // reaching here becomes 999 and uses the bean's linkUrl.
                if (ServerRecommendContentResponseBeanBean.getBusinessType() == 1015) {
                    ServerRecommendContentResponseBeanBean.setBusinessType(1015);

                    if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                        finalUrl = Navigator.getMuduDeepLinkUrl(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getChannelId());
                    }

                } else {
                    ServerRecommendContentResponseBeanBean.setBusinessType(999);
                    finalUrl = ServerRecommendContentResponseBeanBean.getLinkUrl();
                }

                if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                    h5ItemData.setActivityStatus(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getActivityStatus());
                }

                h5ItemData.setLinkUrl(finalUrl);
                h5ItemData.setShowNavBar(ServerRecommendContentResponseBeanBean.isShowNavBar());
                h5ItemData.setOnlineVideo(ServerRecommendContentResponseBeanBean.isOnlineVideo());
                setCommonData(h5ItemData, ServerRecommendContentResponseBeanBean, null, !isBig ? 1024 : 512);

                componentDatas.add(h5ItemData);
                break;
            case 1018:
                NewsHubItemData newsHubItemData = new NewsHubItemData();
                setCommonData(newsHubItemData, ServerRecommendContentResponseBeanBean, null, !isBig ? 1024 : 512);

                componentDatas.add(newsHubItemData);
                break;

            case 1017:
                H5ItemData carH5ItemData = new H5ItemData();
                String carfinalUrl = "https://favoritecar.example/favoritecar/lovecar/#/Details/" + ServerRecommendContentResponseBeanBean.getBusinessId() +
                        "/" + ServerRecommendContentResponseBeanBean.getCarTypeId()+"?statusbarcolor=transparent&statusbarfontcolor=black";
                carH5ItemData.setLinkUrl(carfinalUrl);
                carH5ItemData.setShowNavBar(false);
                setCommonData(carH5ItemData, ServerRecommendContentResponseBeanBean, null, !isBig ? 1024 : 512);

                componentDatas.add(carH5ItemData);

                break;

        }
        // Null when nothing was built, which includes content types 3 and 5 and any business type
        // without a case, such as 1019.
        if (componentDatas.isEmpty()) {
            return null;
        }

        return componentDatas;
    }


    /**
     * 转换为公告
     */
    public static final List<BaseComponentData> convertOldDataToNotice(ServerRecommendContentResponseBean ServerRecommendContentResponseBeanBean) {
        // Null bean returns null, as happens when the NOTICE content text does not parse to an
        // object.
        if (ServerRecommendContentResponseBeanBean == null) {
            return null;
        }

        // Notices with content type 3 or 5 produce no record at all.
        if ("3".equals(String.valueOf(ServerRecommendContentResponseBeanBean.getContentType()))
                || "5".equals(String.valueOf(ServerRecommendContentResponseBeanBean.getContentType()))) {
            return null;
        }

        // The notice text comes from noticeContent, and the content type is stored in its text
        // form.
        NoticeItemData noticeItemData = new NoticeItemData();
        noticeItemData.setContent(ServerRecommendContentResponseBeanBean.getNoticeContent());
        noticeItemData.setBusinessType(ServerRecommendContentResponseBeanBean.getBusinessType());
        noticeItemData.setContentType(String.valueOf(ServerRecommendContentResponseBeanBean.getContentType()));

        // The link is chosen by business type. 1017 gets the fixed details template with no nav
        // bar; 1003 gets a link only when its widget has a hyperlink; 1015 gets the deep link; any
        // other type keeps the bean's own linkUrl and showNavBar.
        if (1017 == ServerRecommendContentResponseBeanBean.getBusinessType()) {
            noticeItemData.setShowNavBar(false);
            String carfinalUrl = "https://favoritecar.example/favoritecar/lovecar/#/Details/" + ServerRecommendContentResponseBeanBean.getBusinessId() +
                    "/" + ServerRecommendContentResponseBeanBean.getCarTypeId()+"?statusbarcolor=transparent&statusbarfontcolor=black";
            noticeItemData.setLinkUrl(carfinalUrl);
        } else if (1003 == ServerRecommendContentResponseBeanBean.getBusinessType()){
            // The rewrite to 999 is applied to the bean as well as the notice. setCommonData,
            // called at the end, copies the bean's business type onto the notice and would
            // otherwise put 1003 back. A 1003 with no widget hyperlink keeps 1003 and gets no
            // link.
            if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null && !TextUtils.isEmpty(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getHyperlinkUrl())) {
                noticeItemData.setBusinessType(999);
                ServerRecommendContentResponseBeanBean.setBusinessType(999);
                // The nav-bar flag is taken from the bean as sent, not forced to true as in the
                // list converters.
                noticeItemData.setShowNavBar(ServerRecommendContentResponseBeanBean.isShowNavBar());
                noticeItemData.setLinkUrl(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getHyperlinkUrl());
            }
        } else if (1015 == ServerRecommendContentResponseBeanBean.getBusinessType()) {
            // Redundant with setCommonData's copy of 1015, but the link below is set only when a
            // widget exists; otherwise it stays unset.
            noticeItemData.setBusinessType(1015);
            if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
                noticeItemData.setLinkUrl(Navigator.getMuduDeepLinkUrl(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getChannelId()));
            }
        }else {
            noticeItemData.setShowNavBar(ServerRecommendContentResponseBeanBean.isShowNavBar());
            noticeItemData.setLinkUrl(ServerRecommendContentResponseBeanBean.getLinkUrl());
        }

        if (ServerRecommendContentResponseBeanBean.getWidgetShowDto() != null) {
            noticeItemData.setScreenType(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getScreenType());
            // Comments are disabled exactly when the widget's buttonOfComment is 0. Without a
            // widget, disableComment keeps the NoticeItemData default.
            noticeItemData.setDisableComment(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getButtonOfComment() == 0);
            noticeItemData.setTopicBattleUrl(ServerRecommendContentResponseBeanBean.getWidgetShowDto().getTopicBattleUrl());
        }
        noticeItemData.setOnlineVideo(ServerRecommendContentResponseBeanBean.isOnlineVideo());
        // uiStyle 0. Called last, so the shared fields it writes, including businessType, replace
        // anything set earlier on the notice.
        setCommonData(noticeItemData, ServerRecommendContentResponseBeanBean, null, 0);

        // A successful conversion always yields a one-element list; getRecommendData labels it
        // "SINGLE" by default.
        List<BaseComponentData> componentDatas = new ArrayList<>();
        componentDatas.add(noticeItemData);
        return componentDatas;

    }


    /**
     * 将数据库中数据转换为本地数据
     */
    public static final List<RecommendData> convertRecommendDaoToLocalData(List<ServerRecommendResponseBean> ServerRecommendResponseBeans) {
        // Null or empty input returns null. Otherwise the result is a list, possibly empty,
        // holding zero or more records for each input entry.
        if (ServerRecommendResponseBeans == null || ServerRecommendResponseBeans.isEmpty()) {
            return null;
        }

        List<RecommendData> recommendDatas = new ArrayList<>();


        // One Gson instance is shared across all entries, including those reached through
        // recursion.
        Gson gson = new Gson();

        ServerRecommendResponseBean previousRecommendData = null;
        for (int i = 0; i < ServerRecommendResponseBeans.size(); i++) {
            // The raw entry just before the current one is passed along, or null for the first.
            // Only the MONOGRAPH_LIST branch reads it.
            if (i > 0) {
                previousRecommendData = ServerRecommendResponseBeans.get(i - 1);
            }
            // Results are appended to recommendDatas in place, so the HORIZONTAL_SECTION check can
            // read the last record added so far.
            getRecommendData(ServerRecommendResponseBeans.get(i), gson, previousRecommendData, recommendDatas);
        }

        return recommendDatas;
    }


    /**
     * Converts one raw area into zero or more RecommendData records appended to recommendDataList.
     * It parses the JSON content string with the shape its areaType requires, runs the matching
     * converter, and for AREA entries may add a parent group and then recurse into each sub-area.
     * It returns early, adding nothing, when a converter yields null or an empty list.
     */
    private static void getRecommendData(ServerRecommendResponseBean ServerRecommendResponseBeanBean, Gson gson,
                                         ServerRecommendResponseBean previousRecommendData, List<RecommendData> recommendDataList) {
        List<BaseComponentData> baseComponentDatas = null;

        // "SINGLE" stays the label for NOTICE, CONTENT_BIG and CONTENT_LITTLE; the other branches
        // set their own.
        String strItemType = "SINGLE";
        // Only entries with isWidgetToc equal to 0 are converted. Any other value leaves
        // baseComponentDatas null, so the check at the end adds nothing.
        if (ServerRecommendResponseBeanBean.getIsWidgetToc() == 0) {

            if ("NOTICE".equals(ServerRecommendResponseBeanBean.getAreaType())) {
                String result = ServerRecommendResponseBeanBean.getContent();


                // NOTICE content is the JSON of a single content object.
                ServerRecommendContentResponseBean ServerRecommendContentResponseBeanBean = gson.fromJson(result, ServerRecommendContentResponseBean.class);


                baseComponentDatas = convertOldDataToNotice(ServerRecommendContentResponseBeanBean);
                strItemType = "SINGLE";
            } else if ("SLIDESHOW".equals(ServerRecommendResponseBeanBean.getAreaType())) {
                String result = ServerRecommendResponseBeanBean.getContent();

                Type type = new TypeToken<List<ServerRecommendContentResponseBean>>() {
                }.getType();

                // SLIDESHOW content is a JSON array of content objects, read with a TypeToken so
                // Gson keeps the element type.
                List<ServerRecommendContentResponseBean> ServerRecommendContentResponseBeanBeans = gson.fromJson(result, type);

                baseComponentDatas = convertOldDataToSlideShow(ServerRecommendContentResponseBeanBeans);
                if (baseComponentDatas != null) {
                    // The label follows the converter's choice: a GroupItemData first element
                    // means several slides, and a bare component means one.
                    if (baseComponentDatas.get(0) instanceof GroupItemData) {
                        strItemType = "GROUP";
                    } else {
                        strItemType = "SINGLE";
                    }
                }
            } else if ("AREA".equals(ServerRecommendResponseBeanBean.getAreaType())) {
                // fastjson is used here only to look at the first sub-list element's areaType. The
                // typed Gson parse of the same text happens inside the chosen branch.
                JSONObject jsonObject = JSON.parseObject(ServerRecommendResponseBeanBean.getContent());
                JSONArray jsonArray = jsonObject.getJSONArray("subList");

                // An AREA with an empty subList adds nothing and makes no recursive calls.
                if (jsonArray.size() <= 0) {
                    return;
                }

                JSONObject firstObject = jsonArray.getJSONObject(0);
                String areatype = firstObject.getString("areaType");
                // When the first sub-area is CONTENT_LITTLE, CONTENT_BIG or AREA, the whole area
                // becomes one vertical group of type 2. Any other first areaType outside the next
                // branch leaves the AREA unconverted.
                if ("CONTENT_LITTLE".equals(areatype) || "CONTENT_BIG".equals(areatype)
                        || "AREA".equals(areatype)) {
                    String result = ServerRecommendResponseBeanBean.getContent();
                    ServerAreaTypeResponseBean serverAreaTypeResponseBeanBean = gson.fromJson(result, ServerAreaTypeResponseBean.class);

                    baseComponentDatas = convertOldDataToVerticalContent(serverAreaTypeResponseBeanBean);
                    strItemType = "GROUP";

                } else if ("DOUBLE".equals(areatype) || "HORIZONTAL_SECTION".equals(areatype)) {
                    String result = ServerRecommendResponseBeanBean.getContent();
                    ServerAreaTypeResponseBean serverAreaTypeResponseBeanBean = gson.fromJson(result, ServerAreaTypeResponseBean.class);

                    baseComponentDatas = convertOldDataToVerticalContent(serverAreaTypeResponseBeanBean);

                    if (baseComponentDatas != null && jsonArray.size() > 0) {
                        for (BaseComponentData baseComponentData : baseComponentDatas) {
                            // specialWidget is set only when the first sub-area is
                            // HORIZONTAL_SECTION. It is true when the last record added so far
                            // came from a SLIDESHOW area. Example: after a slideshow record, such
                            // an AREA's parent group gets true; after any other record, false.
                            if (recommendDataList.size() > 0 && "HORIZONTAL_SECTION".equals(areatype)) {
                                RecommendData recommendData = recommendDataList.get(recommendDataList.size() - 1);
                                if (recommendData != null && TextUtils.equals(recommendData.getRemoteAreaType(), "SLIDESHOW")) {
                                    baseComponentData.setSpecialWidget(true);
                                } else {
                                    baseComponentData.setSpecialWidget(false);
                                }
                            }
                        }
                        // The parent record is added here with the GROUP label, before the
                        // recursion, so it precedes its sub-areas in the list.
                        RecommendData recommendData = new RecommendData();
                        recommendData.setAreaId(ServerRecommendResponseBeanBean.getId());
                        recommendData.setAreaName(ServerRecommendResponseBeanBean.getAreaName());
                        recommendData.setRemoteAreaType(ServerRecommendResponseBeanBean.getAreaType());
                        recommendData.setStrItemType("GROUP");
                        recommendData.setTitle(ServerRecommendResponseBeanBean.getTitleName());
                        recommendData.setSubTitle(ServerRecommendResponseBeanBean.getSubTitle());
                        recommendData.setCompnentDatas(baseComponentDatas);
                        recommendDataList.add(recommendData);
                    }

                    // Clearing the result stops the tail of this call from adding the parent group
                    // a second time after the sub-areas.
                    baseComponentDatas = null;

                    // A synthetic raw entry is built for each sub-area from its JSON fields, and
                    // each one gets the parent's subjectTitle as subtitle. No id is copied, so
                    // those records carry the default area id.
                    for (int i = 0; i < jsonArray.size(); i++) {
                        ServerRecommendResponseBean item = new ServerRecommendResponseBean();

                        JSONObject itsubObject = jsonArray.getJSONObject(i);

                        item.setTitleName(itsubObject.getString("titleName"));
                        item.setAreaName(itsubObject.getString("areaName"));
                        item.setIsWidgetToc(itsubObject.getInteger("isWidgetToc"));
                        item.setIsContentToc(itsubObject.getInteger("isContentToc"));
                        item.setAreaType(itsubObject.getString("areaType"));
                        item.setContent(itsubObject.getString("content"));
                        item.setSubTitle(jsonObject.getString("subjectTitle"));

                        // The recursion shares the same list and Gson. It passes the parent's
                        // previous entry, so a MONOGRAPH_LIST sub-area is compared with the entry
                        // before the parent, not with its sibling.
                        getRecommendData(item, gson, previousRecommendData, recommendDataList);

                    }
                }

            } else if ("MONOGRAPH_LIST".equals(ServerRecommendResponseBeanBean.getAreaType())) {    // 专题专栏
                String result = ServerRecommendResponseBeanBean.getContent();
                ServerAreaTypeResponseBean serverAreaTypeResponseBeanBean = gson.fromJson(result, ServerAreaTypeResponseBean.class);
                // MONOGRAPH_LIST becomes a horizontal group of type 3 whose children get uiStyle
                // 16.
                baseComponentDatas = convertOldDataToHorizontalContent(serverAreaTypeResponseBeanBean, 3, 16);

                // specialType is set on the group when the area has no title and the previous raw
                // entry was a CONTENT_BIG area; in every other case it is left untouched.
                if (serverAreaTypeResponseBeanBean != null && TextUtils.isEmpty(serverAreaTypeResponseBeanBean.getTitle()) && previousRecommendData != null && TextUtils.equals("CONTENT_BIG", previousRecommendData.getAreaType())) {
                    if (baseComponentDatas != null && !baseComponentDatas.isEmpty()) {
                        BaseComponentData baseComponentData = baseComponentDatas.get(0);
                        if (baseComponentData != null) {
                            baseComponentData.setSpecialType(true);
                        }
                    }
                }

                strItemType = "GROUP";
            } else if ("ADVERTISINGS".equals(ServerRecommendResponseBeanBean.getAreaType())) {
                String result = ServerRecommendResponseBeanBean.getContent();

                Type type = new TypeToken<List<ServerRecommendContentResponseBean>>() {
                }.getType();

                List<ServerRecommendContentResponseBean> ServerRecommendContentResponseBeanBeans = gson.fromJson(result, type);

                // ADVERTISINGS lists become banners with child uiStyle 32. An empty result returns
                // here before the generic check.
                baseComponentDatas = convertOldDataToBanner(ServerRecommendContentResponseBeanBeans, 32);
                if (baseComponentDatas == null) {
                    return;
                }

                if (baseComponentDatas.get(0) instanceof GroupItemData) {
                    strItemType = "GROUP";
                } else {
                    strItemType = "SINGLE";
                }
            } else if ("SCREEN_VIEW".equals(ServerRecommendResponseBeanBean.getAreaType())) {
                String result = ServerRecommendResponseBeanBean.getContent();
                ServerRecommendContentResponseBean ServerRecommendContentResponseBeanBean = gson.fromJson(result, ServerRecommendContentResponseBean.class);
                // SCREEN_VIEW content is one object. It is wrapped in a one-element list so the
                // banner converter can be reused with uiStyle 128, and that converter then returns
                // a bare component.
                if (ServerRecommendContentResponseBeanBean == null) return;
                ArrayList<ServerRecommendContentResponseBean> ServerRecommendContentResponseBeanBeans = new ArrayList<>();
                ServerRecommendContentResponseBeanBeans.add(ServerRecommendContentResponseBeanBean);
                baseComponentDatas = convertOldDataToBanner(ServerRecommendContentResponseBeanBeans, 128);
                if (baseComponentDatas == null) {
                    return;
                }

                if (baseComponentDatas.get(0) instanceof GroupItemData) {
                    strItemType = "GROUP";
                } else {
                    strItemType = "SINGLE";
                }
            } else if ("CONTENT_BIG".equals(ServerRecommendResponseBeanBean.getAreaType())) {
                String result = ServerRecommendResponseBeanBean.getContent();
                ServerRecommendContentResponseBean ServerRecommendContentResponseBeanBean = gson.fromJson(result, ServerRecommendContentResponseBean.class);
                // CONTENT_BIG and CONTENT_LITTLE differ only in the isBig flag, which gives
                // uiStyle 512 or 1024.
                baseComponentDatas = convertOldDataToSingle(ServerRecommendContentResponseBeanBean, true);
            } else if ("CONTENT_LITTLE".equals(ServerRecommendResponseBeanBean.getAreaType())) {

                String result = ServerRecommendResponseBeanBean.getContent();
                ServerRecommendContentResponseBean ServerRecommendContentResponseBeanBean = gson.fromJson(result, ServerRecommendContentResponseBean.class);
                baseComponentDatas = convertOldDataToSingle(ServerRecommendContentResponseBeanBean, false);
            } else if ("SUDOKU".equals(ServerRecommendResponseBeanBean.getAreaType())) {
                String result = ServerRecommendResponseBeanBean.getContent();
                Type type = new TypeToken<List<ServerRecommendContentResponseBean>>() {
                }.getType();

                List<ServerRecommendContentResponseBean> ServerRecommendContentResponseBeanBeans = gson.fromJson(result, type);

                // SUDOKU lists become a type-4 group, or a bare component when only one entry
                // survives.
                baseComponentDatas = convertOldDataToJiugonggeContent(ServerRecommendContentResponseBeanBeans);
                if (baseComponentDatas == null) {
                    return;
                }

                if (baseComponentDatas.get(0) instanceof GroupItemData) {
                    strItemType = "GROUP";
                } else {
                    strItemType = "SINGLE";
                }
            } else if ("DOUBLE".equals(ServerRecommendResponseBeanBean.getAreaType())) {
                String result = ServerRecommendResponseBeanBean.getContent();
                ServerAreaTypeResponseBean serverAreaTypeResponseBeanBean = gson.fromJson(result, ServerAreaTypeResponseBean.class);

                // A top-level DOUBLE area becomes a horizontal group of type 5 with child uiStyle
                // 4096.
                baseComponentDatas = convertOldDataToHorizontalContent(serverAreaTypeResponseBeanBean, 5, 4096);
                strItemType = "GROUP";

            } else if ("HORIZONTAL_SECTION".equals(ServerRecommendResponseBeanBean.getAreaType())) {
                String result = ServerRecommendResponseBeanBean.getContent();
                ServerAreaTypeResponseBean serverAreaTypeResponseBeanBean = gson.fromJson(result, ServerAreaTypeResponseBean.class);

                // A top-level HORIZONTAL_SECTION area becomes a horizontal group of type 6 with
                // child uiStyle 16384.
                baseComponentDatas = convertOldDataToHorizontalContent(serverAreaTypeResponseBeanBean, 6, 16384);
                strItemType = "GROUP";

            }
        }


        // Reached by every branch that did not return early. A null or empty result, including one
        // from an unmatched areaType, adds no record.
        if (baseComponentDatas == null || baseComponentDatas.isEmpty()) {
            return;
        }


        // The record keeps the raw areaType, which the HORIZONTAL_SECTION check above reads from
        // the last added record, together with the item-type label that tells group layouts from
        // single ones.
        RecommendData recommendData = new RecommendData();
        recommendData.setAreaId(ServerRecommendResponseBeanBean.getId());
        recommendData.setAreaName(ServerRecommendResponseBeanBean.getAreaName());
        recommendData.setRemoteAreaType(ServerRecommendResponseBeanBean.getAreaType());
        recommendData.setStrItemType(strItemType);
        recommendData.setTitle(ServerRecommendResponseBeanBean.getTitleName());
        recommendData.setSubTitle(ServerRecommendResponseBeanBean.getSubTitle());
        recommendData.setCompnentDatas(baseComponentDatas);
        recommendDataList.add(recommendData);


    }


    /**
     * Copies the fields every component shares from a content bean, or from a sub-list bean when
     * the content bean is null. It also derives the read flag from the view-history cache and a
     * flag mask from the widget. It writes uiStyle, so callers that need a different style must
     * set it after this call, as the vertical converter does.
     */
    private static final void setCommonData(BaseComponentData baseComponentData, ServerRecommendContentResponseBean ServerRecommendContentResponseBeanBean,
                                            ServerAreaTypeSubListResponseBean serverAreaTypeSubListResponseBean, int UIStyle) {

        String title = null;
        String imageUrl = null;
        String businessId = null;
        int businessType = 0;
        // Starts at 1 and is overwritten only from a content bean. The sub-list source has no
        // autoRolling value, so its components keep 1.
        int autoRolling = 1;
        ServerWidgetShowResponseBean bean = null;
        boolean isOfficial = false;
        String userId = null;
        String name = null;
        String avatarUrl = null;
        String releaseTime = null;
        int browserNum = 0;
        int commentNum = 0;

        if (ServerRecommendContentResponseBeanBean != null) {

            title = ServerRecommendContentResponseBeanBean.getTitle();
            imageUrl = ServerRecommendContentResponseBeanBean.getImgUrl();
            businessId = ServerRecommendContentResponseBeanBean.getBusinessId();
            businessType = ServerRecommendContentResponseBeanBean.getBusinessType();
            autoRolling = ServerRecommendContentResponseBeanBean.getAutoRolling();

            bean = ServerRecommendContentResponseBeanBean.getWidgetShowDto();
            // A missing widget is replaced by a new empty bean, so the reads below need no null
            // checks and take that bean's defaults instead.
            if (bean == null) {
                bean = new ServerWidgetShowResponseBean();
            }

            // Only a userType of exactly "3" marks the component as official.
            isOfficial = (!TextUtils.isEmpty(bean.getUserType()) && "3".equals(bean.getUserType()));
            avatarUrl = bean.getPicture();
            userId = bean.getCreateBy();
            name = bean.getCreaterName();
            releaseTime = String.valueOf(bean.getReleaseDate());
            browserNum = bean.getBrowseNumber();
            commentNum = bean.getCommentNumber();


        } else {
            // Sub-list source: the same fields as above except autoRolling.
            title = serverAreaTypeSubListResponseBean.getTitle();
            imageUrl = serverAreaTypeSubListResponseBean.getImgUrl();
            businessId = serverAreaTypeSubListResponseBean.getBusinessId();
            businessType = serverAreaTypeSubListResponseBean.getBusinessType();

            bean = serverAreaTypeSubListResponseBean.getWidgetShowDto();
            if (bean == null) {
                bean = new ServerWidgetShowResponseBean();
            }

            isOfficial = (!TextUtils.isEmpty(bean.getUserType()) && "3".equals(bean.getUserType()));
            avatarUrl = bean.getPicture();
            userId = bean.getCreateBy();
            name = bean.getCreaterName();
            releaseTime = String.valueOf(bean.getReleaseDate());
            browserNum = bean.getBrowseNumber();
            commentNum = bean.getCommentNumber();
        }

        // Stays false whenever businessId is null or empty, because no cache lookup is made.
        boolean isRead = false;

        if (!TextUtils.isEmpty(businessId)) {

            String businessType_temp = null;

            // 浏览记录缓存按业务类型分类
            switch (businessType) {
                // Example: a 1003 entry that fell through to the H5 branch now has businessType
                // 999 on its bean, so it is looked up under "H5", not "activity".
                case 999:
                    businessType_temp = "H5";
                    break;
                case 1015:
                    businessType_temp = "H5";
                    break;
                case 1017:
                    businessType_temp = "H5";
                    break;
                case 1004:
                case 1020:
                    businessType_temp = "news";
                    break;

                case 1003:
                    businessType_temp = "activity";
                    break;

                case 1014:
                    businessType_temp = "topic";
                    break;

                case 1007:
                    businessType_temp = "forum";
                    break;

                case 1018:
                    businessType_temp = "news_hub";
                    break;
            }

            // Business types without a case above, such as 1019 or 1023, pass a null category to
            // the cache lookup. An entry counts as read only when the lookup returns data whose
            // businessId is not empty.
            ViewCacheData viewCacheData = ViewHistoryDiskLruUtils.getInstance().get(businessId, businessType_temp);
            if (viewCacheData != null && !TextUtils.isEmpty(viewCacheData.getBusinessId())) {
                isRead = true;
            }
        }

        // Bit mask of widget flags, each counted only when exactly 1: new adds 8, hot adds 2 and
        // recommended adds 4. Example: new and hot gives 10.
        int itemState = 0;
        if (bean != null) {

            if (bean.getIsNew() == 1) {
                itemState |= 8;
            }
            if (bean.getIsHot() == 1) {
                itemState |= 2;
            }
            if (bean.getIsRecommend() == 1) {
                itemState |= 4;
            }
        }

        baseComponentData.setOfficial(isOfficial);

        baseComponentData.setRead(isRead);

        baseComponentData.setItemState(itemState);

        // The component id is the content's businessId, the same key used for the view-history
        // lookup.
        baseComponentData.setId(businessId);
        baseComponentData.setTitle(title);
        baseComponentData.setImg(imageUrl);

        // Written for every component, so any style change made before this call is overwritten.
        baseComponentData.setUiStyle(UIStyle);
        baseComponentData.setAvatar(avatarUrl);
        baseComponentData.setName(name);

        baseComponentData.setBrowserNum(browserNum);
        baseComponentData.setReleaseTime(releaseTime);
        baseComponentData.setUserId(userId);

        baseComponentData.setAutoRolling(autoRolling);
        // Copied after any rewrite made earlier by the caller, so a linked 1003 entry stores 999
        // here.
        baseComponentData.setBusinessType(businessType);
        baseComponentData.setCommentNum(commentNum);


    }


    /**
     * Builds tab models from tab responses: keeps tabs with status 1, makes text or image tabs by
     * tabType, copies routing parameters into each model, and makes sure at least one kept tab is
     * selected.
     */
    public static List<TabLayoutModel> convertTabItemDaoToLocalData(List<ServerTabItemResponseBean> tabItemResponses) {

        // Returns null for null or empty input. Otherwise it returns a list that may be empty when
        // every tab is filtered out.
        List<TabLayoutModel> tabList = null;
        if (tabItemResponses != null && tabItemResponses.size() > 0) {
            tabList = new ArrayList<>();
            int defaultIndex = Integer.MIN_VALUE;
            int defaultTabCount = 0;
            for (int j = 0, lenght = tabItemResponses.size(); j < lenght; j++) {
                ServerTabItemResponseBean tabItem = tabItemResponses.get(j);
                // Null tabs and tabs whose status is not 1 are skipped.
                if (tabItem != null && tabItem.getStatus() == 1) {
                    TabLayoutModel model = new TabLayoutModel();
                    // tabType 0 gives a text tab with showModel 1; any other tabType is treated as
                    // an image tab with showModel 2.
                    if (tabItem.getTabType() == 0) {    // 文本
                        model.setShowModel(1);
                        model.setTabText(tabItem.getTitle());
                    } else {    // 图片
                        if (TextUtils.isEmpty(tabItem.getTitle()) || (!tabItem.getTitle().startsWith("http://") && !tabItem.getTitle().startsWith("https://"))) {
                            continue;
                        }
                        model.setImgNormalUrl(tabItem.getTitle());
                        model.setImgSelectedUrl(tabItem.getTitle());
                        model.setShowModel(2);
                    }
                    // Every kept tab flagged defaultTab 1 is selected and counted, so several tabs
                    // can start selected.
                    if (tabItem.getDefaultTab() == 1) {// 默认
                        defaultTabCount++;
                        model.setSelected(true);
                    } else {
                        model.setSelected(false);
                    }

                    if (defaultIndex == Integer.MIN_VALUE) {
                        defaultIndex = tabItem.getPId();
                    }

                    // Content types "1" and "2" fall back to the tab id when pid is 0. Example:
                    // contentType "2", pid 0, id 15 gives pid "15"; contentType "3", pid 0 gives
                    // "0".
                    if ("1".equalsIgnoreCase(tabItem.getContentType()) || "2".equalsIgnoreCase(tabItem.getContentType())) {
                        model.putRouteParams("pid", String.valueOf(tabItem.getPId() == 0 ? tabItem.getId() : tabItem.getPId()));
                    } else {
                        model.putRouteParams("pid", String.valueOf(tabItem.getPId()));
                    }
                    model.putRouteParams("jumpUrl", tabItem.getJumpUrl());
                    model.putRouteParams("relatedType", String.valueOf(tabItem.getRelatedType()));
                    model.putRouteParams("contentType", tabItem.getContentType());
                    // A null or empty tabUrl is stored as the empty string so the route parameter
                    // always has a text value.
                    model.putRouteParams("tabUrl", TextUtils.isEmpty(tabItem.getTabUrl()) ? "" : tabItem.getTabUrl());
                    model.putRouteParams("title", tabItem.getTitle());

                    tabList.add(model);
                }
            }

            // 如果一个默认都没有，则选择第一个
            if (defaultTabCount == 0 && !tabList.isEmpty()) {
                // When no kept tab is flagged as default, the first kept tab is selected instead.
                tabList.get(0).setSelected(true);
            }
        }
        return tabList;
    }

}
