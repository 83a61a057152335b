/*
 * Full-screen image gallery with a large swipeable pager above a five-column thumbnail grid, both
 * backed by the same item list. showGallery puts the list and start index into a Bundle under
 * "serializable" and "int_position" and navigates by route. setUpData reads those keys back and
 * builds the pager first, then the grid. A thumbnail tap moves the pager, and each page change
 * moves the grid's highlight, so the two views stay in step. The lifecycle overrides wrap the base
 * calls with NBS instrumentation calls.
 */
package com.obnonex.carcontrol.carsecurity.activity.carsecuritygallery;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.activity.BaseCarControlToolbarActivity;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.carsecurity.adapter.CarGalleryAdapter;
import com.welreria.mgbase.util.RouterManager;

import java.util.ArrayList;

@Route(path = "/mgCarControl/carinfo/CarSecurityGalleryActivity")
public class CarSecurityGalleryActivity extends BaseCarControlToolbarActivity {
    public NBSTraceUnit _nbs_trace;

    @BindView(6651)
    RecyclerView rvGallery;
    @BindView(7340)
    ViewPager vpGallery;

    /**
     * Read from the launching intent; if it is missing, neither view gets an adapter and the
     * screen stays empty.
     */
    ArrayList<CarGalleryAdapter.GalleryItem> dataList;
    CarGalleryAdapter carGalleryAdapter;
    /**
     * Start index from the intent, defaulting to 0; it sets both the first pager page and the
     * grid's initial highlight.
     */
    private int curSelectedPosition;

    public CarSecurityGalleryActivity() {
        super();
    }

    public static void showGallery(Context context,
                                   ArrayList<CarGalleryAdapter.GalleryItem> list,
                                   final int selectePosition) {
        // Fails fast instead of launching a gallery that cannot show its start item. With a
        // three-item list, position 3 or -1 throws IllegalArgumentException. The context is only
        // checked for null and is not passed to the router.
        if (context != null && list != null) {
            if (selectePosition >= 0 && selectePosition < list.size()) {
                Bundle bundle = new Bundle();
                // These two keys must match the ones read in setUpData, or the gallery opens empty
                // or at item 0.
                bundle.putSerializable("serializable", list);
                bundle.putInt("int_position", selectePosition);
                RouterManager.navigation("/mgCarControl/carinfo/CarSecurityGalleryActivity",
                        bundle);
            } else {
                throw new IllegalArgumentException("selectePosition=" + selectePosition + " is " +
                        "illegalArgument");
            }
        } else {
            throw new IllegalArgumentException("context == null || list == null");
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_carseucrity_gallery;
    }

    @Override
    public BaseCarControlPresenter getPresenter() {
        // The gallery has no presenter; all its state lives in this activity.
        return null;
    }

    @Override
    protected void setUpView() {
    }

    @Override
    protected void setUpData() {
        // Unchecked cast of the serialized list; a list stored under this key by anything other
        // than showGallery must hold GalleryItem elements.
        dataList = (ArrayList<CarGalleryAdapter.GalleryItem>) getIntent().getSerializableExtra("serializable");
        curSelectedPosition = getIntent().getIntExtra("int_position", 0);
        if (dataList == null) {
            return;
        }
        // The pager is built before the grid, so its setCurrentItem runs while carGalleryAdapter
        // is still null; the grid's first highlight therefore comes from its constructor argument.
        initViewPager();
        initCarGallery();
    }

    @Override
    protected void initToolbar() {
        // Empty title and dark toolbar so nothing competes with the images; the close icon takes
        // the navigation slot.
        mToolBarTitle.setText(null);
        mToolBarTitle.setTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(0xFF1A1A1A);
        mToolbar.setNavigationIcon(R.drawable.carcontrol_ic_gallery_close);
    }

    @Override
    protected void setStatusBar() {
        // Both branches set the same dark status bar color to match the dark toolbar.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarColorInt(0xFF1E1E1E)
                    .fitsSystemWindows(true)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        } else {
            //修改 状态栏颜色
            ImmersionBar.with(this)
                    .statusBarColorInt(0xFF1E1E1E)
                    .fitsSystemWindows(true)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        }
    }

    private void initCarGallery() {
        // The span count 5 is passed again to SpaceItemDecoration; the two values must stay equal
        // or the spacing will not line up with the columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        rvGallery.setLayoutManager(layoutManager);
        rvGallery.addItemDecoration(new CarGalleryAdapter.SpaceItemDecoration(SizeUtils.dp2px(7),
                5));
        carGalleryAdapter = new CarGalleryAdapter(this, dataList, true, curSelectedPosition);
        rvGallery.setAdapter(carGalleryAdapter);


        // Only the pager is moved here; its smooth scroll then fires onPageSelected, which updates
        // the grid highlight, so the highlight is not set twice.
        carGalleryAdapter.setOnItemClickListener((view, position, epsvalue) -> {
            if (vpGallery != null) {
                vpGallery.setCurrentItem(position, true);
            }
        });
    }

    private void initViewPager() {
        // Gap between full-size pages while swiping.
        vpGallery.setPageMargin(SizeUtils.dp2px(15));
        vpGallery.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return dataList == null ? 0 : dataList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its inflated root view, as returned by
                // instantiateItem.
                return view == object;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position,
                                    @NonNull Object object) {
                // Besides detaching the page, the bitmap is cleared through the PhotoView kept in
                // the tag, so the PhotoView of an off-screen page no longer holds a decoded image.
                container.removeView((View) object);
                Object tag = ((View) object).getTag();
                if (tag != null && tag instanceof PhotoView) {
                    ((PhotoView) tag).setImageBitmap(null);
                }
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Inflates one page, starts the Glide load of the item's URL into its PhotoView,
                // and stores the PhotoView as the root's tag so destroyItem can reach it without a
                // view lookup.
                View mImage = LayoutInflater.from(CarSecurityGalleryActivity.this).inflate(R.layout.carcontrol__view_base_image_show,
                        container, false);
                PhotoView photoView = mImage.findViewById(R.id.photo_view);
                Glide.with(CarSecurityGalleryActivity.this.mContext).load(
                        dataList.get(position).getIconURL()).into(photoView);
                container.addView(mImage, 0);
                mImage.setTag(photoView);
                return mImage;
            }
        });
        vpGallery.addOnPageChangeListener(onPageChangeListener);
        // The listener is added before this call, and onPageSelected guards against the grid
        // adapter not existing yet.
        vpGallery.setCurrentItem(this.curSelectedPosition);
    }

    private final ViewPager.OnPageChangeListener onPageChangeListener =
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Null until initCarGallery runs, which is after the pager's initial
                    // setCurrentItem.
                    if (carGalleryAdapter != null) {
                        carGalleryAdapter.setSelectPosition(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in setStatusBar for this activity.
        ImmersionBar.with(this).destroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class setup falls inside the measured
        // span, which closes right after it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onStart() {
        // Start and stop are reported to the NBS state monitor around the base calls, in step with
        // onStop below.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onResume() {
        // The resume span begins before and ends after the base onResume, so only its own work is
        // timed.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    protected void onRestart() {
        // Same begin and end bracketing as onResume, applied to a restart.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
