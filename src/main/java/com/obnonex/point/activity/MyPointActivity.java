/*
 * Screen showing the user's point total and point records in two tabs, one for increases and one
 * for all other entries. setUpData builds the two fragments inside a ViewPager kept in step with a
 * TabView, then asks the presenter for the total and for the whole record list in one page of
 * Integer.MAX_VALUE size. Presenter callbacks fill the header text views. On list success, the
 * records are split by action into two lists, and both are posted on the default EventBus. The
 * foot view's visibility follows whether the selected tab's fragment is empty. Pull-to-refresh and
 * the status retry button both repeat the first-page request.
 */
package com.obnonex.point.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoteresponse.mine.GetTotalPointResponseBean;
import com.obnonex.bean.remoteresponse.mine.PointRecordResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.point.R;
import com.obnonex.point.R2;
import com.obnonex.point.adapter.PointFragmentPagerAdapter;
import com.obnonex.point.di.component.DaggerPointListComponent;
import com.obnonex.point.di.module.PointModule;
import com.obnonex.point.fragment.PointFragment;
import com.obnonex.point.fragment.PointOutFragment;
import com.obnonex.point.httpmanager.PointDatamanager;
import com.obnonex.point.mvp.PointContract;
import com.obnonex.point.widget.TabView;
import com.welreria.mgbase.util.RouterManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/mgPoint/MyPointPage")
public class MyPointActivity extends ToolbarNewActivity implements PointContract.PointListView {

    /**
     * Set by injectComponent, used for every request, and destroyed in onDestroy.
     */
    @Inject
    PointContract.IPointListPresenter pointListPresenter;

    @BindView(R2.id.tab_view)
    TabView tabView;

    @BindView(R2.id.viewpager)
    ViewPager viewPager;
    @BindView(R2.id.footView)
    View footView;

    @BindView(R2.id.tv_point_guide)
    TextView tvPointGuide;
    @BindView(R2.id.tv_point_count)
    TextView tvPointCount;
    @BindView(R2.id.tv_expired_point)
    TextView tvExpiredPoint;


    private PointFragmentPagerAdapter adapter;
    private PointFragment pointInFragment;
    private PointOutFragment pointOutFragment;
    /**
     * Last total-points response, kept so the expired-points click can reuse its next-expire
     * value; null until showSuccessPointCount runs.
     */
    private GetTotalPointResponseBean getTotalPointResponseBean;

    /**
     * Paging state sent with each list request; every request path sets the size to
     * Integer.MAX_VALUE so one response holds all records.
     */
    private PageInfo pageInfo = new PageInfo();
    /**
     * Stays empty in this class; passed in place of a missing list or an empty first page so both
     * tabs receive empty lists.
     */
    private List<PointRecordResponseBean.DataBean.ContentBean.ListBean> defaultDatas = new ArrayList<>();
    /**
     * inDatas and outDatas are cleared and refilled by separateData on each response, and these
     * same list instances are posted in the events.
     */
    private List<PointRecordResponseBean.DataBean.ContentBean.ListBean> inDatas = new ArrayList<>();
    private List<PointRecordResponseBean.DataBean.ContentBean.ListBean> outDatas = new ArrayList<>();

    /**
     * Order matters: index 0 is the increase fragment and index 1 the other one, matching the tab
     * indices and handleFootView.
     */
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void injectComponent() {
        // Builds the Dagger component whose PointModule binds this activity as the view and wraps
        // mDataManager for the presenter.
        DaggerPointListComponent.builder()
                .activityComponent(getActivityComponent())
                .pointModule(new PointModule(this, new PointDatamanager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    protected void setUpData() {

        // Must run before initListener, which attaches refresh listeners to the fragments created
        // here.
        initFragment();


        initListener();

        // The size is set before the request so the whole record history arrives as a single page.
        pageInfo.setPageSize(Integer.MAX_VALUE);
        pointListPresenter.getPointCount();
        pointListPresenter.getRecordPointList(pageInfo.getPageNum() + "", pageInfo.getPageSize() + "");
    }

    private void initFragment() {
        fragments.clear();
        pointInFragment = new PointFragment();
        pointOutFragment = new PointOutFragment();
        fragments.add(pointInFragment);
        fragments.add(pointOutFragment);
        adapter = new PointFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        tabView.handleTitle(0);
        // A limit of 2 keeps both pages created while switching tabs.
        viewPager.setOffscreenPageLimit(2);
    }

    private void initListener() {

        // Tab taps move the pager; swipes are handled below. Both paths store curIndex and update
        // the foot view.
        tabView.setOnTabSelectListener(new TabView.TabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                viewPager.setCurrentItem(index);
                curIndex = index;
                handleFootView(index);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                tabView.handleTitle(index);
                curIndex = index;
                handleFootView(index);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        pointInFragment.setOnRefreshListener(refreshListenter);
        pointOutFragment.setOnRefreshListener(refreshListenter);
    }

    /**
     * Shared by both fragments; the page size is set again after reLoad so the refresh still asks
     * for all records.
     */
    public PointFragment.RefreshListenter refreshListenter = new PointFragment.RefreshListenter() {
        @Override
        public void onRefresh() {
            pageInfo.reLoad();
            pageInfo.setPageSize(Integer.MAX_VALUE);
            pointListPresenter.getRecordPointList(pageInfo.getPageNum() + "", pageInfo.getPageSize() + "");
        }
    };


    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(getString(R.string.point_my_point_title));
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.point_activity_my_point;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.viewpager;
    }


    @OnClick({R2.id.tv_point_guide, R2.id.tv_expired_point})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_point_guide) {
            pointListPresenter.gotoPointGuide();
        } else if (view.getId() == R.id.tv_expired_point) {
            // Passes "0" when the total has not loaded yet, so the expired-points page always
            // receives a string.
            String expiredPointCount = getTotalPointResponseBean != null ? getTotalPointResponseBean.getNextExpirePoints() + "" : "0";
            Bundle bundle = new Bundle();
            bundle.putString("expired_point_count", expiredPointCount);
            RouterManager.navigation("/mgPoint/QuickExpiredPointPage",bundle);
        }
    }

    @Override
    public void showSuccessPointCount(GetTotalPointResponseBean getTotalPointResponseBean) {
        this.getTotalPointResponseBean = getTotalPointResponseBean;

        // The current year is formatted into the expiry-time phrase, which is then embedded in the
        // expired-points text.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String expiredPoinTime = String.format(getString(R.string.point_expired_points_time), year);
        if (getTotalPointResponseBean != null) {
            tvPointCount.setText(getTotalPointResponseBean.getPoints() + "");
        }
        // A null response still shows an expire count of 0, while the total count view is left
        // unchanged.
        String nextExpirePoints = getTotalPointResponseBean != null ? getTotalPointResponseBean.getNextExpirePoints() + "" : "0";
        tvExpiredPoint.setText(String.format(getString(R.string.point_expired_points_num), nextExpirePoints, expiredPoinTime));
    }

    @Override
    public void showFailedPointCount(String code, String message) {
        // After a failure, any previously loaded total stays shown, but the expire count is forced
        // to 0.
        showShortToast(message);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String expiredPoinTime = String.format(getString(R.string.point_expired_points_time), year);
        if (getTotalPointResponseBean != null) {
            tvPointCount.setText(getTotalPointResponseBean.getPoints() + "");
        }
        tvExpiredPoint.setText(String.format(getString(R.string.point_expired_points_num), 0 + "", expiredPoinTime));

    }

    @Override
    public void showSuccessPointList(PointRecordResponseBean pointRecordResponseBean) {

        // Order of checks: missing data gives empty lists; a page other than 1 uses the list as
        // is; an empty first page uses defaultDatas; otherwise the list is used. For example, page
        // 1 with three records reaches the last branch.
        if (pointRecordResponseBean == null || pointRecordResponseBean.getData() == null || pointRecordResponseBean.getData().getContent() == null || pointRecordResponseBean.getData().getContent().getList() == null) {
            handleRefreshData(defaultDatas);

        } else if (pageInfo.getPageNum() != 1) {
            handleRefreshData(pointRecordResponseBean.getData().getContent().getList());
        } else if (pageInfo.getPageNum() == 1 && pointRecordResponseBean.getData().getContent().getList().isEmpty()) {
            handleRefreshData(defaultDatas);
        } else {
            handleRefreshData(pointRecordResponseBean.getData().getContent().getList());
        }
    }

    public void handleRefreshData(List<PointRecordResponseBean.DataBean.ContentBean.ListBean> dataList) {

        pageInfo.setCanLoadMore(dataList);
        separateData(dataList);

        // Content is shown and events are posted only for page 1; other pages only update the
        // split lists and the load-more state.
        if (1 == pageInfo.getPageNum()) {
            showContent();

            // Event 131078 carries the INCREASE records and 131079 carries the rest.
            EventBus.getDefault().post(new MessageEvent(131078, inDatas));
            EventBus.getDefault().post(new MessageEvent(131079, outDatas));

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GIOTrackUtils.onPage(MyPointActivity.this, new GIOTrackUtils.OnPageListener() {
            @Override
            public int onSetPageType() {
                return GIOTrackUtils.TYPE_POINTS_LIST;
            }
        });
    }

    /**
     * Index 0 checks the increase fragment and 1 the other one; any other index hides the view.
     * INVISIBLE keeps the layout space.
     */
    private void handleFootView(int index) {
        if (index == 0) {
            if (pointInFragment.isEmpty()) {
                footView.setVisibility(View.INVISIBLE);
            } else {
                footView.setVisibility(View.VISIBLE);
            }
        } else if (index == 1) {
            if (pointOutFragment.isEmpty()) {
                footView.setVisibility(View.INVISIBLE);
            } else {
                footView.setVisibility(View.VISIBLE);
            }
        } else {
            footView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showFailedPointList(String code, String message) {
        showShortToast(message);
        // Both fragments get the error state because a single request feeds both tabs.
        pointInFragment.netError();
        pointOutFragment.netError();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the base class tears down.
        if (pointListPresenter != null) {
            pointListPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent data) {

        // Events 196608 and 131072 both route to the main page.
        if (196608 == data.getCode()) {
            RouterManager.navigation("/mgMain/MainPage");
        } else if (131072 == data.getCode()) {
            RouterManager.navigation("/mgMain/MainPage");
        }

    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return v -> {
            // Same first-page reload as the fragments' refresh listener.
            pageInfo.reLoad();
            pageInfo.setPageSize(Integer.MAX_VALUE);
            pointListPresenter.getRecordPointList(pageInfo.getPageNum() + "", pageInfo.getPageSize() + "");
        };
    }

    @Override
    public void netError() {
        pointInFragment.netError();
        pointOutFragment.netError();

        // The fragments always show their error state; the retry view appears only when no network
        // is connected.
        if (!NetworkUtils.isConnected()) {
            showRetry();
        }

    }


    /**
     * 将请求获取的数据分成两个list：action为INCREASE的放入inDatas，其余放入outDatas
     */
    private void separateData(List<PointRecordResponseBean.DataBean.ContentBean.ListBean> dataList) {
        inDatas.clear();
        outDatas.clear();
        // Returns right after clearing, so a null or empty list leaves both lists empty.
        if (dataList == null || dataList.size() == 0)
            return;

        for (PointRecordResponseBean.DataBean.ContentBean.ListBean datas : dataList) {
            if ("INCREASE".equals(datas.getAction())) {
                inDatas.add(datas);
            } else {
                outDatas.add(datas);
            }
        }

    }

    /**
     * Index of the selected page, written by both the tab and page listeners.
     */
    int curIndex = 0;
}
