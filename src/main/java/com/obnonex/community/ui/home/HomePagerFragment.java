package com.obnonex.community.ui.home;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.community.R;
import com.obnonex.community.ui.recommend.HomeTabRecommendFragment;

/**
 * 首页 tab：推荐
 */
@Route(path = "/mgCommunity/showHomeTabPage")
public class HomePagerFragment extends BaseMVPFragment {

    @Override
    protected void injectComponent() {
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.community_fragment_home_pager;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        if (getChildFragmentManager().findFragmentById(R.id.fl_home_content) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_home_content, HomeTabRecommendFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }
}
