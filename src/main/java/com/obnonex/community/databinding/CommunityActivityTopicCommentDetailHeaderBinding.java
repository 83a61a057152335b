package com.obnonex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.community.R;
import com.obnonex.community.widget.SocialHorizontalImageView;
import com.obnonex.widget.tagtext.TopicTextView;

/**
 * Binding for layout community_activity_topic_comment_detail_header (written by hand in place of the generated data binding class).
 */
public class CommunityActivityTopicCommentDetailHeaderBinding {

    private final View mRoot;
    public final LinearLayout llHeadView;
    public final LinearLayout llRoot;
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final ImageView officialTag;
    public final ImageView ivEssence;
    public final TopicTextView tvServiceName;
    public final SocialHorizontalImageView viewHorizontalImageView;
    public final TextView tvPostTime;
    public final TextView tvContent;
    public final RecyclerView rvNineGrid;
    public final View viewSeizeSeat;
    public final LinearLayout llComment;
    public final TextView tvCommentNum;
    public final LinearLayout llAgree;
    public final ImageView ivAgree;
    public final TextView tvAgreeNum;
    public final LinearLayout llUserPhotoList;
    public final RecyclerView rvAvatar;
    public final View communityViewLine;

    private CommunityActivityTopicCommentDetailHeaderBinding(View root) {
        mRoot = root;
        llHeadView = root.findViewById(R.id.ll_head_view);
        llRoot = root.findViewById(R.id.ll_root);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvName = root.findViewById(R.id.tv_name);
        officialTag = root.findViewById(R.id.official_tag);
        ivEssence = root.findViewById(R.id.iv_essence);
        tvServiceName = root.findViewById(R.id.tv_service_name);
        viewHorizontalImageView = root.findViewById(R.id.view_horizontal_image_view);
        tvPostTime = root.findViewById(R.id.tv_post_time);
        tvContent = root.findViewById(R.id.tv_content);
        rvNineGrid = root.findViewById(R.id.rv_nine_grid);
        viewSeizeSeat = root.findViewById(R.id.view_seize_seat);
        llComment = root.findViewById(R.id.ll_comment);
        tvCommentNum = root.findViewById(R.id.tv_comment_num);
        llAgree = root.findViewById(R.id.ll_agree);
        ivAgree = root.findViewById(R.id.iv_agree);
        tvAgreeNum = root.findViewById(R.id.tv_agree_num);
        llUserPhotoList = root.findViewById(R.id.ll_user_photo_list);
        rvAvatar = root.findViewById(R.id.rv_avatar);
        communityViewLine = root.findViewById(R.id.community_view_line);
    }

    public static CommunityActivityTopicCommentDetailHeaderBinding bind(View root) {
        return new CommunityActivityTopicCommentDetailHeaderBinding(root);
    }

    public static CommunityActivityTopicCommentDetailHeaderBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.community_activity_topic_comment_detail_header, null, false));
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * No layout expression observes live data here: nothing to bind to the owner.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
    }
}
