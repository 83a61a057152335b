/*
 * Full-screen preview of guard snapshots. The caller passes a list of image URLs and a start index
 * through ARouter. The screen shows them in a banner that turns every five seconds. A long press
 * opens a popup with one option. Clicking it passes the save directory and the full URL list to
 * the presenter, which checks permissions and saves the images.
 */
package com.obnonex.carcontrol.guard.activity.previewimg;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.R2;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.obnonex.carcontrol.guard.GIOTrackGuardUtils;
import com.obnonex.carcontrol.guard.widget.SnapshotPreviewBanner;
import com.obnonex.common.manager.GlideManager;
import com.welreria.mgbase.widget.InsertSelectPopupWindow;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.BannerViewPager;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

@Route(path = "/mgCarControl/guard/GuardSnapshotPreviewActivtity")
public class GuardSnapshotPreviewActivtity extends GuardSnapshotPreviewContract.View {

    @Inject
    protected GuardSnapshotPreviewContract.Presenter mPresenter;
    @BindView(R2.id.banner)
    SnapshotPreviewBanner banner;
    /**
     * Filled only by ARouter.inject in setUpData; the banner and the page limit read its size, so
     * the caller must pass a non-null list.
     */
    @Autowired(name = "key_image_url_list")
    ArrayList<String> mImageUrlList;
    /**
     * Page shown first; an int, so it stays 0 when the caller omits it.
     */
    @Autowired(name = "key_image_index")
    int mCurrentIndex;
    //将图片保存到手机的DCIM目录下,在该目录下新建一个saic的目录
    private final String saicPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "saic" + File.separator;
    /**
     * Set in setUpData to the image folder under saicPath; the presenter writes the copies here.
     */
    private File appDir;//应用程序保存图片的目录
    /**
     * Kept so a later long press can dismiss the popup already showing before it builds a new one.
     */
    private InsertSelectPopupWindow popupWindow;

    @Autowired
    long alertTime;

    @Override
    public BaseCarControlPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this).reset()//重置所有设置
                .statusBarColor(android.R.color.black)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)//使用该属性必须指定状态栏的颜色
                .keyboardEnable(false)
                .init();
    }

    @Override
    public void injectComponent(CarControlComponent mCarControlComponent) {
        mCarControlComponent.inject(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_guard_snapshot_preview;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Must run before the fields above are read, or mImageUrlList is still null and
        // mCurrentIndex is still 0.
        ARouter.getInstance().inject(this);
        //创建一个保存图片的目录
        appDir = new File(saicPath, "image");
        //如果不存在就创建该目录
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        BannerViewPager viewPager = banner.getViewPager();
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object url, ImageView imageView) {
                // Both the placeholder and the error image are snapshot_default, so a failed load
                // shows the same image as one still loading.
                GlideManager.get(mContext).load(url)
                        .errorRes(R.mipmap.snapshot_default).placeRes(R.mipmap.snapshot_default).into(imageView);
            }
        }).setIndicatorGravity(6).update(mImageUrlList);
        //设置轮播时间
        banner.setDelayTime(5000);
        banner.start();
        //长按图片弹出保存对话框
        banner.setOnBannerLongListener((data) -> {
            showSaveDialog();
        });
        //不裁剪子View
        viewPager.setClipChildren(false);
        viewPager.setCurrentItem(mCurrentIndex);
        // Keeps pages on each side alive up to the list size; with four snapshots, none of them is
        // rebuilt when the user swipes.
        viewPager.setOffscreenPageLimit(mImageUrlList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 保存到相册
     */
    final void showSaveDialog() {
        // The popup has only one entry, so any click means save.
        ArrayList<String> list = new ArrayList<>();
        list.clear();
        list.add("保存到相册");
        // Dismissing first stops two popups from stacking when the user long-presses again.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = new InsertSelectPopupWindow.Builder(mContext)
                .setTitle("提示")
                .setData(list)
                .setOnItemClickListener((adapter, view, position) -> {
                    GIOTrackGuardUtils.getInstance().gioSenderEvent("click_sentrymode_snapshot_download", "点击-哨兵模式-哨兵快照-保存到手机");
                    popupWindow.dismiss();
                    // Hands over the whole list, not just the page in view, so every snapshot is
                    // saved.
                    mPresenter.applyPermissions(appDir, mImageUrlList);//判断权限
                })
                .create();
        // Anchored to the activity's root content view.
        popupWindow.showPopupWindow(findViewById(android.R.id.content));
    }

    @Override
    public void onDestroy() {
        // The ImmersionBar state and the banner are released before super.onDestroy; banner is
        // null-checked in case binding never happened.
        ImmersionBar.with(this).destroy();
        if (banner != null) {
            banner.releaseBanner();
        }
        super.onDestroy();
    }
}
