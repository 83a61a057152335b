/*
 * Shows the user's coupons under a dropdown menu of coupon categories. The injected presenter
 * fetches the categories in setUpData and hands them back through showSuccessCouponType, which
 * builds the menu and renders the selected entry with handleTabView. handleTabView picks one of
 * three layouts from the entry's title: a single list in the no-tab frame, or a ViewPager with two
 * or four tabs. Each render builds new CouponListFragment instances whose arguments say which list
 * to load. Clicking the toolbar title toggles the menu and swaps its triangle icon, and event-bus
 * messages can trigger a reload or navigation.
 */
package com.obnonex.coupon.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.util.UIUtils;
import com.obnonex.coupon.R;
import com.obnonex.coupon.R2;
import com.obnonex.coupon.adapter.CouponFragmentPagerAdapter;
import com.obnonex.coupon.di.component.DaggerCouponListComponent;
import com.obnonex.coupon.di.module.CouponModule;
import com.obnonex.coupon.fragment.CouponListFragment;
import com.obnonex.coupon.httpmanager.CouponDatamanager;
import com.obnonex.coupon.mvp.CouponContract;
import com.obnonex.coupon.widget.TabView;
import com.obnonex.widget.DownMenuView;
import com.obnonex.widget.localbean.MenuItemBean;
import com.obnonex.widget.menuadapter.MenuAdapter;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Route(path = "/mgCoupon/MycouponPage")
public class MyCouponActivity extends ToolbarNewActivity implements CouponContract.CouponTypeView {

    /**
     * Layout modes that getCouponType returns and handleTabView switches on; only their equality
     * matters.
     */
    public static final int NO_TAB_COUPON_TYPE = 1;
    public static final int TWO_TAB_COUPON_TYPE = 2;
    public static final int FOUR_TAB_COUPON_TYPE = 3;
    @Inject
    @Named("CouponTypeView")
    CouponContract.CouponPresenter couponListPresenter;
    @BindView(R2.id.mCouponUseInfo)
    TextView mCouponUseInfo;
    @BindView(R2.id.mDownMenuView)
    DownMenuView mDownMenuView;
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.ll_tab_favourable_layout)
    LinearLayout llTabFavourableLayout;
    @BindView(R2.id.tabView)
    TabView tabView;
    @BindView(R2.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R2.id.fl_no_tab_favourable_layout)
    FrameLayout llNoTabFavourableLayout;
    @BindView(R2.id.fl_net_error)
    FrameLayout flNetError;
    /**
     * Starts equal to the title literal that getCouponType maps to the two-tab mode, and is
     * overwritten with the title of each menu entry the user picks.
     */
    String curCouponType = "我的优惠券";
    /**
     * Flipped on every replaceIcon call. setUpToolbar calls replaceIcon once through initMenu, so
     * from then on true means the last toggle ran startAnim.
     */
    private boolean isDownTriangle = true;
    private List<CouponListFragment> fragments = new ArrayList<>();
    private List<MenuItemBean> menuItemBeans = new ArrayList<>();
    private MenuAdapter mMenuAdapter;
    /**
     * tabStatus values for the four-tab mode, one per page and matched by index to fourTitles, so
     * page 0 "未使用" gets tabStatus 1.
     */
    private Integer[] fourCouponParamArr = new Integer[]{1, 4, 2, 3};
    /**
     * tabStatus values for the two-tab mode, matched by index to twoTitles: page 0 gets 9 and page
     * 1 gets 1.
     */
    private Integer[] twoTabCouponParamArr = new Integer[]{9, 1};
    /**
     * Read with the same index as menuItemBeans, so a selected menu position must be below seven;
     * the null at index 0 marks the code-less case that initHasTabView checks for.
     */
    private String[] itemCodes = new String[]{null, "GOODS", "PRESERVE", "SERVICE", "ENJOY", "DEALER", "MORE"}; //0->平台优惠券
    /**
     * Last menu index rendered; showSuccessCouponType reuses it so a reload keeps the selection.
     */
    int curPosition;
    public int curCouponFlag = TWO_TAB_COUPON_TYPE;
    private String[] fourTitles = new String[]{"未使用", "已过期", "已使用", "已退券"};
    private String[] twoTitles = new String[]{"平台优惠券", "店铺优惠券"};
    private CouponFragmentPagerAdapter couponFragmentPagerAdapter;

    @Override
    protected void injectComponent() {
        // Fills couponListPresenter, which setUpData, the click handlers and the event handler all
        // call, so it must run before any of them.
        DaggerCouponListComponent.builder()
                .activityComponent(getActivityComponent())
                .couponModule(new CouponModule(this, new CouponDatamanager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.coupon_activity_my_coupon_list;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.fl_no_tab_favourable_layout;
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void setUpData() {
        // The reply arrives later through showSuccessCouponType or showFailedCouponType.
        couponListPresenter.getCouponTypeAndCount();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(getString(R.string.coupon_my_coupon_title));
        mToolBarRight.setVisibility(View.VISIBLE);
        mToolBarRight.setText(getString(R.string.coupon_my_coupon_subtitle));
        // If the last toggle ran startAnim, replaceIcon first runs endAnim and resets the icon,
        // and only then opens the coupon center page.
        RxUtils.clicks(rightPress, o -> {
            if (isDownTriangle) {
                replaceIcon();
            }
            RouterManager.navigation("/mgCoupon/CouponCenterPage");
        });
        mToolBarRight.setTextColor(getResources().getColor(R.color.black));
        mToolBarTitle.setOnClickListener(view -> {
            replaceIcon();
        });
        // Registers the menu listener and makes the first replaceIcon call, which sets the down
        // triangle.
        initMenu();
    }

    /**
     *
     * @param view   使用说明点击事件
     */
    @OnClick(R2.id.mCouponUseInfo)
    public void onViewClicked(View view) {
        couponListPresenter.gotoCouponDescription();
    }

    /**
     * 每次新建 Fragment，不复用
     */
    private CouponListFragment addFragment(int tabStatus, String couponTypeCode, int platform) {
        // Appends to the shared fragments list, so the two-tab and four-tab paths clear that list
        // before calling it; the Bundle keys are the ones the fragment receives as arguments.
        CouponListFragment couponListFragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabStatus", tabStatus);
        bundle.putString("couponTypeCode", couponTypeCode);
        bundle.putInt("platform", platform);
        couponListFragment.setArguments(bundle);
        this.fragments.add(couponListFragment);
        return couponListFragment;
    }

    /**
     * Also updates curCouponFlag through getCouponType. For example, an entry titled with neither
     * literal selects FOUR_TAB_COUPON_TYPE and gives four pages with tabStatus 1, 4, 2 and 3.
     */
    final void handleTabView(int position) {
        int couponType = getCouponType(position);
        switch (couponType) {
            case NO_TAB_COUPON_TYPE:
                llTabFavourableLayout.setVisibility(View.GONE);
                llNoTabFavourableLayout.setVisibility(View.VISIBLE);
                initNoTabView(itemCodes[position]);
                break;
            case TWO_TAB_COUPON_TYPE:
                llTabFavourableLayout.setVisibility(View.VISIBLE);
                llNoTabFavourableLayout.setVisibility(View.GONE);
                initHasTabView(itemCodes[position], twoTabCouponParamArr, twoTitles);
                break;
            case FOUR_TAB_COUPON_TYPE:
                llTabFavourableLayout.setVisibility(View.VISIBLE);
                llNoTabFavourableLayout.setVisibility(View.GONE);
                initHasTabView(itemCodes[position], fourCouponParamArr, fourTitles);
                break;
        }
    }

    /**
     * 获得优惠券类型
     *
     * @param position 选中菜单索引
     * @return 优惠券分类
     */
    private int getCouponType(int position) {
        // The mode depends only on the title text: one literal means no tabs, the other means two
        // tabs, and any other title means four tabs.
        if ("欢享券".equals(menuItemBeans.get(position).getCouponTitle())) {
            curCouponFlag = NO_TAB_COUPON_TYPE;
        } else if ("我的优惠券".equals(menuItemBeans.get(position).getCouponTitle())) {
            curCouponFlag = TWO_TAB_COUPON_TYPE;
        } else {
            curCouponFlag = FOUR_TAB_COUPON_TYPE;
        }
        return curCouponFlag;
    }

    private void initNoTabView(String couponTypeCode) {
        // Uses tabStatus 9 and platform 0; replace swaps out any list left in the frame by an
        // earlier no-tab render.
        CouponListFragment couponListFragment = addFragment(9, couponTypeCode, 0);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_no_tab_favourable_layout, couponListFragment).commitAllowingStateLoss();
    }

    private void initHasTabView(String couponTypeCode, Integer[] arr, String[] titles) {
        // Clearing the list and notifying the old adapter before the new one is built lets the
        // pager drop the pages of the previous render.
        fragments.clear();
        if (couponFragmentPagerAdapter != null) {
            couponFragmentPagerAdapter.notifyDataSetChanged();
        }
        for (int i = 0; i < arr.length; i++) {
            // 平台券（无类型码）的第一类及经销商券按平台方式加载
            if (couponTypeCode == null && arr[i] == 1) {
                addFragment(arr[i], couponTypeCode, 1);
            } else if ("DEALER".equals(couponTypeCode)) {
                addFragment(arr[i], couponTypeCode, 1);
            } else {
                addFragment(arr[i], couponTypeCode, 0);
            }
        }
        couponFragmentPagerAdapter = new CouponFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(couponFragmentPagerAdapter);
        // An offscreen limit equal to the page count keeps every page alive, so switching tabs
        // does not rebuild lists.
        mViewPager.setOffscreenPageLimit(arr.length);
        mViewPager.setCurrentItem(0);
        tabView.initPageTitle(this, titles);
        // Tab clicks move the pager and page swipes check the tab, so the two stay in step both
        // ways.
        tabView.setOnTabSelectListener(position -> {
            mViewPager.setCurrentItem(position);
        });
        // The listeners are removed first because this method runs on every render and would
        // otherwise add one listener per run.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabView.setCurrentTabChecked(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initMenu() {
        // The order matters: curPosition is saved and the view rebuilt, then the selection flags
        // and title change, and replaceIcon then turns the triangle back.
        mDownMenuView.setOnItemSelectListener((adapter, position) -> {
            curPosition = position;
            handleTabView(position);
            selectCoupon(position);
            curCouponType = menuItemBeans.get(position).getCouponTitle();
            mToolBarTitle.setText(curCouponType);
            replaceIcon();
        });
        replaceIcon();
    }

    /**
     * Both branches set the same 5dp padding and bounds and differ only in the drawable and in
     * calling endAnim or startAnim; the flag flips afterwards, so the next call takes the other
     * branch.
     */
    final void replaceIcon() {
        if (isDownTriangle) {
            Drawable drawable = getResources().getDrawable(R.drawable.coupon_down_triangle);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mToolBarTitle.setCompoundDrawablePadding(UIUtils.dp2px(this, 5.0F));
            mToolBarTitle.setCompoundDrawables(null, null, drawable, null);
            mDownMenuView.endAnim();
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.coupon_up_triangle);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mToolBarTitle.setCompoundDrawablePadding(UIUtils.dp2px(this, 5.0F));
            mToolBarTitle.setCompoundDrawables(null, null, drawable, null);
            mDownMenuView.startAnim();
        }
        isDownTriangle = !isDownTriangle;
    }

    @Override
    public void showSuccessCouponType(List<MenuItemBean> menuItemBeans) {
        showContent();
        // The list reference is replaced rather than copied; the items' selection flags stay as
        // the new data gives them, because only the menu listener calls selectCoupon.
        this.menuItemBeans = menuItemBeans;
        mMenuAdapter = new MenuAdapter(R.layout.gv_item_menu, this.menuItemBeans, this);
        mDownMenuView.setAdapter(mMenuAdapter);
        // Re-renders the last chosen menu entry, so a reload keeps the user's selection.
        // A position past the end of the new list falls back to the first entry.
        if (curPosition >= this.menuItemBeans.size()) {
            curPosition = 0;
        }
        // With an empty list nothing is rendered, since handleTabView would index into it.
        if (!this.menuItemBeans.isEmpty()) {
            handleTabView(curPosition);
        }
    }

    @Override
    public void showFailedCouponType(String retCode, String msg) {
        // A failed category load only shows the message; the content area is not changed.
        showShortToast(msg);
    }

    @Override
    public MyCouponActivity getActivity() {
        // Gives the presenter this screen through the view contract.
        return this;
    }

    public void selectCoupon(int position) {
        // Marks only the item at position as selected, then refreshes the menu; mMenuAdapter is
        // first created in showSuccessCouponType.
        for (int i = 0; i < menuItemBeans.size(); i++) {
            if (i == position) {
                menuItemBeans.get(i).setSelect(true);
            } else {
                menuItemBeans.get(i).setSelect(false);
            }
        }
        mMenuAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a presenter that was never injected.
        if (couponListPresenter != null) {
            couponListPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent event) {
        // One code reloads the categories, and the other two both open the main page; any other
        // code is ignored.
        if (393216 == event.getCode()) {
            couponListPresenter.getCouponTypeAndCount();
        } else if (196608 == event.getCode()) {
            RouterManager.navigation("/mgMain/MainPage");
        } else if (131072 == event.getCode()) {
            RouterManager.navigation("/mgMain/MainPage");
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retrying simply repeats the category fetch that setUpData starts.
        return view -> {
            couponListPresenter.getCouponTypeAndCount();
        };
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts in to event-bus delivery, which is how onEventBusMessageEvent
        // receives messages.
        return true;
    }

    @Override
    public void netError() {
        // The retry view appears only when the device reports no connection; otherwise a network
        // error changes nothing on screen.
        if (!NetworkUtils.isConnected()) {
            showRetry();
        }
    }
}
