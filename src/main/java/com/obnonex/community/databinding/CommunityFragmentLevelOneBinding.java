package com.obnonex.community.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.community.R;

/**
 * Binding for layout community_fragment_level_one (written by hand in place of the generated data binding class).
 */
public class CommunityFragmentLevelOneBinding {

    private final View mRoot;
    public final RelativeLayout tbLevelOne;
    public final ImageView ivBack;
    public final TextView tvLevelOneTitle;
    public final TextView tvNavTitle;
    public final View vTbLevelOneBottomLine;
    public final RecyclerView rvCommentList;
    public final FrameLayout flBottombar;
    public final TextView input;
    public final CommunityLayoutDarkLoadingBinding defaultLoadingLayout;

    private CommunityFragmentLevelOneBinding(View root) {
        mRoot = root;
        tbLevelOne = root.findViewById(R.id.tb_level_one);
        ivBack = root.findViewById(R.id.iv_back);
        tvLevelOneTitle = root.findViewById(R.id.tv_level_one_title);
        tvNavTitle = root.findViewById(R.id.tv_nav_title);
        vTbLevelOneBottomLine = root.findViewById(R.id.v_tb_level_one_bottom_line);
        rvCommentList = root.findViewById(R.id.rv_comment_list);
        flBottombar = root.findViewById(R.id.fl_bottombar);
        input = root.findViewById(R.id.input);
        defaultLoadingLayout = CommunityLayoutDarkLoadingBinding.bind(root.findViewById(R.id.default_loading_layout));
    }

    public static CommunityFragmentLevelOneBinding bind(View root) {
        return new CommunityFragmentLevelOneBinding(root);
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * 0 加载中，1 内容，2 失败，4 没有评论（显示为空状态）
     */
    public void setState(int state) {
        defaultLoadingLayout.setState(state == 4 ? 3 : state);
    }
}
