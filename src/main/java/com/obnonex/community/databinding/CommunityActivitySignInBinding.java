package com.obnonex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.community.R;
import com.obnonex.community.widget.taskprogress.TaskProgressBar;

/**
 * Binding for layout community_activity_sign_in (written by hand in place of the generated data binding class).
 */
public class CommunityActivitySignInBinding {

    private final View mRoot;
    public final ImageView ivBack;
    public final View rlSignCard;
    public final TextView tvPoint;
    public final TextView tvSignDays;
    public final TaskProgressBar taskProgressBar;
    public final TextView tvTomorrowTitle;
    public final TextView tvTomorrow;
    public final RecyclerView rvTask;
    public final ImageView ivActionBubble;

    private CommunityActivitySignInBinding(View root) {
        mRoot = root;
        ivBack = root.findViewById(R.id.iv_back);
        rlSignCard = root.findViewById(R.id.rl_sign_card);
        tvPoint = root.findViewById(R.id.tv_point);
        tvSignDays = root.findViewById(R.id.tv_sign_days);
        taskProgressBar = root.findViewById(R.id.task_progress_bar);
        tvTomorrowTitle = root.findViewById(R.id.tv_tomorrow_title);
        tvTomorrow = root.findViewById(R.id.tv_tomorrow);
        rvTask = root.findViewById(R.id.rv_task);
        ivActionBubble = root.findViewById(R.id.iv_action_bubble);
    }

    public static CommunityActivitySignInBinding bind(View root) {
        return new CommunityActivitySignInBinding(root);
    }

    public static CommunityActivitySignInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.community_activity_sign_in, parent, attachToParent));
    }

    public static CommunityActivitySignInBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return mRoot;
    }
}
