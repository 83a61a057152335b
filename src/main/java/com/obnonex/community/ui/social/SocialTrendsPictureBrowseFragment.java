package com.obnonex.community.ui.social;

import android.os.Bundle;

import com.obnonex.common.tracker.GIOSender;
import com.obnonex.community.manager.data.vo.SocialCarFriendTrendsViewData;
import com.rm.kit.lib_carchat_media.preview.fragment.PreviewWithDeleteFragment;

/**
 * 帖子图片浏览的一页：显示图片，并带上帖子的浏览量埋点
 */
public class SocialTrendsPictureBrowseFragment extends PreviewWithDeleteFragment {

    private SocialCarFriendTrendsViewData mTrendsData;
    private String mCircleTitle;
    private String mImgUrl;

    public static SocialTrendsPictureBrowseFragment newInstance(SocialCarFriendTrendsViewData data, String circleTitle,
                                                                String imgUrl, boolean isLocal, int fromKey) {
        SocialTrendsPictureBrowseFragment fragment = new SocialTrendsPictureBrowseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", imgUrl);
        bundle.putBoolean("ISLOCAL", isLocal);
        bundle.putInt("FROM_KEY", fromKey);
        fragment.setArguments(bundle);
        fragment.mTrendsData = data;
        fragment.mCircleTitle = circleTitle;
        fragment.mImgUrl = imgUrl;
        return fragment;
    }

    /**
     * 帖子图片页的页面变量（图片、帖子、用户、话题、车友会）
     */
    public GIOSender.PageVariablesMap getPageVariables() {
        return mTrendsData == null ? null : new SocialTrendsPictureBrowseFragment$1(this, mImgUrl, mTrendsData);
    }

    /**
     * 供 SocialTrendsPictureBrowseFragment$1 读取车友会标题
     */
    static String access$000(SocialTrendsPictureBrowseFragment fragment) {
        return fragment.mCircleTitle;
    }
}
