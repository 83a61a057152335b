package com.obnonex.community.ui.news;


import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.common.base.BaseActivity;
import com.obnonex.community.R;
import com.obnonex.community.databinding.CommunityLayoutDarkLoadingBinding;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.deprecated.INewsDetailItemData;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

/**
 * 资讯详情页（extra businessId、contentType）：查到资讯后由 NewsDetailItemFragment 显示它的网页；
 * 标题栏（tb_news_detail、tvTitle、ivArrowBack、ivArrowBack1）与 viewpager 由碎片按滚动调整
 */
@Route(path = "/community/NewsDetailPage")
public class NewsDetailActivity extends BaseActivity {

    private CommunityLayoutDarkLoadingBinding mLoadingBinding;
    private SocialDataManager mSocialDataManager;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.community_activity_news_detail;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        RxUtils.clicks(findViewById(R.id.ivArrowBack), 1000L, o -> finish());
        RxUtils.clicks(findViewById(R.id.ivArrowBack1), 1000L, o -> finish());
        RxUtils.clicks(mLoadingBinding.tvRetry, 1000L, o -> loadNews());
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        mLoadingBinding = CommunityLayoutDarkLoadingBinding.bind(findViewById(R.id.default_loading_layout));
        mSocialDataManager = new SocialDataManager(mDataManager);
        loadNews();
    }

    private void loadNews() {
        mLoadingBinding.setState(0);
        mSocialDataManager.getNewsDetail(getIntent().getStringExtra("businessId"))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::showNews, e -> mLoadingBinding.setState(2));
    }

    private void showNews(INewsDetailItemData news) {
        mLoadingBinding.setState(1);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return NewsDetailItemFragment.newInstance(true, true, news, "", "", 0);
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }

}
