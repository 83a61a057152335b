package com.obnonex.community.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.community.R;
import com.obnonex.widget.SwipeRefreshAndLoadMoreLayout;

/**
 * Binding for layout community_fragment_live_notice_list (written by hand in place of the generated data binding class).
 */
public class CommunityFragmentLiveNoticeListBinding {

    private final View mRoot;
    public final SwipeRefreshAndLoadMoreLayout srl;
    public final RecyclerView recyclerView;

    private CommunityFragmentLiveNoticeListBinding(View root) {
        mRoot = root;
        srl = root.findViewById(R.id.srl);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static CommunityFragmentLiveNoticeListBinding bind(View root) {
        return new CommunityFragmentLiveNoticeListBinding(root);
    }

    public View getRoot() {
        return mRoot;
    }
}
