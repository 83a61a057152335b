package com.obnonex.community.ui.hot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.community.R;
import com.obnonex.community.contract.HotTagContract;
import com.obnonex.community.databinding.CommunityLayoutDarkLoadingBinding;
import com.obnonex.community.di.component.DaggerSocialCommonComponent;
import com.obnonex.community.di.module.SocialCommonModule;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.vo.TabLayoutModel;
import com.obnonex.community.utils.ImageLoader;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.util.RxUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * 热门标签列表页：extra isLevelOne（字符串）、tagID、title；头部为标签的标题、说明和头图，
 * 下面每个子标签一个 tab（HotTagListItemDetailPage）
 */
public class HotTagListDetailPage extends BaseMVPActivity implements HotTagContract.IHotTagListView {

    @Inject
    HotTagContract.IHotTagListPresenter mPresenter;

    private CommunityLayoutDarkLoadingBinding mLoadingBinding;

    @Override
    protected void injectComponent() {
        DaggerSocialCommonComponent.builder()
                .activityComponent(getActivityComponent())
                .socialCommonModule(new SocialCommonModule(new SocialDataManager(mDataManager)))
                .build()
                .inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
            mPresenter.setTagId(getIntent().getStringExtra("tagID"));
            mPresenter.setTagTitle(getIntent().getStringExtra("title"));
            mPresenter.setTagType(isLevelOne());
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.community_activity_hot_tag_list_detail;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mLoadingBinding = CommunityLayoutDarkLoadingBinding.bind(findViewById(R.id.default_loading_layout));
        mLoadingBinding.setState(0);
        RxUtils.clicks(findViewById(R.id.iv_back), 500, o -> finish());
        RxUtils.clicks(mLoadingBinding.tvRetry, 500, o -> {
            mLoadingBinding.setState(0);
            mPresenter.loadTagDetailInfo();
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(findViewById(R.id.vp_tag_content));
        if (mPresenter != null) {
            mPresenter.loadTagDetailInfo();
        }
    }

    /**
     * 过渡页以字符串 "true"/"false" 传来
     */
    private boolean isLevelOne() {
        return Boolean.parseBoolean(getIntent().getStringExtra("isLevelOne"));
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void showContent() {
        mLoadingBinding.setState(1);
    }

    @Override
    public void setHeaderBackGround(String headerUrl) {
        ImageLoader.loadImage((ImageView) findViewById(R.id.iv_header_bg), headerUrl, R.drawable.community_default_placeholder_img);
    }

    @Override
    public void setTabHeaderList(List<TabLayoutModel> sectionArray) {
        ViewPager viewPager = findViewById(R.id.vp_tag_content);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return HotTagListItemDetailPage.newInstance(getIntent().getStringExtra("tagID"), sectionArray.get(position).getTabId(), isLevelOne());
            }

            @Override
            public int getCount() {
                return sectionArray.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return sectionArray.get(position).getTabText();
            }
        });
    }

    @Override
    public void setTabHeaderVisible(boolean visible) {
        findViewById(R.id.tab_layout).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    @Override
    public void setSubTitle(String subTitle) {
        ((TextView) findViewById(R.id.tv_sub_title)).setText(subTitle);
    }

    @Override
    public void setShareIconVisible(boolean visible) {
        findViewById(R.id.iv_share).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showHotTagDetailError(String msg) {
        MGToast.showShortToast(this, msg);
        mLoadingBinding.setState(2);
    }

    @Override
    public void showEmpty() {
        mLoadingBinding.setState(3);
    }
}
