package com.obnonex.community.ui.social;

import android.text.TextUtils;

import com.obnonex.common.tracker.GIOSender;
import com.obnonex.community.manager.data.vo.SocialCarFriendTrendsViewData;
import com.welreria.mgbase.util.LoginUserUtil;

/**
* 内容浏览量
*/
class PictureBrowsePageVariables extends GIOSender.PageVariablesMap {
    /**
     * Analytics page variables for the picture browse page. They are filled once, when the map is
     * constructed.
     */
    final SocialTrendsPictureBrowseFragment fragment;
    final String imgUrl;
    final SocialCarFriendTrendsViewData data;

    PictureBrowsePageVariables(SocialTrendsPictureBrowseFragment fragment, String imgUrl, SocialCarFriendTrendsViewData data) {
        this.fragment = fragment;
        this.imgUrl = imgUrl;
        this.data = data;
        put("pagemodule_pvar", "帖子");
        put("pagetype_pvar", "图片详情浏览页");
        put("pictureID_pvar", imgUrl);
        // The data must be non-null here, because its id is read without a check.
        put("discussID_pvar", "" + data.getId());
        // Falls back to the mobile number when the nickname is empty.
        if (!TextUtils.isEmpty(LoginUserUtil.getNickName())) {
            put("username_pvar", LoginUserUtil.getNickName());
        } else {
            put("username_pvar", LoginUserUtil.getMobile());
        }
        // Left out entirely when the topic name is empty.
        if (!TextUtils.isEmpty(data.getTopicName())) {
            put("articletitle_var", data.getTopicName());
        }
        // The fragment's own circle title wins. The circle name from the data is used only when
        // that title is empty.
        if (!TextUtils.isEmpty(SocialTrendsPictureBrowseFragment.circleTitleOf(fragment))) {
            put("circletitle_pvar", SocialTrendsPictureBrowseFragment.circleTitleOf(fragment));
        } else {
            put("circletitle_pvar", data.getCircleName());
        }
    }
}
