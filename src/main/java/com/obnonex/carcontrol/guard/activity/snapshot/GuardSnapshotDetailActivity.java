/*
 * Shows one guard snapshot as four images in a looping banner, with four selector icons (top,
 * right, bottom, left) kept in step with the page on screen. setUpData fills the routed extras,
 * parses alertTime into createDate and asks the presenter for the detail. The presenter answers
 * through onGetSnapshotDetailSuccess, which stores the list and builds the banner. Opening the
 * preview from a banner click, and saving from the download button, both happen only when
 * createDate passes InternalUtils.isLatestWeek. The lifecycle overrides at the end wrap the
 * superclass calls with tracing and state-monitor calls.
 */
package com.obnonex.carcontrol.guard.activity.snapshot;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.R2;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.obnonex.carcontrol.guard.GIOTrackGuardUtils;
import com.obnonex.carcontrol.guard.InternalUtils;
import com.obnonex.carcontrol.guard.bean.SnapshotGuardItem;
import com.obnonex.common.manager.GlideManager;
import com.welreria.mgbase.util.RouterManager;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.BannerViewPager;

import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/mgCarControl/guard/GuardSnapshotDetailActivity")
public class GuardSnapshotDetailActivity extends GuardSnapshotDetailContract.View {
    public NBSTraceUnit _nbs_trace;


    @BindView(R2.id.banner)
    Banner banner;
    @BindView(R2.id.iv_top)
    ImageView ivTop;

    @Inject
    protected GuardSnapshotDetailContract.Presenter mPresenter;

    @Autowired
    String image;
    @Autowired
    String alertTime;
    /**
     * Stays 0 when alertTime is empty, otherwise holds alertTime parsed as a long; it is the value
     * checked by InternalUtils.isLatestWeek for both preview and download.
     */
    long createDate = 0L;

    private File appDir;
    /**
     * Resolves to the external storage DCIM directory plus a "saic" subdirectory; appDir is its
     * "image" child, which the presenter creates before saving.
     */
    private final String saicPath = Environment.getExternalStorageDirectory() + File.separator
            + Environment.DIRECTORY_DCIM + File.separator + "saic" + File.separator;

    /**
     * Starts empty, so a download click before any data arrives reaches the presenter's empty-list
     * check and its toast.
     */
    private List<SnapshotGuardItem> dataList = new ArrayList<>();

    /**
     * Index into imageViewArray of the selector now marked selected; 0 matches ivTop being
     * selected in initBanner.
     */
    int previousPosition = 0;
    /**
     * Entry i is the selector icon for real banner page i, so onPageSelected can map a page
     * straight to its icon.
     */
    int[] imageViewArray = {R.id.iv_top, R.id.iv_right, R.id.iv_bottom, R.id.iv_left};


    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_guard_snapshot_detail;
    }

    @Override
    protected void setUpView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.carcontrol_white)
                .init();
    }

    @Override
    protected void setUpListener() {

    }

    @Override
    protected void setUpData() {
        super.setUpData();

        // Must run before alertTime and image are read below, because it is what fills these
        // routed fields.
        ARouter.getInstance().inject(this);


        appDir = new File(saicPath, "image");
        if (!TextUtils.isEmpty(alertTime)){
            // Long.parseLong throws NumberFormatException if alertTime is not a decimal number.
            createDate = Long.parseLong(alertTime);
        }
        // The presenter shown builds four items from this URL and calls onGetSnapshotDetailSuccess
        // before this returns.
        mPresenter.getSnapshotDetail(image);
    }

    @Override
    void onGetSnapshotDetailSuccess(List<SnapshotGuardItem> guardItemList) {
        // On a null or empty result the banner is never set up and dataList keeps its previous
        // contents.
        if (guardItemList == null || guardItemList.isEmpty()) {
            return;
        }
        this.dataList = guardItemList;
        initBanner(this.dataList);
    }

    /**
     * 初始化banner
     */
    private void initBanner(List<SnapshotGuardItem> snapshotGuardItems) {
        BannerViewPager viewPager = banner.getViewPager();
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                GlideManager.get(context)
                        .load((String) path)
                        .override(630,352)
                        .centerCrop()
                        .error(R.drawable.carcontrol_icon_main_remote_order_banner_default)
                        .into(imageView);
            }
        });
        viewPager.setClipChildren(false);

        // An offscreen limit equal to the item count keeps every page loaded, so swiping between
        // the four angles does not reload images.
        viewPager.setOffscreenPageLimit(snapshotGuardItems.size());
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        // The list is non-empty here, so transformToList returns a list rather than null; it holds
        // one image path per item, in order.
        List<String> imageList = mPresenter.transformToList(snapshotGuardItems, new Function<SnapshotGuardItem, String>() {
            @Override
            public String apply(SnapshotGuardItem guardItem) {
                return guardItem.getImagePath();
            }
        });
        banner.update(imageList);
        //设置轮播时间
        banner.setDelayTime(5000);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Unlike the download button, an out-of-window click gives no toast and simply
                // does nothing.
                if (!InternalUtils.isLatestWeek(createDate)) {
                    return;
                }

                Bundle bundle = new Bundle();
                // The cast holds because transformToList builds an ArrayList.
                bundle.putStringArrayList("key_image_url_list", (ArrayList<String>)imageList);
                bundle.putLong("alertTime",createDate);
                // The index is sent one higher than the click position, so a click on the first
                // page sends 1.
                bundle.putInt("key_image_index", position + 1);
                RouterManager.navigation("/mgCarControl/guard/GuardSnapshotPreviewActivtity", bundle);
            }
        });
        // Matches previousPosition 0, so the top icon is marked before any page change arrives.
        ivTop.setSelected(true);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // the looping banner shifts its pages by one
                int realPosition = (position - 1 + snapshotGuardItems.size()) % snapshotGuardItems.size();
                // The old icon is cleared before the new one is set, so when both indexes are
                // equal the icon stays selected.
                findViewById(imageViewArray[previousPosition]).setSelected(false);
                findViewById(imageViewArray[realPosition]).setSelected(true);
                previousPosition = realPosition;
            }
        });
    }

    @OnClick({R2.id.iv_back, R2.id.iv_download, R2.id.iv_top, R2.id.iv_right, R2.id.iv_bottom, R2.id.iv_left})
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (view.getId() == R.id.iv_download) {
            // The analytics event is sent before the age check, so it is recorded even when the
            // save is then refused.
            GIOTrackGuardUtils.getInstance().gioSenderEvent("click_sentrymode_snapshot_download", "点击-哨兵模式-哨兵快照-保存到手机");
            if (!InternalUtils.isLatestWeek(createDate)) {
                showToast(getResources().getString(R.string.carcontrol_guard_snapshot_detail_be_overdue));
                return;
            }
            // The presenter rejects an empty list, asks for storage permission and saves each
            // image into appDir.
            mPresenter.applyPermissions(appDir, dataList);
        } else if (view.getId() == R.id.iv_top) {
            // Pager positions are shifted by one by the looping banner, so 1 through 4 select real
            // pages 0 through 3; onPageSelected then moves the selected icon.
            setCheckEnabled(1);
        } else if (view.getId() == R.id.iv_right) {
            setCheckEnabled(2);
        } else if (view.getId() == R.id.iv_bottom) {
            setCheckEnabled(3);
        } else if (view.getId() == R.id.iv_left) {
            setCheckEnabled(4);
        }
    }

    private void setCheckEnabled(int index){
        banner.getViewPager().setCurrentItem(index);
    }


    @Override
    public BaseCarControlPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void injectComponent(CarControlComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onDestroy() {
        // The immersion bar and the banner are released before super.onDestroy; the null check
        // covers a banner that was never bound.
        ImmersionBar.with(this).destroy();
        if (banner != null) {
            banner.releaseBanner();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the superclass setup falls inside the
        // traced span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
