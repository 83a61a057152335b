package com.obnonex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.obnonex.community.R;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binding for layout community_fragment_social_car_cycle_list (written by hand in place of the generated data binding class).
 */
public class CommunityFragmentSocialCarCycleListBinding {

    private final View mRoot;
    public final RecyclerView rvCarCycleList;
    public final PtrFrameLayout swipeRefresh;
    public final View stateNoCarCycle;
    public final TextView tvNoData;
    public final CommunityLayoutDarkLoadingBinding darkLoadingLayout;
    private int mState;

    private CommunityFragmentSocialCarCycleListBinding(View root) {
        mRoot = root;
        rvCarCycleList = root.findViewById(R.id.rv_car_cycle_list);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        stateNoCarCycle = root.findViewById(R.id.state_no_car_cycle);
        tvNoData = root.findViewById(R.id.tv_no_data);
        darkLoadingLayout = CommunityLayoutDarkLoadingBinding.bind(root.findViewById(R.id.dark_loading_layout));
    }

    public static CommunityFragmentSocialCarCycleListBinding bind(View root) {
        return new CommunityFragmentSocialCarCycleListBinding(root);
    }

    public static CommunityFragmentSocialCarCycleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.community_fragment_social_car_cycle_list, parent, attachToParent));
    }

    public static CommunityFragmentSocialCarCycleListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return mRoot;
    }

    public void executePendingBindings() {
    }

    /**
     * 页面状态：0 加载中，1 内容，2 失败，3 空
     */
    public void setState(int state) {
        mState = state;
        darkLoadingLayout.setState(state);
    }

    public int getState() {
        return mState;
    }

}
