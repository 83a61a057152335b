package com.obnonex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.obnonex.community.R;
import com.obnonex.community.manager.data.deprecated.IActivityItem;
import com.obnonex.widget.tagtext.TopicTextView;

/**
 * Binding for layout community_activity_activity_detail_header (written by hand in place of the generated data binding class).
 */
public class CommunityActivityActivityDetailHeaderBinding {

    private final View mRoot;
    public final TextView tvActivityTitle;
    public final TextView tvActivityTime;
    public final TextView tvActivityAddress;
    public final TopicTextView tvCount;

    private CommunityActivityActivityDetailHeaderBinding(View root) {
        mRoot = root;
        tvActivityTitle = root.findViewById(R.id.tv_activity_title);
        tvActivityTime = root.findViewById(R.id.tv_activity_time);
        tvActivityAddress = root.findViewById(R.id.tv_activity_address);
        tvCount = root.findViewById(R.id.tv_count);
    }

    public static CommunityActivityActivityDetailHeaderBinding inflate(LayoutInflater inflater) {
        return new CommunityActivityActivityDetailHeaderBinding(inflater.inflate(R.layout.community_activity_activity_detail_header, null));
    }

    public View getRoot() {
        return mRoot;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    /**
     * 活动标题、时间（开始 - 结束）、地点
     */
    public void setActivityData(IActivityItem data) {
        tvActivityTitle.setText(data.getActivityTitle());
        tvActivityTime.setText(data.getActivityStartTime() + " - " + data.getActivityEndTime());
        tvActivityAddress.setText(data.getActivityAddress());
    }
}
