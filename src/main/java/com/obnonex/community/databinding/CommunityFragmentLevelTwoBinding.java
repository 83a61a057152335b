package com.obnonex.community.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.community.R;

/**
 * Binding for layout community_fragment_level_two (written by hand in place of the generated data binding class).
 */
public class CommunityFragmentLevelTwoBinding {

    private final View mRoot;
    public final RelativeLayout tbLevelTwo;
    public final ImageView ivBack;
    public final TextView tvLevelTwoTitle;
    public final TextView tvNavTitle;
    public final View vTbLevelOneBottomLine;
    public final RecyclerView rvReplyList;
    public final FrameLayout flBottombar;
    public final TextView input;
    public final CommunityLayoutDarkLoadingBinding defaultLoadingLayout;

    private CommunityFragmentLevelTwoBinding(View root) {
        mRoot = root;
        tbLevelTwo = root.findViewById(R.id.tb_level_two);
        ivBack = root.findViewById(R.id.iv_back);
        tvLevelTwoTitle = root.findViewById(R.id.tv_level_two_title);
        tvNavTitle = root.findViewById(R.id.tv_nav_title);
        vTbLevelOneBottomLine = root.findViewById(R.id.v_tb_level_one_bottom_line);
        rvReplyList = root.findViewById(R.id.rv_reply_list);
        flBottombar = root.findViewById(R.id.fl_bottombar);
        input = root.findViewById(R.id.input);
        defaultLoadingLayout = CommunityLayoutDarkLoadingBinding.bind(root.findViewById(R.id.default_loading_layout));
    }

    public static CommunityFragmentLevelTwoBinding bind(View root) {
        return new CommunityFragmentLevelTwoBinding(root);
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * 0 加载中，1 内容，2 失败
     */
    public void setState(int state) {
        defaultLoadingLayout.setState(state);
    }
}
