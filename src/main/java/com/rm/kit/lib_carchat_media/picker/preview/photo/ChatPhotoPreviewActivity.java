/*
 * Pages through photos and, depending on the injected "From" value, lets the user toggle a
 * selection, delete photos, or only browse. setUpView reads the intent extras, adds a footer
 * strategy outside QR-scan mode and fills allPhotos from the intent or an async loader. setView
 * then binds the pager, and updateSelect refreshes the counter or selection badge on every page
 * change. mSelectedPhotos holds the selection in order, so its order sets the badge numbers.
 * done() returns it as JSON. In mode 3, finish() also returns the photos that are left.
 */
package com.rm.kit.lib_carchat_media.picker.preview.photo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.adapter.PreviewImagePagerAdapter;
import com.rm.kit.lib_carchat_media.picker.base.LibMediaBaseActivity;
import com.rm.kit.lib_carchat_media.picker.data.LoaderMedia;
import com.rm.kit.lib_carchat_media.picker.data.strategy.LoaderPhotoStrategy;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.factory.PickStrategyFactory;
import com.rm.kit.lib_carchat_media.picker.preview.photo.strategy.PhotoPreviewStrategy;
import com.rm.kit.lib_carchat_media.picker.view.HackyViewPager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Route(path = "/rm_widget_media/album/preview")
public class ChatPhotoPreviewActivity extends LibMediaBaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Result codes for done(); back press and the QR "完成" button both use RESULT_UPDATE_CODE.
     */
    public static final int RESULT_SEND_CODE = 1991;
    public static final int RESULT_UPDATE_CODE = 1990;

    /**
     * Filled by ARouter.inject from the "From" extra; 1, 3 and 4 pick their own branches in
     * setUpView, and any other value loads photos from the device.
     */
    @Autowired(name = "From")
    public int from; //来自哪里

    /**
     * Selection limit, read from "FROM_KEY_PICK_MAX" with a default of 10; the select toggle
     * refuses to add once the selection has this many items.
     */
    public int max;

    //是否是二维码扫描，若是二维码扫描，预览的图片只是一个，只有取消/完成按钮
    private boolean mIsQrScan;

    //布局
    private View mDecorView;

    private View mLTop;

    private View mLBottom;

    private TextView mTvSelect;

    HackyViewPager mViewpager;

    private PreviewImagePagerAdapter mAdapter;

    /**
     * The adapter wraps this same list, so a removal followed by notifyDataSetChanged shows up in
     * the pager.
     */
    ArrayList<Media> allPhotos = new ArrayList<>();

    /**
     * The position in this list plus one is the number drawn on the badge.
     */
    ArrayList<Media> mSelectedPhotos = new ArrayList<>(10);

    PhotoPreviewStrategy strategy;

    private TextView tvTitle;

    private boolean isOriginal=false;

    @Override
    protected void setStatusBar() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarDarkFont(true);
        } else {
            mImmersionBar.statusBarDarkFont(true, 0.2f);
        }
        mImmersionBar.statusBarColor(android.R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.lib_carchat_media_activity_preview;
    }

    private void displayCutout() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void setUpView() {
        // Must run before anything reads from, because both the strategy choice and the branch
        // below depend on it.
        ARouter.getInstance().inject(this);
        max = getIntent().getIntExtra("FROM_KEY_PICK_MAX", 10);

        mDecorView = getWindow().getDecorView();
        mLTop = findViewById(R.id.l_top);
        mLBottom = findViewById(R.id.l_bottom);
        mTvSelect = findViewById(R.id.tv_select);
        mViewpager = findViewById(R.id.viewpager);
        mIsQrScan = getIntent().getBooleanExtra("mIsQrScan", false);

        isOriginal=getIntent().getBooleanExtra("mIsOriginal", false);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        TextView tvComplete = findViewById(R.id.tv_right);
        View lSelect = findViewById(R.id.l_select);
        // QR-scan mode leaves strategy null, so setButtonStyle and the strategy step in
        // updateSelect do nothing.
        if (mIsQrScan) {
            View footer = findViewById(R.id.footer);
            footer.setVisibility(View.GONE);
            lSelect.setVisibility(View.GONE);
            tvComplete.setVisibility(View.VISIBLE);
            tvComplete.setText("完成");
            tvComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    done(RESULT_UPDATE_CODE);
                }
            });
        } else {
            //获取相应的页面
            strategy = PickStrategyFactory.createPhotoPreviewStrategy(from, max);

            FrameLayout footer = findViewById(R.id.footer);
            // Inflated with attachToRoot false and then added by hand, so the footer's own layout
            // params are used.
            View footerView = getLayoutInflater().inflate(strategy.getLayout(), footer, false);
            footer.addView(footerView);
            strategy.initView(this, footerView);

            lSelect.setVisibility(View.VISIBLE);
            lSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // contains and remove use Media.equals. Example with max 10 and ten photos
                    // selected: tapping an unselected page shows the toast and changes nothing.
                    // Tapping a selected page removes that photo and moves every later badge down
                    // by one.
                    if (mSelectedPhotos.contains(allPhotos.get(mViewpager.getCurrentItem()))) {
                        //当前已经选中
                        mSelectedPhotos.remove(allPhotos.get(mViewpager.getCurrentItem()));
                    } else {
                        //未选中，重新添加
                        //最多添加多少个
                        if (mSelectedPhotos.size() < max) {
                            mSelectedPhotos.add(allPhotos.get(mViewpager.getCurrentItem()));
                        } else {
                            //提示选择的最大值
                            Toast.makeText(v.getContext(), "最多选择" + max + "个", Toast.LENGTH_SHORT).show();
                        }
                    }
                    //刷新数据
                    updateSelect();
                    setButtonStyle();
                }
            });
        }

        // The selection arrives as a JSON string and is restored before any branch, so the first
        // updateSelect can already draw badges.
        mSelectedPhotos.addAll((Collection<Media>)new Gson().fromJson(getIntent().getStringExtra("selectedMedias"),
                new TypeToken<ArrayList<Media>>() {
                }.getType()));
        // No setCurrentPage here, so the pager opens on page 0.
        if (from == 1) { //来自选择的媒体
            allPhotos.addAll(getIntent().getParcelableArrayListExtra("allPhotos"));
            setView();
            updateSelect();
        } else if (from == 3) {
            mViewpager.setNoScroll(false);
            tvTitle = findViewById(R.id.tv_title);
            View footer = findViewById(R.id.footer);
            footer.setVisibility(View.GONE);
            lSelect.setVisibility(View.GONE);
            tvComplete.setVisibility(View.VISIBLE);
            tvComplete.setText("删除");
            ArrayList<Media> tmpAllPhotos = getIntent().getParcelableArrayListExtra("allPhotos");
            if (tmpAllPhotos != null && !tmpAllPhotos.isEmpty()) {
                allPhotos.addAll(tmpAllPhotos);
            }
            setView();
            setCurrentPage();
            tvComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除当前的对象
                    allPhotos.remove(mViewpager.getCurrentItem());
                    mAdapter.notifyDataSetChanged();
                    if (allPhotos.size() == 0) {
                        finish();
                    } else {
                        updateSelect();
                    }
                }
            });
        }else if (from == 4) {
            mViewpager.setNoScroll(false);
            tvTitle = findViewById(R.id.tv_title);
            View footer = findViewById(R.id.footer);
            footer.setVisibility(View.GONE);
            lSelect.setVisibility(View.GONE);
            tvComplete.setVisibility(View.GONE);
            ArrayList<Media> tmpAllPhotos = getIntent().getParcelableArrayListExtra("allPhotos");
            if (tmpAllPhotos != null && !tmpAllPhotos.isEmpty()) {
                allPhotos.addAll(tmpAllPhotos);
            }
            setView();
            setCurrentPage();

        } else {
            // Loads device photos asynchronously with loader id 1. setCurrentPage is skipped for
            // an empty result because updateSelect would read allPhotos.get(0).
            getLoaderManager().initLoader(1, null, new LoaderMedia(new LoaderPhotoStrategy(), this, new LoaderMedia.LoaderCallback() {
                @Override
                public void pickDone(List<Media> list) {
                    allPhotos.addAll(list);
                    setView();
                    if (!allPhotos.isEmpty()) {
                        setCurrentPage();
                    }
                    //设置按钮的样式
                    setButtonStyle();
                }
            }));
        }

        //监听全屏的变化
        mDecorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                //判断是否全屏
                if (isFullScreen()) {
                    hideBar();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(Color.parseColor("#33000000"));
                    }
                } else {
                    showBar();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(Color.WHITE);
                    }
                }

            }
        });

        // Starts with the system bars showing while the layout flags keep the content size stable.
        showSystemUI();

    }

    /**
     * 两个状态的改变
     */
    final void updateSelect() {
        // Assumes allPhotos is not empty, since the non-counter branch reads the current item.
        int currentItem = mViewpager.getCurrentItem();

        if (from == 3 || from==4) {
            // Example: on page index 1 of 5 the title reads "2/5".
            tvTitle.setText(String.format("%s/%s", currentItem + 1, allPhotos.size()));
        } else {
            if(strategy!=null) {
                Media media = allPhotos.get(currentItem);
                // The strategy gets the size of the shown photo so it can display it.
                strategy.setFileLength(media.size);
            }

            // Example: with selection [B, A] and A shown, indexOf gives 1, so the badge reads "2".
            int selectedIndex = indexOf(allPhotos.get(currentItem));
            if (selectedIndex == -1) {
                //未选中当前所显示对象
                mTvSelect.setBackgroundResource(R.drawable.lib_carchat_media_icon_p_unselected);
                mTvSelect.setText("");
            } else {
                //checkbox
                if (getIntent().getIntExtra("FROM_KEY", 0) == 1028) {
                    mTvSelect.setBackgroundResource(R.drawable.lib_carchat_media_shape_r_item_index_selected);
                    mTvSelect.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    mTvSelect.setBackgroundResource(R.drawable.lib_carchat_media_shape_item_index_selected);
                }
                mTvSelect.setText((selectedIndex + 1) + "");
            }
        }
    }

    public ArrayList<Media> getAllPhotos() {
        return allPhotos;
    }

    public ArrayList<Media> getmSelectedPhotos() {
        return mSelectedPhotos;
    }

    public int getViewPagerCurrentItem() {
        return mViewpager.getCurrentItem();
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public void setOriginal(boolean original) {
        isOriginal = original;
    }

    void setView() {
        mAdapter = new PreviewImagePagerAdapter(allPhotos);
        mAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击toggle
                toggleSystemUI();
            }
        });
        mViewpager.setAdapter(mAdapter);
        mViewpager.addOnPageChangeListener(this);
        setButtonStyle();
    }

    /**
     * 获取存在的 index
     */
    final int indexOf(Media media) {
        // An empty or null selection gives -1, the same as "not selected".
        if (mSelectedPhotos != null && !mSelectedPhotos.isEmpty()) {
            return mSelectedPhotos.indexOf(media);
        } else {
            return -1;
        }
    }

    @Override
    public void onBackPressed() {
        done(RESULT_UPDATE_CODE);
    }

    /**
     * Back press also comes through here, so leaving the screen returns the current selection
     * instead of cancelling.
     */
    public void done(int resultCode) {
        Intent intent = new Intent();
        intent.putExtra("selects", new Gson().toJson(mSelectedPhotos));
        intent.putExtra("mIsOriginal",isOriginal);
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateSelect();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 设置当前选中地址
     */
    final void setCurrentPage() {
        // Builds a probe Media with id 0 from the "path" extra. The lookup finds the photo only if
        // Media.equals matches this probe to a stored item. With no match the pager stays where it
        // is, and updateSelect still runs.
        String path = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            Media media = new Media(0, path);
            int index = allPhotos.indexOf(media);
            if (index >= 0) {
                mViewpager.setCurrentItem(index);
            }
        }
        updateSelect();
    }

    /**
     * strategy is null in QR-scan mode, so there is no footer button to update.
     */
    final void setButtonStyle() {
        if(strategy!=null)
        strategy.setButtonStyle(mSelectedPhotos.size());
    }

    /**
     * 是否已经全屏
     * SYSTEM_UI_FLAG_FULLSCREEN 全屏显示
     * SYSTEM_UI_FLAG_HIDE_NAVIGATION 隐藏导航栏
     * 当 SYSTEM_UI_FLAG_HIDE_NAVIGATION 时，SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
     * 所有显示内容的界面大小不会根据显示/隐藏虚拟导航按键来重新调整
     */
    final boolean isFullScreen() {
        // Only the FULLSCREEN bit is checked; the navigation flags are left out.
        return (mDecorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN;
    }

    /**
     * Called when a page image is tapped, through the adapter's click listener.
     */
    final void toggleSystemUI() {
        if (isFullScreen()) {
            showSystemUI();
        } else {
            hideSystemUI();
        }
    }

    final void hideBar() {
        mLTop.setVisibility(View.GONE);
        mLBottom.setVisibility(View.GONE);
    }

    final void showBar() {
        mLTop.setVisibility(View.VISIBLE);
        mLBottom.setVisibility(View.VISIBLE);
    }

    /**
     * 进入全屏
     */
    private void hideSystemUI() {
        // IMMERSIVE_STICKY lets a swipe show the bars for a moment without clearing these flags.
        mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * 退出全屏
     */
    private void showSystemUI() {
        // LIGHT_STATUS_BAR draws dark icons that stay readable on the white status bar.
        mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void onDestroy() {
        // In loader mode the activity can be destroyed before pickDone runs, so the adapter may
        // still be null.
        if (mAdapter != null) {
            mAdapter.clearCache();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // In mode 3, done() calls setResult before finish, so this later setResult(109) replaces
        // RESULT_UPDATE_CODE and the caller gets the photos that remain.
        if (from == 3) {
            Intent data = new Intent();
            data.putParcelableArrayListExtra("allPhotos", allPhotos);
            setResult(109, data);
        }
        super.finish();
    }
}
