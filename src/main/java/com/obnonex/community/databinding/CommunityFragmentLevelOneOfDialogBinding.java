package com.obnonex.community.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.community.R;

/**
 * Binding for layout community_fragment_level_one_of_dialog (written by hand in place of the generated data binding class).
 */
public class CommunityFragmentLevelOneOfDialogBinding {

    private final View mRoot;
    public final RelativeLayout tbLevelOne;
    public final ImageView ivBack;
    public final TextView tvDialogTitle;
    public final NestedScrollView scrollView;
    public final RecyclerView rvCommentList;
    public final TextView input;
    public final CommunityLayoutDarkLoadingBinding defaultLoadingLayout;

    private CommunityFragmentLevelOneOfDialogBinding(View root) {
        mRoot = root;
        tbLevelOne = root.findViewById(R.id.tb_level_one);
        ivBack = root.findViewById(R.id.iv_back);
        tvDialogTitle = root.findViewById(R.id.tv_dialog_title);
        scrollView = root.findViewById(R.id.scroll_view);
        rvCommentList = root.findViewById(R.id.rv_comment_list);
        input = root.findViewById(R.id.input);
        defaultLoadingLayout = CommunityLayoutDarkLoadingBinding.bind(root.findViewById(R.id.default_loading_layout));
    }

    public static CommunityFragmentLevelOneOfDialogBinding bind(View root) {
        return new CommunityFragmentLevelOneOfDialogBinding(root);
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
