package com.obnonex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.obnonex.community.R;
import com.obnonex.community.widget.news.NestedWebView;

/**
 * Binding for layout community_activity_topic_detail_header (written by hand in place of the generated data binding class).
 */
public class CommunityActivityTopicDetailHeaderBinding {

    private final View mRoot;
    public final ImageView ivTitleImg;
    public final TextView tvTitle;
    public final ImageView ivPublishPhoto;
    public final TextView tvPublishName;
    public final View officialTag;
    public final TextView tvPostTime;
    public final ViewGroup flContainer;
    public final NestedWebView webView;
    public final View llTab;
    public final TextView tvHot;
    public final TextView tvNew;

    private CommunityActivityTopicDetailHeaderBinding(View root) {
        mRoot = root;
        ivTitleImg = root.findViewById(R.id.iv_title_img);
        tvTitle = root.findViewById(R.id.tv_title);
        ivPublishPhoto = root.findViewById(R.id.iv_publish_photo);
        tvPublishName = root.findViewById(R.id.tv_publish_name);
        officialTag = root.findViewById(R.id.official_tag);
        tvPostTime = root.findViewById(R.id.tv_post_time);
        flContainer = root.findViewById(R.id.fl_container);
        webView = root.findViewById(R.id.web_view);
        llTab = root.findViewById(R.id.ll_tab);
        tvHot = root.findViewById(R.id.tv_hot);
        tvNew = root.findViewById(R.id.tv_new);
    }

    public static CommunityActivityTopicDetailHeaderBinding bind(View root) {
        return new CommunityActivityTopicDetailHeaderBinding(root);
    }

    public static CommunityActivityTopicDetailHeaderBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.community_activity_topic_detail_header, null, false));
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
