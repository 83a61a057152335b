package com.obnonex.community.ui.social;

import android.text.TextUtils;

import com.obnonex.common.tracker.GIOSender;
import com.obnonex.community.manager.data.vo.SocialCarFriendTrendsViewData;
import com.welreria.mgbase.util.LoginUserUtil;

/**
* 内容浏览量
*/
class SocialTrendsPictureBrowseFragment$1 extends GIOSender.PageVariablesMap {
    /**
     * Analytics page variables for the picture browse page. They are filled once, when the map is
     * constructed.
     */
    final /* synthetic */ SocialTrendsPictureBrowseFragment this$0;
    final /* synthetic */ String val$imgUrl;
    final /* synthetic */ SocialCarFriendTrendsViewData val$data;

    SocialTrendsPictureBrowseFragment$1(SocialTrendsPictureBrowseFragment socialTrendsPictureBrowseFragment, String str, SocialCarFriendTrendsViewData socialCarFriendTrendsViewData) {
        this.this$0 = socialTrendsPictureBrowseFragment;
        this.val$imgUrl = str;
        this.val$data = socialCarFriendTrendsViewData;
        put("pagemodule_pvar", "帖子");
        put("pagetype_pvar", "图片详情浏览页");
        put("pictureID_pvar", str);
        // The data must be non-null here, because its id is read without a check.
        put("discussID_pvar", "" + socialCarFriendTrendsViewData.getId());
        // Falls back to the mobile number when the nickname is empty.
        if (!TextUtils.isEmpty(LoginUserUtil.getNickName())) {
            put("username_pvar", LoginUserUtil.getNickName());
        } else {
            put("username_pvar", LoginUserUtil.getMobile());
        }
        // Left out entirely when the topic name is empty.
        if (!TextUtils.isEmpty(socialCarFriendTrendsViewData.getTopicName())) {
            put("articletitle_var", socialCarFriendTrendsViewData.getTopicName());
        }
        // The fragment's own circle title wins. The circle name from the data is used only when
        // that title is empty.
        if (!TextUtils.isEmpty(SocialTrendsPictureBrowseFragment.access$000(socialTrendsPictureBrowseFragment))) {
            put("circletitle_pvar", SocialTrendsPictureBrowseFragment.access$000(socialTrendsPictureBrowseFragment));
        } else {
            put("circletitle_pvar", socialCarFriendTrendsViewData.getCircleName());
        }
    }
}
