package com.obnonex.community.ui.home;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.community.R;
import com.obnonex.community.ui.live.LiveNoticeListFragment;
import com.obnonex.community.ui.recommend.HomeTabRecommendFragment;

/**
 * 首页 tab：推荐、直播两页，点标题切换
 */
@Route(path = "/mgCommunity/showHomeTabPage")
public class HomePagerFragment extends BaseMVPFragment {

    private static final String TAG_RECOMMEND = "recommend";
    private static final String TAG_LIVE = "live";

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
        getView().findViewById(R.id.tv_home_tab_recommend).setOnClickListener(v -> showPage(TAG_RECOMMEND));
        getView().findViewById(R.id.tv_home_tab_live).setOnClickListener(v -> showPage(TAG_LIVE));
        Fragment live = getChildFragmentManager().findFragmentByTag(TAG_LIVE);
        showPage(live != null && !live.isHidden() ? TAG_LIVE : TAG_RECOMMEND);
    }

    /**
     * 显示一页（第一次显示时加入），另一页隐藏
     */
    private void showPage(String tag) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (String t : new String[]{TAG_RECOMMEND, TAG_LIVE}) {
            Fragment page = getChildFragmentManager().findFragmentByTag(t);
            if (t.equals(tag)) {
                if (page == null) {
                    transaction.add(R.id.fl_home_content, TAG_LIVE.equals(t)
                            ? LiveNoticeListFragment.newInstance() : HomeTabRecommendFragment.newInstance(), t);
                } else {
                    transaction.show(page);
                }
            } else if (page != null) {
                transaction.hide(page);
            }
        }
        transaction.commitAllowingStateLoss();
        ((TextView) getView().findViewById(R.id.tv_home_tab_recommend)).setTextColor(getResources().getColor(
                TAG_RECOMMEND.equals(tag) ? R.color.base_color_333333 : R.color.community_999999));
        ((TextView) getView().findViewById(R.id.tv_home_tab_live)).setTextColor(getResources().getColor(
                TAG_LIVE.equals(tag) ? R.color.base_color_333333 : R.color.community_999999));
    }
}
