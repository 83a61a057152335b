package com.obnonex.community.ui.social.delegate;

/**
 * 广场帖子：单图
 */
public class SocialCarFriendSignImgDelegate extends SocialCarFriendTrendsBaseDelegate {

    @Override
    protected int getTrendsItemType() {
        return 1;
    }
}
