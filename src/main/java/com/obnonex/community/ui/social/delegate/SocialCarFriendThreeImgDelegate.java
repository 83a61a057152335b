package com.obnonex.community.ui.social.delegate;

/**
 * 广场帖子：多图
 */
public class SocialCarFriendThreeImgDelegate extends SocialCarFriendTrendsBaseDelegate {

    @Override
    protected int getTrendsItemType() {
        return 3;
    }
}
