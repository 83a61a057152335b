package com.obnonex.community.ui.social;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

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
    private OnPictureClickListener mClickListener;

    /**
     * 单击图片（浏览页用它显示、隐藏标题栏和底栏）
     */
    public interface OnPictureClickListener {
        void onClick();
    }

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

    public void onClickListener(OnPictureClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mClickListener != null) {
            // 单击不关闭浏览页，改为交给浏览页处理
            view.findViewById(com.rm.kit.lib_carchat_media.R.id.imgPic).setOnClickListener(v -> mClickListener.onClick());
            view.findViewById(com.rm.kit.lib_carchat_media.R.id.iv_largeImageView).setOnClickListener(v -> mClickListener.onClick());
        }
    }

    /**
     * 帖子图片页的页面变量（图片、帖子、用户、话题、车友会）
     */
    public GIOSender.PageVariablesMap getPageVariables() {
        return mTrendsData == null ? null : new PictureBrowsePageVariables(this, mImgUrl, mTrendsData);
    }

    /**
     * 供 PictureBrowsePageVariables 读取车友会标题
     */
    static String circleTitleOf(SocialTrendsPictureBrowseFragment fragment) {
        return fragment.mCircleTitle;
    }
}
