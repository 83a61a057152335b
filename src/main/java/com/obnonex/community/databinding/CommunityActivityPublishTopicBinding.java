package com.obnonex.community.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.community.R;

/**
 * Binding for layout community_activity_publish_topic (written by hand in place of the generated data binding class).
 */
public class CommunityActivityPublishTopicBinding {

    private final View mRoot;
    public final ImageView ivBack;
    public final TextView tvPublish;
    public final LinearLayout llContent;
    public final EditText etTopicContent;
    public final ImageView ivChooseColor;
    public final RecyclerView rvShow;
    public final LinearLayout unSelectedGroup;
    public final RecyclerView rlvCarCycle;
    public final TextView tvSelect;
    public final LinearLayout selectedGroup;
    public final TextView selectedCarCycle;
    public final ImageView clearSelectedCarCycle;
    public final CommunityLayoutDarkLoadingBinding defaultLoadingLayout;
    private int mState;

    private CommunityActivityPublishTopicBinding(View root) {
        mRoot = root;
        ivBack = root.findViewById(R.id.iv_back);
        tvPublish = root.findViewById(R.id.tv_publish);
        llContent = root.findViewById(R.id.ll_content);
        etTopicContent = root.findViewById(R.id.et_topic_content);
        ivChooseColor = root.findViewById(R.id.iv_choose_color);
        rvShow = root.findViewById(R.id.rv_show);
        unSelectedGroup = root.findViewById(R.id.un_selected_group);
        rlvCarCycle = root.findViewById(R.id.rlv_car_cycle);
        tvSelect = root.findViewById(R.id.tv_select);
        selectedGroup = root.findViewById(R.id.selected_group);
        selectedCarCycle = root.findViewById(R.id.selected_car_cycle);
        clearSelectedCarCycle = root.findViewById(R.id.clear_selected_car_cycle);
        defaultLoadingLayout = CommunityLayoutDarkLoadingBinding.bind(root.findViewById(R.id.default_loading_layout));
    }

    public static CommunityActivityPublishTopicBinding bind(View root) {
        return new CommunityActivityPublishTopicBinding(root);
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * 页面状态：0 提交中，1 编辑
     */
    public void setState(int state) {
        mState = state;
        defaultLoadingLayout.setState(state);
    }

    public int getState() {
        return mState;
    }
}
