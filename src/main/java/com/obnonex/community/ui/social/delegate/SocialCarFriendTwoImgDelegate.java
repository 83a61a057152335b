package com.obnonex.community.ui.social.delegate;

/**
 * 广场帖子：双图
 */
public class SocialCarFriendTwoImgDelegate extends SocialCarFriendTrendsBaseDelegate {

    @Override
    protected int getTrendsItemType() {
        return 2;
    }
}
